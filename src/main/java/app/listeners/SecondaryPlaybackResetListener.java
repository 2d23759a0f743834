/*
 * When the fourth merge test player completes, resets that player and its controls. The video
 * returns to 0, the play icon comes back, the seek bar and start label go to zero, and
 * progressTask4 is removed from its handler. Only fields with the suffix 4 are touched, so the
 * other players are unaffected.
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

public final class SecondaryPlaybackResetListener implements MediaPlayer.OnCompletionListener {

    public final MergeTestActivity activity;

   public SecondaryPlaybackResetListener(MergeTestActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onCompletion(MediaPlayer player) {
      MergeTestActivity host = this.activity;
      int defaultPosition = MergeTestActivity.DEFAULT_POSITION;
      Checks.checkParameterIsNotNull(host, "this$0");
      VideoView videoView = host.videoView4;
      Checks.checkNotNull(videoView);
      // Seeks to 100 ms, swaps the icon, then seeks to 0, so the player is left at the start.
      videoView.seekTo(100);
      View playButton = host.playButton4;
      Checks.checkNotNull(playButton);
      playButton.setBackgroundResource(R.drawable.ic_play_962);
      videoView = host.videoView4;
      Checks.checkNotNull(videoView);
      videoView.seekTo(0);
      ProgressBar seekBar = host.seekBar4;
      Checks.checkNotNull(seekBar);
      // Clears only the progress value. The seek bar's maximum is left as it was.
      seekBar.setProgress(0);
      TextView startTimeView = host.startTimeView4;
      Checks.checkNotNull(startTimeView);
      startTimeView.setText("00:00");
      // Any pending run of progressTask4 is dropped, so it cannot move the seek bar after the
      // reset.
      host.progressHandler4.removeCallbacks(host.progressTask4);
   }
}
