/*
 * Sets up the fourth video's progress display once its player is prepared. It reads the duration
 * from videoView4, sizes seekBar4 to it, schedules the first progress tick and fills the start and
 * end labels. Every step writes to fields of the merge test activity, which owns the handler and
 * the task being posted.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.net.ParseException;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.telteza.videoeditor.MergeVideo.MergeTestActivity;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public final class MergeTestDurationListener implements MediaPlayer.OnPreparedListener {

    public final MergeTestActivity activity;

    public MergeTestDurationListener(MergeTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        MergeTestActivity activity = this.activity;
        int defaultPosition = MergeTestActivity.DEFAULT_POSITION;
        try {
            VideoView videoView = activity.videoView4;
            activity.duration4 = videoView.getDuration();
            ProgressBar progressBar = activity.seekBar4;
            progressBar.setMax(activity.duration4);
            // progressTask4 first runs on progressHandler4 200 ms from now; any further runs
            // depend on the task itself.
            activity.progressHandler4.postDelayed(activity.progressTask4, 200L);
            TextView textView = activity.startTimeView4;
            textView.setText("00:00");
            try {
                TextView textView2 = activity.endTimeView4;
                // Minutes are total minutes and seconds are the remainder. For example, 125000 ms
                // gives 2 and 125 - 120 = 5, shown as 02:05. Minutes are not wrapped into hours,
                // so 62 minutes show as 62:05.
                Object[] parms = {Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(activity.duration4)), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(activity.duration4) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(activity.duration4)))};
                String hhmmss = String.format("%02d:%02d", Arrays.copyOf(parms, parms.length));
                textView2.setText(hhmmss);
            } catch (ParseException parseException) {
                parseException.printStackTrace();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
