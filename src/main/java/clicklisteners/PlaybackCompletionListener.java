/*
 * Resets VideoPlayActivity's player view to the start when playback finishes. The video is rewound
 * and the play icon shown, the progress bar and start-time label are zeroed, and pending progress
 * updates are removed from the handler so the bar stays at zero.
 */
package clicklisteners;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.telteza.videoeditor.Activities.VideoPlayActivity;
import com.telteza.videoeditor.R;

import util.Checks;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoPlayActivity activity;

    public PlaybackCompletionListener(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        VideoPlayActivity videoPlayActivity = this.activity;
        int i = VideoPlayActivity.START_POSITION;
        Checks.checkParameterNotNull(videoPlayActivity, "this$0");
        VideoView videoView2 = videoPlayActivity.videoView;
        Checks.checkNotNull(videoView2);
        // Seeks to 100 first and then to 0 below, so the final position is the start of the video.
        videoView2.seekTo(100);
        View view2 = videoPlayActivity.playButton;
        Checks.checkNotNull(view2);
        view2.setBackgroundResource(R.drawable.ic_play_962);
        VideoView videoView3 = videoPlayActivity.videoView;
        Checks.checkNotNull(videoView3);
        videoView3.seekTo(0);
        ProgressBar progressBar = videoPlayActivity.seekBar;
        Checks.checkNotNull(progressBar);
        progressBar.setProgress(0);
        TextView textView = videoPlayActivity.startTimeText;
        Checks.checkNotNull(textView);
        textView.setText("00:00");
        // Removing progressUpdater last stops a queued update from overwriting the zeroed progress
        // and label.
        videoPlayActivity.handler.removeCallbacks(videoPlayActivity.progressUpdater);
    }
}
