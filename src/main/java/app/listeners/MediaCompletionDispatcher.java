/*
 * Routes a MediaPlayer completion event to one of two screens, chosen by the mode given at
 * construction. Mode 0 resets the second merge test player to its start. Any other mode asks the
 * video-to-MP3 screen to pause playback. Each branch casts the stored host to its own activity
 * type, so pairing a mode with the wrong host fails with a ClassCastException.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.telteza.videoeditor.MergeVideo.MergeTestActivity;
import com.telteza.videoeditor.R;
import com.telteza.videoeditor.SubModule.VideoTOMp3.VideoToMp3Activity;

import androidx.appcompat.app.AppCompatActivity;
import util.Checks;

public final class MediaCompletionDispatcher implements MediaPlayer.OnCompletionListener {


	public final int mode;
	public final AppCompatActivity host;

	public MediaCompletionDispatcher(AppCompatActivity host, int mode) {
		this.mode = mode;
		this.host = host;
	}

	@Override
	public final void onCompletion(MediaPlayer player) {
		// Only 0 is matched explicitly. Every other mode value runs the default branch.
		switch(this.mode) {
			case 0: {
				MergeTestActivity activity = (MergeTestActivity) host;
				int defaultPosition = MergeTestActivity.DEFAULT_POSITION;
				Checks.checkParameterIsNotNull(activity, "this$0");
				VideoView videoView = activity.videoView2;
				Checks.checkNotNull(videoView);
				// Seeks to 100 ms, changes the play icon, then seeks to 0, so the player ends
				// parked at the very start.
				videoView.seekTo(100);
				View playButton = activity.playButton2;
				Checks.checkNotNull(playButton);
				playButton.setBackgroundResource(R.drawable.ic_play_962);
				videoView = activity.videoView2;
				Checks.checkNotNull(videoView);
				videoView.seekTo(0);
				ProgressBar seekBar = activity.seekBar2;
				Checks.checkNotNull(seekBar);
				seekBar.setProgress(0);
				TextView startTimeView = activity.startTimeView2;
				Checks.checkNotNull(startTimeView);
				startTimeView.setText("00:00");
				// Removing the posted task stops it from moving the seek bar after it was just
				// reset to 0.
				activity.progressHandler2.removeCallbacks(activity.progressTask2);
				break;
			}
			default: {
				VideoToMp3Activity activity = (VideoToMp3Activity) host;
				int initialValue = VideoToMp3Activity.INITIAL_VALUE;
				Checks.checkParameterIsNotNull(activity, "this$0");
				// This branch only delegates to pausePlayback; any view or state changes happen
				// inside that method.
				activity.pausePlayback();
			}
		}

	}
}
