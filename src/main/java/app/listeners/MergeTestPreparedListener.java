/*
 * Sets up the first merge test player's progress display once its MediaPlayer is prepared. It
 * stores the duration on the activity and uses it as the seek bar maximum. It then starts the
 * progress task after 200 ms and writes 00:00 and the total length as mm:ss.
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

public final class MergeTestPreparedListener implements MediaPlayer.OnPreparedListener {

	public final MergeTestActivity activity;

   public MergeTestPreparedListener(MergeTestActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onPrepared(MediaPlayer player) {
	   MergeTestActivity host = this.activity;
	   int defaultPosition = MergeTestActivity.DEFAULT_POSITION;
	   Checks.checkParameterIsNotNull(host, "this$0");
	   try {
	      // The duration, in milliseconds, comes from the VideoView returned by getVideoView
	      // rather than from the MediaPlayer argument.
	      host.duration1 = host.getVideoView().getDuration();
	      ProgressBar seekBar = host.seekBar1;
	      Checks.checkNotNull(seekBar);
	      seekBar.setMax(host.duration1);
	      // The completion listeners for the first player remove this same task, so playback end
	      // stops the updates.
	      host.progressHandler1.postDelayed(host.progressTask1, 200L);
	      TextView timeView = host.startTimeView1;
	      Checks.checkNotNull(timeView);
	      timeView.setText("00:00");
	      try {
	         timeView = host.endTimeView1;
	         Checks.checkNotNull(timeView);
	         long durationMs = host.duration1;
	         // For example, 90000 ms gives 1 minute and 90 - 60 = 30 seconds, which formats as
	         // 01:30.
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
