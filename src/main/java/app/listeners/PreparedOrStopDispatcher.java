/*
 * Handles MediaPlayer preparation for either the third merge test player or a song preview, chosen
 * by the mode passed with the target. Mode 0 casts the target to the merge test screen and sets up
 * its third player's duration, seek bar, progress task and time labels. Any other mode casts it to
 * SelectedSong and stops the player as soon as it is prepared. The target is typed as Object, so a
 * wrong mode and target pairing only fails at the cast.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.net.ParseException;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.telteza.videoeditor.MergeVideo.MergeTestActivity;
import com.telteza.videoeditor.SlideShowMaker.activity.VideoThemeActivity;

import model.SelectedSong;
import util.Checks;

import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class PreparedOrStopDispatcher implements MediaPlayer.OnPreparedListener {


	public final int mode;
	/**
	 * Either a MergeTestActivity for mode 0 or a SelectedSong for any other mode.
	 */
	public final Object target;

	public PreparedOrStopDispatcher(Object target, int mode) {
		this.mode = mode;
		this.target = target;
	}


	@Override
	public final void onPrepared(MediaPlayer player) {
		switch (this.mode) {
			case 0: {
				MergeTestActivity activity = (MergeTestActivity) this.target;
				int defaultPosition = MergeTestActivity.DEFAULT_POSITION;
				Checks.checkParameterIsNotNull(activity, "this$0");

				try {
					VideoView videoView = activity.videoView3;
					Checks.checkNotNull(videoView);
					// The duration, in milliseconds, is stored in duration3 and drives both the
					// seek bar maximum and the end label.
					activity.duration3 = videoView.getDuration();
					ProgressBar seekBar = activity.seekBar3;
					Checks.checkNotNull(seekBar);
					seekBar.setMax(activity.duration3);
					// MergeTestPlaybackResetListener removes progressTask3 when the third player
					// completes, ending the updates this post starts.
					activity.progressHandler3.postDelayed(activity.progressTask3, 200L);
					TextView timeView = activity.startTimeView3;
					Checks.checkNotNull(timeView);
					timeView.setText("00:00");

					try {
						timeView = activity.endTimeView3;
						Checks.checkNotNull(timeView);
						long durationMs = activity.duration3;
						// For example, 600000 ms gives 10 minutes and 0 leftover seconds, shown as
						// 10:00.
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
				// song preview: only the duration is read, then playback is stopped
				SelectedSong song = (SelectedSong) this.target;
				int position = VideoThemeActivity.SongItem.POSITION;
				player.getDuration();
				// Throws NullPointerException when the target is null, before the player is
				// stopped.
				Objects.requireNonNull(song);
				// After stop the MediaPlayer is in the stopped state and must be prepared again
				// before it can play.
				player.stop();
				return;
			}
		}

	}
}
