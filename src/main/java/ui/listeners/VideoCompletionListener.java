/*
 * Resets the save screen's player UI when playback finishes. The video goes back to the start and
 * the button shows the play icon. The seek bar and start time return to zero, and progress updates
 * stop.
 */
package ui.listeners;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.telteza.videoeditor.R;
import com.telteza.videoeditor.SlideShowMaker.activity.SaveVideoFileActivity;

import util.Checks;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final SaveVideoFileActivity activity;

    public VideoCompletionListener(SaveVideoFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        SaveVideoFileActivity activity = this.activity;
        int i = SaveVideoFileActivity.INITIAL_POSITION;
        Checks.checkNotNullParameter(activity, "this$0");
        VideoView videoView = activity.videoView;
        Checks.checkNotNull(videoView);
        videoView.seekTo(100);
        View view = activity.playButton;
        Checks.checkNotNull(view);
        view.setBackgroundResource(R.drawable.ic_play_962);
        VideoView videoView2 = activity.videoView;
        Checks.checkNotNull(videoView2);
        // The final seek to 0 leaves the video at its beginning, so the next start plays from the
        // top.
        videoView2.seekTo(0);
        ProgressBar progressBar = activity.seekBar;
        Checks.checkNotNull(progressBar);
        // The seek bar and the start-time text are reset to zero together, so the two agree after
        // completion.
        progressBar.setProgress(0);
        TextView textView = activity.startTimeText;
        Checks.checkNotNull(textView);
        textView.setText("00:00");
        // Pending progressUpdater callbacks are removed last, so none of them runs after the reset
        // and moves the seek bar or time text again.
        activity.handler.removeCallbacks(activity.progressUpdater);
    }
}
