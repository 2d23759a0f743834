package voiceover;

import android.app.Dialog;
import android.view.View;

import com.telteza.videoeditor.VoiceOver.RecordingActivity;

/**
 * Confirm button of the "done" dialog: closes it and puts the recording on the video.
 */
public final class ConfirmDoneListener implements View.OnClickListener {
    public final RecordingActivity activity;
    public final Dialog dialog;

    public ConfirmDoneListener(RecordingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        this.activity.mergeAndSave();
    }
}
