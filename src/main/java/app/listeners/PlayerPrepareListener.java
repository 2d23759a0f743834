/*
 * Prepares the progress display of one of two player screens once its VideoView's player is ready.
 * Both branches read the duration, use it as the seek bar maximum, post the activity's
 * progressUpdater on its handler after 200 ms, reset the start label to 00:00 and write the total
 * length into the end label. They differ only in the label fields they use and in how the length
 * is formatted.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.net.ParseException;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.telteza.videoeditor.MergeVideo.PlayMergeActivity;
import com.telteza.videoeditor.VoiceOver.VideoViewActivity;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import androidx.appcompat.app.AppCompatActivity;

public final class PlayerPrepareListener implements MediaPlayer.OnPreparedListener {

    /**
     * Cast per kind in onPrepared, so a host of the wrong class fails with ClassCastException when
     * the video is prepared.
     */
    public final AppCompatActivity host;
    // Picks which host activity this listener sets up: 0 = PlayMergeActivity, otherwise VideoViewActivity.
    public final int kind;

    public PlayerPrepareListener(AppCompatActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        switch (kind) {
            case 0: {
                PlayMergeActivity activity = (PlayMergeActivity) host;
                int defaultPosition = PlayMergeActivity.DEFAULT_POS;
                try {
                    VideoView videoView = activity.videoView;
                    // The duration is written into the activity's field and then used as the bar
                    // maximum, so the bar's range runs from 0 to that many milliseconds.
                    activity.duration = videoView.getDuration();
                    ProgressBar progressBar = activity.seekBar;
                    progressBar.setMax(activity.duration);
                    // The first progress update runs 200 ms after preparation.
                    activity.handler.postDelayed(activity.progressUpdater, 200L);
                    TextView textView = activity.startTimeView;
                    textView.setText("00:00");
                    try {
                        TextView textView2 = activity.endTimeView;
                        // For example, 3725000 ms gives 62 minutes and 3725 - 3720 = 5 seconds,
                        // shown as 62:05, because minutes are never folded into hours.
                        Object[] parms = {Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(activity.duration)), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(activity.duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(activity.duration)))};
                        String hhmmss = String.format("%02d:%02d", Arrays.copyOf(parms, parms.length));
                        textView2.setText(hhmmss);
                    } catch (ParseException parseException) {
                        parseException.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default: {
                VideoViewActivity activity = (VideoViewActivity) host;
                try {
                    VideoView videoView = activity.videoView;
                    activity.duration = videoView.getDuration();
                    ProgressBar progressBar = activity.seekBar;
                    progressBar.setMax(activity.duration);
                    activity.handler.postDelayed(activity.progressUpdater, 200L);
                    TextView textView = activity.startTimeText;
                    textView.setText("00:00");
                    try {
                        TextView textView2 = activity.endTimeText;
                        // This branch uses the shared formatTime instead of case 0's inline
                        // minute and second format.
                        textView2.setText(VideoViewActivity.formatTime(activity.duration));
                    } catch (ParseException parseException) {
                        parseException.printStackTrace();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                return;
            }
        }
    }
}
