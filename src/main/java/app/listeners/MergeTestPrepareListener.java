/*
 * Runs when the first video's player is prepared and wires its progress display on the merge test
 * screen. The duration from getVideoView becomes duration1 and the seek bar maximum, progressTask1
 * is posted after 200 ms, and the start and end time labels are filled.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.net.ParseException;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telteza.videoeditor.MergeVideo.MergeTestActivity;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public final class MergeTestPrepareListener implements MediaPlayer.OnPreparedListener {

    public final MergeTestActivity activity;

    public MergeTestPrepareListener(MergeTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        MergeTestActivity activity = this.activity;
        int defaultPosition = MergeTestActivity.DEFAULT_POSITION;
        try {
            activity.duration1 = activity.getVideoView().getDuration();
            ProgressBar progressBar = activity.seekBar1;
            // The bar's range runs from 0 to the duration in milliseconds.
            progressBar.setMax(activity.duration1);
            activity.progressHandler1.postDelayed(activity.progressTask1, 200L);
            TextView textView = activity.startTimeView1;
            textView.setText("00:00");
            try {
                TextView textView2 = activity.endTimeView1;
                // For example, 59999 ms gives 0 minutes and 59 seconds, shown as 00:59; leftover
                // milliseconds are dropped, not rounded.
                Object[] parms = {Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(activity.duration1)), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(activity.duration1) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(activity.duration1)))};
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
