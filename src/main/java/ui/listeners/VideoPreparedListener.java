/*
 * Sets up the save screen once the video is prepared. It stores the duration and uses it as the
 * seek bar maximum. It schedules the progress updater for 200 ms later and fills in the start and
 * end time labels. If any step throws, the exception is printed and the steps after it are
 * skipped.
 */
package ui.listeners;

import android.media.MediaPlayer;
import android.net.ParseException;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.telteza.videoeditor.SlideShowMaker.activity.SaveVideoFileActivity;

import util.Checks;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final SaveVideoFileActivity activity;

    public VideoPreparedListener(SaveVideoFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        SaveVideoFileActivity activity = this.activity;
        int i = SaveVideoFileActivity.INITIAL_POSITION;
        Checks.checkNotNullParameter(activity, "this$0");
        try {
            VideoView videoView = activity.videoView;
            Checks.checkNotNull(videoView);
            // getDuration returns milliseconds, and the same value becomes the seek bar maximum,
            // so progress can be set directly in milliseconds.
            activity.videoDuration = videoView.getDuration();
            ProgressBar progressBar = activity.seekBar;
            Checks.checkNotNull(progressBar);
            progressBar.setMax(activity.videoDuration);
            // The progress updater first runs 200 ms after preparation.
            activity.handler.postDelayed(activity.progressUpdater, 200L);
            TextView textView = activity.startTimeText;
            Checks.checkNotNull(textView);
            textView.setText("00:00");
            try {
                TextView textView2 = activity.endTimeText;
                Checks.checkNotNull(textView2);
                long j = activity.videoDuration;
                // Formats the duration as mm:ss, where minutes are whole minutes and seconds are
                // the remainder. For example, 125000 ms gives 2 minutes and 125 - 120 = 5 seconds,
                // shown as 02:05. A duration of 100 minutes or more prints three minute digits.
                String format = String.format("%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(j)), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(j) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(j)))}, 2));
                Checks.checkNotNullExpressionValue(format, "format(format, *args)");
                textView2.setText(format);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
