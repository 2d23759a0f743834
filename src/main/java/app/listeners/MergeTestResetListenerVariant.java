/*
 * When the first merge test player completes, returns it to a fresh start. The video seeks back to
 * 0, the play icon is restored, the seek bar and start label read zero, and progressTask1 is
 * removed from its handler so the progress display stops updating.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telteza.videoeditor.MergeVideo.MergeTestActivity;
import com.telteza.videoeditor.R;

import util.Checks;

public final class MergeTestResetListenerVariant implements MediaPlayer.OnCompletionListener {
    public final MergeTestActivity activity;

   public MergeTestResetListenerVariant(MergeTestActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onCompletion(MediaPlayer player) {
      MergeTestActivity host = this.activity;
      int defaultPosition = MergeTestActivity.DEFAULT_POSITION;
      Checks.checkParameterIsNotNull(host, "this$0");
      // Seeks to 100 ms first and back to 0 after the icon change, leaving the position at the
      // start.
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
      // Pairs with the 200 ms post of progressTask1 made by the first player's prepared listeners.
      host.progressHandler1.removeCallbacks(host.progressTask1);
   }
}
