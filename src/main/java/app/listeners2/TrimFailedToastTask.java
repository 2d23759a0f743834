/*
 * Shows a short "Failed to trim" toast on MergeTrim2Activity. CommandResultTask posts it through
 * runOnUiThread after an FFmpeg run fails.
 */
package app.listeners2;

import android.widget.Toast;

import com.telteza.videoeditor.MergeVideo.Fragments.MergeTrim2Activity;

public final class TrimFailedToastTask implements Runnable {
    private final MergeTrim2Activity activity;

    public TrimFailedToastTask(MergeTrim2Activity activity) { this.activity = activity; }

    @Override public void run() {
        MergeTrim2Activity self = activity;
        Toast.makeText(self, "Failed to trim", Toast.LENGTH_SHORT).show();
    }
}
