package clicklisteners;

import android.media.MediaPlayer;

import com.telteza.videoeditor.Activities.VideoPlayActivity;
import com.telteza.videoeditor.VoiceOver.VideoViewActivity;

/**
 * Once the result video is prepared, sizes the seek bar to its duration, shows the times and
 * starts the progress updater.
 */
public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoPlayActivity activity;

    public PreparedListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        activity.duration = mediaPlayer.getDuration();
        activity.seekBar.setMax(activity.duration);
        activity.startTimeText.setText("00:00");
        activity.endTimeText.setText(VideoViewActivity.formatTime(activity.duration));
        // The first progress refresh runs 500 ms from now, like the play button's.
        activity.handler.postDelayed(activity.progressUpdater, 500L);
    }
}
