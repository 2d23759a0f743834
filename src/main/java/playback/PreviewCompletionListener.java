/*
 * When preview playback ends, resets the preview screen to its start state: it shows the play
 * icon, rewinds the video, zeroes the seek bar and time label, and stops the progress updater.
 */
package playback;

import android.media.MediaPlayer;

import com.telteza.videoeditor.R;
import com.telteza.videoeditor.SubModule.PreviewVideoActivity;

public final class PreviewCompletionListener implements MediaPlayer.OnCompletionListener {

    public final PreviewVideoActivity activity;

    public PreviewCompletionListener(final PreviewVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(final MediaPlayer mp) {
        int defaultPosition = PreviewVideoActivity.defaultPosition;
        this.activity.videoView.seekTo(100);
        this.activity.playButton.setBackgroundResource(R.drawable.ic_play_962);
        this.activity.videoView.seekTo(0);
        this.activity.seekBar.setProgress(0);
        this.activity.startTimeText.setText("00:00");
        // Cancels the progress task that the prepared listener posted, so the bar is not pushed
        // forward again after this reset.
        this.activity.handler.removeCallbacks(this.activity.progressUpdater);
    }
}
