/*
 * When reverse video playback finishes, returns the screen to its start state: it shows the play
 * icon, seeks to zero, clears the seek bar and the start label, and cancels the progress task.
 */
package playback;

import android.media.MediaPlayer;

import com.telteza.videoeditor.R;
import com.telteza.videoeditor.SubModule.ReverseVideoActivity;

public final class ReverseVideoCompletionListener implements MediaPlayer.OnCompletionListener {

    public final ReverseVideoActivity activity;

    public ReverseVideoCompletionListener(final ReverseVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(final MediaPlayer mp) {
        int defaultPosition = ReverseVideoActivity.DEFAULT_POSITION;

        this.activity.videoView.seekTo(100);

        this.activity.playButton.setBackgroundResource(R.drawable.ic_play_962);
        this.activity.videoView.seekTo(0);
        this.activity.seekBar.setProgress(0);
        this.activity.startTimeView.setText("00:00");
        // Cancels the progress task posted by the prepared listener, so nothing moves the bar
        // after this reset.
        this.activity.handler.removeCallbacks(this.activity.progressRunnable);
    }
}
