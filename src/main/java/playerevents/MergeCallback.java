package playerevents;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.telteza.videoeditor.MergeVideo.MergeGenerateActivity;

import app.listeners.OpenOutputClickListener;

/**
 * Result of the 3-video merge, the same steps as ToastDispatch: 0 shows the finished state and
 * makes trimText open the output, 255 is logged as a user cancel, any other code shows a toast and
 * is logged.
 */
public final class MergeCallback implements ExecuteCallback {
    public final MergeGenerateActivity activity;
    public final String outputPath;

    public MergeCallback(MergeGenerateActivity activity, String outputPath) {
        this.activity = activity;
        this.outputPath = outputPath;
    }

    @Override
    public final void apply(long executionId, int returnCode) {
        if (returnCode == 0) {
            activity.lottieLayout.setVisibility(View.GONE);
            activity.progressText.setVisibility(View.GONE);
            activity.lottieView.setVisibility(View.VISIBLE);
            activity.completeText.setVisibility(View.VISIBLE);
            activity.trimText.setVisibility(View.VISIBLE);
            activity.trimText.setOnClickListener(new OpenOutputClickListener(activity, outputPath));
            return;
        }
        if (returnCode == 255) {
            Log.e("Nom", "Async command execution cancelled by user.");
            return;
        }
        Toast.makeText(activity, "Some thing went wrong", Toast.LENGTH_SHORT).show();
        Log.e("Nom", "Async command execution failed with returnCode=" + returnCode + ".");
    }
}
