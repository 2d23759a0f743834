package app.listeners2;

import android.widget.Toast;

import com.telteza.videoeditor.MergeVideo.Fragments.MergeTrimActivity;

/**
 * Toast needs a Looper thread, so run this on the UI thread.
 */
public final class TrimFailedToastTask implements Runnable {
    private final MergeTrimActivity activity;

    public TrimFailedToastTask(MergeTrimActivity activity) { this.activity = activity; }

    @Override public void run() {
        MergeTrimActivity self = activity;
        Toast.makeText(self, "Failed to trim", Toast.LENGTH_SHORT).show();
    }
}
