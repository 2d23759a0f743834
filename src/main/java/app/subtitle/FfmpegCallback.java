/*
 * Receives the result of an asynchronous mobile-ffmpeg run and reports it to the user with a short
 * toast. For any return code other than success, it also logs the code and writes the last
 * command's output to the log at info level.
 */
package app.subtitle;

import android.util.Log;
import android.widget.Toast;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.telteza.videoeditor.Activities.SubTitle.SubTitleActivity;

/**
 * Result of the subtitle screen's tick: tells whether the ffmpeg run succeeded.
 */
public final class FfmpegCallback implements ExecuteCallback {
    public final SubTitleActivity activity;

    public FfmpegCallback(SubTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void apply(long executionId, int returnCode) {
        if (returnCode == Config.RETURN_CODE_SUCCESS) {
            Toast.makeText(activity, "Video saved.", Toast.LENGTH_SHORT).show();
        } else {
            Log.e("FfmpegCallback", "ffmpeg failed with return code " + returnCode);
            Config.printLastCommandOutput(Log.INFO);
            Toast.makeText(activity, "Failed to save video.", Toast.LENGTH_SHORT).show();
        }
    }
}
