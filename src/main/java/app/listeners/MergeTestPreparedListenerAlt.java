/*
 * On preparation of the first merge test player, copies its duration into the activity, sizes the
 * seek bar to it, and schedules progressTask1 200 ms later. It also shows the start and end times,
 * with the end as zero-padded minutes and seconds. The steps run in a fixed order inside one try
 * block, so an exception stops everything after the failing step.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.net.ParseException;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telteza.videoeditor.MergeVideo.MergeTestActivity;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import util.Checks;

public final class MergeTestPreparedListenerAlt implements MediaPlayer.OnPreparedListener {


	public final MergeTestActivity activity;

   public MergeTestPreparedListenerAlt(MergeTestActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onPrepared(MediaPlayer player) {
      MergeTestActivity host = this.activity;
      int defaultPosition = MergeTestActivity.DEFAULT_POSITION;
      Checks.checkParameterIsNotNull(host, "this$0");

      try {
         // Milliseconds from the VideoView. The same value drives the seek bar range and the end
         // label below.
         host.duration1 = host.getVideoView().getDuration();
         ProgressBar seekBar = host.seekBar1;
         Checks.checkNotNull(seekBar);
         seekBar.setMax(host.duration1);
         // The completion listeners for the first player remove progressTask1 again, so each
         // preparation starts the updates and each completion stops them.
         host.progressHandler1.postDelayed(host.progressTask1, 200L);
         TextView timeView = host.startTimeView1;
         Checks.checkNotNull(timeView);
         timeView.setText("00:00");

         try {
            timeView = host.endTimeView1;
            Checks.checkNotNull(timeView);
            long durationMs = host.duration1;
            // For example, 61000 ms gives 1 minute and 61 - 60 = 1 second, shown as 01:01. A 0
            // duration shows 00:00.
            Object[] timeParts = new Object[]{TimeUnit.MILLISECONDS.toMinutes(durationMs), TimeUnit.MILLISECONDS.toSeconds(durationMs) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(durationMs))};
            String formatted = String.format("%02d:%02d", Arrays.copyOf(timeParts, timeParts.length));
            Checks.checkExpressionValueIsNotNull(formatted, "format(format, *args)");
            timeView.setText(formatted);
         } catch (ParseException e) {
            e.printStackTrace();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
