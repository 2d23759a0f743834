/*
 * Resets SlomoActivity's player when the video finishes. It shows the play icon, rewinds to the
 * start, zeroes the progress bar and the start-time label, and cancels progress updates. It reads
 * the activity's views directly, so they must already be set up. Each view is checked non-null
 * before use, and a missing one throws.
 */
package speed.listeners;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.telteza.videoeditor.R;
import com.telteza.videoeditor.SubModule.SpeedMotion.SlomoActivity;

public final class SlomoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final SlomoActivity activity;

    public SlomoCompletionListener(SlomoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        SlomoActivity this$0 = this.activity;
        util.Checks.checkNotNullParameter(this$0, "this$0");
        VideoView videoView = this$0.videoView;
        util.Checks.checkNotNull(videoView);
        // The player seeks to 100 ms first and then back to 0 below, in that order.
        videoView.seekTo(100);
        View view = this$0.playButton;
        util.Checks.checkNotNull(view);
        view.setBackgroundResource(R.drawable.ic_play_962);
        VideoView videoView2 = this$0.videoView;
        util.Checks.checkNotNull(videoView2);
        videoView2.seekTo(0);
        ProgressBar progressBar = this$0.seekBar;
        util.Checks.checkNotNull(progressBar);
        progressBar.setProgress(0);
        TextView textView = this$0.startTimeText;
        util.Checks.checkNotNull(textView);
        textView.setText("00:00");
        // Removes any queued run of progressUpdater, such as the one SlomoPreparedListener posts
        // on the same handler.
        this$0.handler.removeCallbacks(this$0.progressUpdater);
    }
}
