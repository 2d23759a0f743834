package voiceover;

import android.view.View;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.telteza.videoeditor.VoiceOver.RecordingActivity;

/**
 * Cancel button of the merge loader dialog: stops the running ffmpeg (its callback then reports
 * 255) and closes the dialog.
 */
public final class CancelLoaderListener implements View.OnClickListener {
    public final RecordingActivity activity;

    public CancelLoaderListener(RecordingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FFmpeg.cancel();
        this.activity.loaderDialog.dismiss();
    }
}
