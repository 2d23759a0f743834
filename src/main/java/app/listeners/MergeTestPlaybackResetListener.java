/*
 * When the third merge test player finishes, resets it to the start. The video is moved back to 0,
 * the play icon is shown again, the seek bar and start label are zeroed, and the progress task is
 * unscheduled. Only the third set of views and the third handler are touched, so the other players
 * keep their state.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.telteza.videoeditor.MergeVideo.MergeTestActivity;
import com.telteza.videoeditor.R;

import util.Checks;

public final class MergeTestPlaybackResetListener implements MediaPlayer.OnCompletionListener {
    public final MergeTestActivity activity;

   public MergeTestPlaybackResetListener(MergeTestActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onCompletion(MediaPlayer player) {
      MergeTestActivity host = this.activity;
      int defaultPosition = MergeTestActivity.DEFAULT_POSITION;
      Checks.checkParameterIsNotNull(host, "this$0");
      VideoView videoView = host.videoView3;
      Checks.checkNotNull(videoView);
      // The seek to 100 ms comes first and the seek to 0 after the icon change, so the player ends
      // at the beginning.
      videoView.seekTo(100);
      View playButton = host.playButton3;
      Checks.checkNotNull(playButton);
      playButton.setBackgroundResource(R.drawable.ic_play_962);
      videoView = host.videoView3;
      Checks.checkNotNull(videoView);
      videoView.seekTo(0);
      ProgressBar seekBar = host.seekBar3;
      Checks.checkNotNull(seekBar);
      // The seek bar's maximum stays at the duration set on preparation. Only the current progress
      // is cleared.
      seekBar.setProgress(0);
      TextView startTimeView = host.startTimeView3;
      Checks.checkNotNull(startTimeView);
      startTimeView.setText("00:00");
      // Removes progressTask3, which PreparedOrStopDispatcher in mode 0 posts when the third
      // player is prepared.
      host.progressHandler3.removeCallbacks(host.progressTask3);
   }
}
