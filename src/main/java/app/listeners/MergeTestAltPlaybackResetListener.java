/*
 * When the first merge test player finishes, returns it to its start. The video is moved back to
 * 0, the play icon is restored, the seek bar and start label are zeroed, and the periodic progress
 * task is removed from its handler so it no longer runs after playback ends.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telteza.videoeditor.MergeVideo.MergeTestActivity;
import com.telteza.videoeditor.R;

import util.Checks;

public final class MergeTestAltPlaybackResetListener implements MediaPlayer.OnCompletionListener {

    public final MergeTestActivity activity;

   public MergeTestAltPlaybackResetListener(MergeTestActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onCompletion(MediaPlayer player) {
      MergeTestActivity host = this.activity;
      int defaultPosition = MergeTestActivity.DEFAULT_POSITION;
      Checks.checkParameterIsNotNull(host, "this$0");
      // Seeks to 100 ms before the icon change and to 0 after it, so the final position is the
      // start of the clip.
      host.getVideoView().seekTo(100);
      View playButton = host.playButton1;
      Checks.checkNotNull(playButton);
      playButton.setBackgroundResource(R.drawable.ic_play_962);
      host.getVideoView().seekTo(0);
      ProgressBar seekBar = host.seekBar1;
      Checks.checkNotNull(seekBar);
      seekBar.setProgress(0);
      TextView startTimeView = host.startTimeView1;
      Checks.checkNotNull(startTimeView);
      startTimeView.setText("00:00");
      // Undoes the 200 ms post of progressTask1 that the first player's prepared listeners make.
      host.progressHandler1.removeCallbacks(host.progressTask1);
   }
}
