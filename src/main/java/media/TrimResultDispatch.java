package media;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.telteza.videoeditor.MergeVideo.MergeTestActivity;

import java.io.File;

/**
 * Result of the trimmer opened from one of MergeTestActivity's rows: on RESULT_OK with a "name"
 * extra, that file becomes the row's clip.
 */
public abstract class TrimResultDispatch implements ActivityResultCallback<ActivityResult> {
    public final MergeTestActivity activity;

    protected TrimResultDispatch(MergeTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        Intent data = result.getData();
        if (result.getResultCode() != Activity.RESULT_OK || data == null) {
            return;
        }
        String name = data.getStringExtra("name");
        if (name != null) {
            replace(new File(name));
        }
    }

    /** Makes the file the row's clip and restarts the row from 0. */
    protected abstract void replace(File clip);
}
