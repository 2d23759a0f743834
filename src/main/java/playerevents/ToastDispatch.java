/*
 * Handles the end of an asynchronous FFmpeg run for a MergeGenerateActivity, with path holding the
 * output file. A return code of 0 swaps the progress views for the finished views and makes
 * trimText open the output. A code of 255 is logged as a cancellation. Any other code shows a
 * short error toast and logs the code.
 */
package playerevents;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.listeners.OpenOutputClickListener;

import com.telteza.videoeditor.MergeVideo.MergeGenerateActivity;


import java.util.Arrays;
import java.util.Objects;

public final class ToastDispatch implements com.arthenica.mobileffmpeg.ExecuteCallback
{
    public final  Object activity;
    public final Object path;

    @Override
    public final void apply(final long executionId, final int i) {
        final MergeGenerateActivity mergeGenerateActivity = (MergeGenerateActivity)this.activity;
        final String str = (String)this.path;
        final MergeGenerateActivity.Holder companion = MergeGenerateActivity.HOLDER;
        Objects.requireNonNull(mergeGenerateActivity);
        Objects.requireNonNull(str);
        // 8 is View.GONE and 0 is View.VISIBLE, so success hides lottieLayout and progressText and
        // shows lottieView, completeText and trimText.
        if (i == 0) {
            final View progressView = mergeGenerateActivity.lottieLayout;
            Objects.requireNonNull(progressView);
            progressView.setVisibility(8);
            final View progressText = mergeGenerateActivity.progressText;
            Objects.requireNonNull(progressText);
            progressText.setVisibility(8);
            final View lottieView = mergeGenerateActivity.lottieView;
            Objects.requireNonNull(lottieView);
            lottieView.setVisibility(0);
            final View completeText = mergeGenerateActivity.completeText;
            Objects.requireNonNull(completeText);
            completeText.setVisibility(0);
            final View trimText = mergeGenerateActivity.trimText;
            Objects.requireNonNull(trimText);
            trimText.setVisibility(0);
            final View trimText2 = mergeGenerateActivity.trimText;
            Objects.requireNonNull(trimText2);
            // The click listener is attached only on success, so trimText opens the output only
            // after a completed run.
            trimText2.setOnClickListener(new OpenOutputClickListener(mergeGenerateActivity, str));
            Log.e("TAG", "apply: ");
            return;
        }
        String format = "Async command execution failed with returnCode=%d.";
        // Example: a return code of 1 shows the toast and logs "Async command execution failed
        // with returnCode=1.", while 255 skips the toast.
        if (i != 255) {
            Toast.makeText(mergeGenerateActivity, "Some thing went wrong", 0).show();
            format = String.format(format, Arrays.copyOf(new Object[] { Integer.valueOf(i) }, 1));
        }
        else {
            format = "Async command execution cancelled by user.";
        }
        Log.e("Nom", format);
    }


    public ToastDispatch(   final Object activity,   final Object path) {
        this.activity = activity;
        this.path = path;
    }
}
