/*
 * Once the preview video is ready, sets up the activity's progress display. It stores the
 * duration, scales the seek bar to it, schedules the first progress tick and fills both time
 * labels.
 */
package playback;

import android.media.MediaPlayer;
import android.net.ParseException;

import com.telteza.videoeditor.SubModule.PreviewVideoActivity;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public final class PreviewPreparedListener implements MediaPlayer.OnPreparedListener {

    public final PreviewVideoActivity activity;

    @Override
    public final void onPrepared(final MediaPlayer mp) {
        int defaultPosition = PreviewVideoActivity.defaultPosition;

        try {
            this.activity.duration = this.activity.videoView.getDuration();
            // Duration and seek bar progress share units of milliseconds, so a progress value is a
            // playback position.
            this.activity.seekBar.setMax(this.activity.duration);
            // The first tick runs after 200 ms, and the completion listener removes it when
            // playback ends.
            this.activity.handler.postDelayed(this.activity.progressUpdater, 200L);
            this.activity.startTimeText.setText("00:00");

            try {
                // Gives whole minutes and the remaining seconds; for example, 125000 ms gives 2
                // minutes and 125 - 120 = 5 seconds, shown as "02:05". Minutes above 99 print with
                // more digits.
                this.activity.endTimeText.setText((CharSequence) String.format("%02d:%02d", Arrays.copyOf(new Object[]{TimeUnit.MILLISECONDS.toMinutes((long) this.activity.duration), TimeUnit.MILLISECONDS.toSeconds((long) this.activity.duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) this.activity.duration))}, 2)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public PreviewPreparedListener(PreviewVideoActivity activity) {
        this.activity = activity;
    }
}
