/*
 * Starts the trim screen for the merge activity's third video, passing its path in the "path"
 * extra through the supplied ActivityResultLauncher, which routes the trimmed result back to its
 * callback.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.telteza.videoeditor.MergeVideo.Fragments.MergeTrim2Activity;
import com.telteza.videoeditor.MergeVideo.MergeTestActivity;

public final class MergeTrimThirdClickListener implements View.OnClickListener {
    public final ActivityResultLauncher<Intent> launcher;
    public final MergeTestActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // A fresh Intent is built for every click, with the activity as the launching context.
        launcher.launch(new Intent(activity, MergeTrim2Activity.class).putExtra("path", activity.getThirdVideo().getPath()));
    }

    public MergeTrimThirdClickListener(ActivityResultLauncher<Intent> launcher, MergeTestActivity mergeTestActivity) {
        this.launcher = launcher;
        this.activity = mergeTestActivity;
    }

}
