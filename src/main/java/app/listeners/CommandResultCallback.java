/*
 * Handles the result of an asynchronous FFmpeg command run for the merge screen. On success it
 * hides the progress views, shows the finished-state views, and makes the trim text open the
 * output file. Cancellation and failure are only logged. The activity and output path are captured
 * at construction and read only when the mobile-ffmpeg library calls apply, so both must still
 * refer to the live screen and the real output file when the command ends.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import com.telteza.videoeditor.MergeVideo.MergeGenerateActivity;

import java.util.Arrays;

import com.arthenica.mobileffmpeg.ExecuteCallback;
import util.Checks;

public final class CommandResultCallback implements ExecuteCallback {
    /**
     * Screen whose views are switched when the command finishes, and also the context handed to
     * the click listener.
     */
    public final MergeGenerateActivity activity;
    /**
     * Path of the file the command writes. It is forwarded unchanged to OpenOutputClickListener,
     * so the listener opens exactly this file.
     */
    public final String outputPath;
    public CommandResultCallback(MergeGenerateActivity activity, String outputPath) {
        this.activity = activity;
        this.outputPath = outputPath;
    }

    @Override
    public final void apply(long executionId, int returnCode) {
        MergeGenerateActivity resolvedActivity = this.activity;
        String resolvedOutputPath = this.outputPath;
        MergeGenerateActivity.Holder holder = MergeGenerateActivity.HOLDER;
        Checks.checkParameterIsNotNull(resolvedActivity, "this$0");
        Checks.checkParameterIsNotNull(resolvedOutputPath, "$pathOut");
        String errorSource;
        // A returnCode of 0 means success and 255 means the user cancelled. Every other value,
        // negative ones included, falls to the failure branch.
        switch(returnCode) {
            case 0:
                // success: hide the progress views and show the finished state
                View progressContent = resolvedActivity.lottieLayout;
                Checks.checkNotNull(progressContent);
                // 8 is View.GONE, so the animation layout and progress text stop taking space. The
                // 0 passed to setVisibility below is View.VISIBLE.
                progressContent.setVisibility(8);
                progressContent = resolvedActivity.progressText;
                Checks.checkNotNull(progressContent);
                progressContent.setVisibility(8);
                progressContent = resolvedActivity.lottieView;
                Checks.checkNotNull(progressContent);
                progressContent.setVisibility(0);
                progressContent = resolvedActivity.completeText;
                Checks.checkNotNull(progressContent);
                progressContent.setVisibility(0);
                progressContent = resolvedActivity.trimText;
                Checks.checkNotNull(progressContent);
                progressContent.setVisibility(0);
                progressContent = resolvedActivity.trimText;
                Checks.checkNotNull(progressContent);
                // The listener is set only in the success branch and carries the output path
                // captured at construction.
                progressContent.setOnClickListener(new OpenOutputClickListener(resolvedActivity, resolvedOutputPath));
                Log.e("TAG", "apply: ");
                break;
            case 255:
                errorSource = "Async command execution cancelled by user.";
                Log.e("Nom", errorSource);
                // Returns without touching any view, so the progress views stay as they were when
                // the command was cancelled.
                return;
            default:
                // For example, a returnCode of 1 logs a message ending in returnCode=1. As with
                // cancellation, no view is changed.
                errorSource = String.format("Async command execution failed with returnCode=%d.", Arrays.copyOf(new Object[]{returnCode}, 1));
                Checks.checkExpressionValueIsNotNull(errorSource, "format(format, *args)");
                Log.e("Nom", errorSource);
        }
    }

}
