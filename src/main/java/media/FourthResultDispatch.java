package media;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.telteza.videoeditor.MergeVideo.MergeTestActivity;

import java.io.File;

/**
 * Result of the trimmer opened from the fourth row: on RESULT_OK with a "name" extra the row's
 * clip becomes that file and the row restarts from 0. The int the activity passes
 * along selects nothing here.
 */
public final class FourthResultDispatch implements ActivityResultCallback<ActivityResult> {
    public final MergeTestActivity activity;

    public FourthResultDispatch(MergeTestActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        Intent data = result.getData();
        if (result.getResultCode() != Activity.RESULT_OK || data == null) {
            return;
        }
        String name = data.getStringExtra("name");
        if (name == null) {
            return;
        }
        activity.videoView4.stopPlayback();
        activity.fourthFile = new File(name);
        activity.startFourthVideo();
    }
}
