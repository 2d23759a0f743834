package listeners;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.telteza.videoeditor.MergeVideo.Fragments.MergeTrim2Activity;
import com.telteza.videoeditor.MergeVideo.MergeTestActivity;

/**
 * Opens the trimmer on the first video; the trimmed path comes back through the launcher's
 * callback, which puts it in the first row.
 */
public final class OpenFirstPickerTwoClickListener implements View.OnClickListener {
    public final ActivityResultLauncher<Intent> launcher;
    public final MergeTestActivity activity;

    public OpenFirstPickerTwoClickListener(MergeTestActivity mergeTestActivity, ActivityResultLauncher<Intent> launcher) {
        this.launcher = launcher;
        this.activity = mergeTestActivity;
    }

    @Override
    public final void onClick(View view) {
        launcher.launch(new Intent(activity, MergeTrim2Activity.class).putExtra("path", activity.getFirstFile().getPath()));
    }
}
