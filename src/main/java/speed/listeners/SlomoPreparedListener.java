/*
 * Sets up SlomoActivity's progress display once the video is ready. It stores the duration, makes
 * it the progress bar's maximum, schedules progressUpdater after 200 ms and fills both time
 * labels. An exception from any step is printed and swallowed, so the steps after it are skipped
 * without crashing the callback.
 */
package speed.listeners;

import android.media.MediaPlayer;
import android.net.ParseException;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.telteza.videoeditor.SubModule.SpeedMotion.SlomoActivity;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public final class SlomoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final SlomoActivity activity;

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        SlomoActivity this$0 = this.activity;
        util.Checks.checkNotNullParameter(this$0, "this$0");
        try {
            VideoView videoView = this$0.videoView;
            util.Checks.checkNotNull(videoView);
            // VideoView reports the duration in milliseconds, so the bar's range is in
            // milliseconds too.
            this$0.videoDuration = videoView.getDuration();
            ProgressBar progressBar = this$0.seekBar;
            util.Checks.checkNotNull(progressBar);
            progressBar.setMax(this$0.videoDuration);
            // SlomoCompletionListener removes this callback when playback ends.
            this$0.handler.postDelayed(this$0.progressUpdater, 200);
            TextView textView = this$0.startTimeText;
            util.Checks.checkNotNull(textView);
            textView.setText("00:00");
            try {
                TextView textView2 = this$0.endTimeText;
                util.Checks.checkNotNull(textView2);
                // Shows whole minutes, then the seconds left over. For example, 125000 ms gives 2
                // minutes and 125 - 120 = 5 seconds, shown as "02:05". A video of an hour or more
                // shows minutes above 59, such as "75:30".
                String text = String.format("%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(this$0.videoDuration)), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(this$0.videoDuration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(this$0.videoDuration)))}, 2));
                util.Checks.checkNotNullExpressionValue(text, "format(format, *args)");
                textView2.setText(text);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            // Failures are printed and swallowed; fields set before the failure keep their new
            // values.
            e2.printStackTrace();
        }
    }

    public SlomoPreparedListener(SlomoActivity activity) {
        this.activity = activity;
    }
}
