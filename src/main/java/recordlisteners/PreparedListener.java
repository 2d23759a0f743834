package recordlisteners;

import android.media.MediaPlayer;

import com.telteza.videoeditor.VoiceOver.MyRecordActivity;
import com.telteza.videoeditor.VoiceOver.VideoViewActivity;

/**
 * When the video is ready, records its length, sets up the seek bar and both time labels and
 * starts the progress updates.
 */
public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final MyRecordActivity activity;

    public PreparedListener(MyRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // Any exception is only printed, and whatever was set before it keeps its value.
        try {
            activity.duration = activity.videoView.getDuration();
            // The bar's maximum is the duration in milliseconds, the unit of its progress.
            activity.seekBar.setMax(activity.duration);
            // The first progress update runs 200 ms after the video is prepared.
            activity.handler.postDelayed(activity.progressUpdater, 200);
            activity.startTimeText.setText("00:00");
            activity.endTimeText.setText(VideoViewActivity.formatTime(activity.duration));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
