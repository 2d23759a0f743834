/*
 * Once a MediaPlayer is ready, prepares the progress controls for one of two players, choosing the
 * screen by the constructor's mode. Mode 0 works on the first merge test player, reached through
 * getVideoView. Any other mode works on the slow motion screen. Both branches store the duration,
 * set it as the seek bar maximum, post the screen's progress runnable after 200 ms, and show 00:00
 * and the total length as mm:ss. The host is cast per branch, so mode and activity type must
 * match.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.net.ParseException;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.telteza.videoeditor.MergeVideo.MergeTestActivity;
import com.telteza.videoeditor.SubModule.SpeedMotion.SlowMotionActivity;

import androidx.appcompat.app.AppCompatActivity;
import util.Checks;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public final class MediaPreparedDispatcherAlt implements MediaPlayer.OnPreparedListener {
	public final int mode;
	public final AppCompatActivity host;

	public MediaPreparedDispatcherAlt(AppCompatActivity host, int mode) {
		this.mode = mode;
		this.host = host;
	}

	@Override
	public final void onPrepared(MediaPlayer player) {
		switch (this.mode) {
			case 0: {
				MergeTestActivity activity1 = (MergeTestActivity) this.host;
				int defaultPosition = MergeTestActivity.DEFAULT_POSITION;
				Checks.checkParameterIsNotNull(activity1, "this$0");
				try {
					// The duration, in milliseconds, becomes both the seek bar maximum and the
					// source of the end label.
					activity1.duration1 = activity1.getVideoView().getDuration();
					ProgressBar seekBar = activity1.seekBar1;
					Checks.checkNotNull(seekBar);
					seekBar.setMax(activity1.duration1);
					// MergeTestAltPlaybackResetListener and MergeTestResetListenerVariant remove
					// progressTask1 when the first player completes, which pairs with this post.
					activity1.progressHandler1.postDelayed(activity1.progressTask1, 200L);
					TextView timeView = activity1.startTimeView1;
					Checks.checkNotNull(timeView);
					timeView.setText("00:00");

					try {
						timeView = activity1.endTimeView1;
						Checks.checkNotNull(timeView);
						long durationMs = activity1.duration1;
						// Minutes are not capped at 59. For example, 59999 ms shows 00:59, while
						// 3725000 ms is 62 minutes and 5 seconds and shows 62:05.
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
				return;
			}
			default: {
				SlowMotionActivity slowMotion = (SlowMotionActivity) this.host;
				int zeroOffset = SlowMotionActivity.ZERO_OFFSET;
				Checks.checkParameterIsNotNull(slowMotion, "this$0");

				try {
					VideoView videoView = slowMotion.videoView;
					Checks.checkNotNull(videoView);
					// The slow motion screen uses its own duration field, handler and runnable,
					// but follows the same steps as mode 0.
					slowMotion.duration = videoView.getDuration();
					ProgressBar seekBar = slowMotion.seekBar;
					Checks.checkNotNull(seekBar);
					seekBar.setMax(slowMotion.duration);
					// The first progress update comes 200 ms after preparation, the same delay as
					// the merge test branch.
					slowMotion.handler.postDelayed(slowMotion.progressUpdater, 200L);
					TextView timeText = slowMotion.startTimeText;
					Checks.checkNotNull(timeText);
					timeText.setText("00:00");

					try {
						timeText = slowMotion.endTimeText;
						Checks.checkNotNull(timeText);
						long durationMs = slowMotion.duration;
						// For example, 45000 ms gives 0 minutes and 45 seconds, shown as 00:45.
						Object[] timeParts = new Object[]{TimeUnit.MILLISECONDS.toMinutes(durationMs), TimeUnit.MILLISECONDS.toSeconds(durationMs) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(durationMs))};
						String formatted = String.format("%02d:%02d", Arrays.copyOf(timeParts, timeParts.length));
						Checks.checkExpressionValueIsNotNull(formatted, "format(format, *args)");
						timeText.setText(formatted);
					} catch (ParseException e) {
						e.printStackTrace();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return;
			}
		}

	}
}
