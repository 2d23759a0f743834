/*
 * Runs on a Timer thread: it reads the video's playback position, posts a "position-end" time
 * label to the UI thread, and once the position reaches the trim end it cancels the activity's
 * timer and posts a view-showing action.
 */
package app.videotrim;

import android.widget.VideoView;

import com.telteza.videoeditor.SubModule.VideoCutter.trimmer.TelegramActivity;

import util.Checks;

import timeformat.TimeFormatter;

import uiactions.ShowViewRunnable;

import uitasks.ProgressRunnable;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Timer task to update playback progress UI.
 * Shows the current position and stops the timer once the trim end is reached.
 */
public final class PlaybackTimerTask extends TimerTask {

    public static final int DEFAULT_FLAG = 0;
    public final TelegramActivity activity;
    public long position;

    public PlaybackTimerTask(TelegramActivity telegramActivity) {
        super();
        this.activity = telegramActivity;
    }

    @Override
    public final void run() {
        VideoView view = activity.videoView;
        Checks.checkNotNull(view);
        this.position = (long) view.getCurrentPosition();

        TimeFormatter formatter = TimeFormatter.INSTANCE;
        String timeText = formatter.format(this.position) + "-" + formatter.format(TelegramActivity.endTouchTime);
        // TimerTask.run executes on the Timer's background thread, so view changes must go through
        // runOnUiThread.
        activity.runOnUiThread(new ProgressRunnable(activity, timeText, 3));

        if (position >= TelegramActivity.endTouchTime) {
            Timer timer = activity.progressTimer;
            Checks.checkNotNull(timer);
            // Cancelling the timer stops every later run of this task.
            timer.cancel();
            activity.runOnUiThread(new ShowViewRunnable(activity, 1));
        }
    }
}
