package ffmpeg;

import android.util.Log;
import android.view.View;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.telteza.videoeditor.SubModule.ReverseGenerateActivity;

import app.listeners.ResultClickListener;

/**
 * Result of the reverse command. On success the generate screen switches from its progress state
 * to its finished state, and its button opens the reversed video at outputPath; other codes are
 * only logged.
 */
public final class FfmpegCallback implements ExecuteCallback {
    public final ReverseGenerateActivity activity;
    public final String outputPath;

    public FfmpegCallback(ReverseGenerateActivity activity, String outputPath) {
        this.activity = activity;
        this.outputPath = outputPath;
    }

    @Override
    public final void apply(long executionId, int returnCode) {
        if (returnCode == Config.RETURN_CODE_SUCCESS) {
            activity.lottieLayout.setVisibility(View.GONE);
            activity.progressText.setVisibility(View.GONE);
            activity.lottieView.setVisibility(View.VISIBLE);
            activity.completeText.setVisibility(View.VISIBLE);
            activity.trimButton.setVisibility(View.VISIBLE);
            activity.trimButton.setOnClickListener(new ResultClickListener(activity, outputPath, 1));
        } else if (returnCode == Config.RETURN_CODE_CANCEL) {
            Log.e("Nom", "Async command execution cancelled by user.");
        } else {
            Log.e("Nom", String.format("Async command execution failed with returnCode=%d.", returnCode));
        }
    }
}
