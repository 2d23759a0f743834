package uiactions;

import android.view.View;

import com.telteza.videoeditor.SubModule.VideoCutter.trimmer.TelegramActivity;

import timeformat.TimeFormatter;

/**
 * Kind 1, on the main thread when playback reaches the trim end: pauses, goes back to the trim
 * start, shows the play button again and resets the "start-end" label.
 */
public final class ShowViewRunnable implements Runnable {
    public final TelegramActivity activity;
    public final int kind;

    public ShowViewRunnable(TelegramActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.videoView.pause();
        activity.videoView.seekTo((int) TelegramActivity.startTouchTime);
        activity.playButton.setVisibility(View.VISIBLE);
        activity.buttonStart.setText(TimeFormatter.INSTANCE.format(TelegramActivity.startTouchTime) + "-" + TimeFormatter.INSTANCE.format(TelegramActivity.endTouchTime));
    }
}
