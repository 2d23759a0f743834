/*
 * Prepared listener for the VideoToMp3Activity's VideoView. It records the duration, sizes the
 * seek bar to it and starts the periodic progress updates. It also fills the start and end time
 * labels.
 */
package app.audio;

import android.media.MediaPlayer;
import android.net.ParseException;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.telteza.videoeditor.SubModule.VideoTOMp3.VideoToMp3Activity;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import util.Checks;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    public final VideoToMp3Activity activity;

    public VideoPreparedListener(VideoToMp3Activity videoToMp3Activity) {
        this.activity = videoToMp3Activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        VideoToMp3Activity videoToMp3Activity = this.activity;
        int initialValue = VideoToMp3Activity.INITIAL_VALUE;
        Checks.checkParameter(videoToMp3Activity, "this$0");
        try {
            VideoView videoView = videoToMp3Activity.videoView;
            Checks.checkNotNull(videoView);
            // videoDuration is stored on the activity, so both the seek bar maximum and the
            // end-time label below use this same value in milliseconds.
            videoToMp3Activity.videoDuration = videoView.getDuration();
            ProgressBar progressBar = videoToMp3Activity.seekBar;
            Checks.checkNotNull(progressBar);
            progressBar.setMax(videoToMp3Activity.videoDuration);
            // The activity's progressUpdater first runs 200 ms after preparation.
            // PlaybackCompletionListener later removes it from the same handler.
            videoToMp3Activity.handler.postDelayed(videoToMp3Activity.progressUpdater, 200L);
            TextView textView = videoToMp3Activity.startTimeText;
            Checks.checkNotNull(textView);
            textView.setText("00:00");
            try {
                TextView textView2 = videoToMp3Activity.endTimeText;
                Checks.checkNotNull(textView2);
                long durationMillis = videoToMp3Activity.videoDuration;
                Object[] args = new Object[2];
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                args[0] = Long.valueOf(timeUnit.toMinutes(durationMillis));
                // Seconds are taken modulo whole minutes, so 125000 ms shows "02:05". Minutes are
                // never wrapped into hours, so 3725000 ms shows "62:05".
                args[1] = Long.valueOf(timeUnit.toSeconds(durationMillis) - TimeUnit.MINUTES.toSeconds(timeUnit.toMinutes(durationMillis)));
                String format = String.format("%02d:%02d", Arrays.copyOf(args, 2));
                Checks.checkExpressionValue(format, "format(format, *args)");
                textView2.setText(format);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
