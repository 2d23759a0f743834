package clicklisteners;

import android.media.MediaPlayer;
import android.widget.SeekBar;
import android.widget.TextView;

import com.telteza.videoeditor.Activities.VideoPlayActivity;
import com.telteza.videoeditor.VoiceOver.VideoViewActivity;

import util.Checks;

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
        VideoPlayActivity activity = this.activity;
        Checks.checkNotNullParameter(activity, "this$0");
        activity.duration = mediaPlayer.getDuration();
        SeekBar seekBar = activity.seekBar;
        Checks.checkNotNull(seekBar);
        seekBar.setMax(activity.duration);
        TextView startTimeText = activity.startTimeText;
        Checks.checkNotNull(startTimeText);
        startTimeText.setText("00:00");
        TextView endTimeText = activity.endTimeText;
        Checks.checkNotNull(endTimeText);
        endTimeText.setText(VideoViewActivity.formatTime(activity.duration));
        // The first progress refresh runs 500 ms from now, like the play button's.
        activity.handler.postDelayed(activity.progressUpdater, 500L);
    }
}
