package voiceover;

import android.os.CountDownTimer;
import android.view.View;

import com.telteza.videoeditor.VoiceOver.RecordingActivity;

/**
 * Runs for the video's length (plus a margin); at the end it stops the recorder and offers the
 * done button.
 */
public final class RecordingTimer extends CountDownTimer {
    public final RecordingActivity activity;

    public RecordingTimer(RecordingActivity activity, long millisInFuture) {
        super(millisInFuture, 1000);
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        this.activity.recorder.stop();
        this.activity.recorder.release();
        this.activity.waveView.setVisibility(View.GONE);
        this.activity.doneLayout.setVisibility(View.VISIBLE);
        this.activity.recordInfo.setText("Recording complete");
        this.activity.progressHandler.removeCallbacks(this.activity.recordProgressTicker);
    }
}
