/*
 * Resets a player screen to its start when the video finishes, for one of two activities picked by
 * kind. Both branches run the same steps on their own fields: seek the video back, show the play
 * icon, zero the seek bar and start label, and cancel the pending progress update.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.telteza.videoeditor.MergeVideo.PlayMergeActivity;
import com.telteza.videoeditor.R;
import com.telteza.videoeditor.VoiceOver.VideoViewActivity;

import androidx.appcompat.app.AppCompatActivity;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    /**
     * Must be PlayMergeActivity for kind 0 and VideoViewActivity otherwise, or the cast throws
     * when playback completes.
     */
    public final AppCompatActivity host;
    // Picks which host activity this listener resets: 0 = PlayMergeActivity, otherwise VideoViewActivity.
    public final int kind;

    public VideoCompletionListener(AppCompatActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (kind) {
            case 0: {
                PlayMergeActivity activity = (PlayMergeActivity) host;
                int defaultPosition = PlayMergeActivity.DEFAULT_POS;
                VideoView videoView = activity.videoView;
                videoView.seekTo(100);
                View view = activity.playButton;
                view.setBackgroundResource(R.drawable.ic_play_962);
                VideoView videoView2 = activity.videoView;
                // The last seek is to 0, so the next start begins at the first frame.
                videoView2.seekTo(0);
                ProgressBar progressBar = activity.seekBar;
                progressBar.setProgress(0);
                TextView textView = activity.startTimeView;
                textView.setText("00:00");
                // Removing progressUpdater stops any post still queued on the handler, so it does
                // not run after the reset.
                activity.handler.removeCallbacks(activity.progressUpdater);
                return;
            }
            default: {
                VideoViewActivity activity = (VideoViewActivity) host;
                VideoView videoView = activity.videoView;
                videoView.seekTo(100);
                View view = activity.playButton;
                view.setBackgroundResource(R.drawable.ic_play_962);
                VideoView videoView2 = activity.videoView;
                videoView2.seekTo(0);
                ProgressBar progressBar = activity.seekBar;
                progressBar.setProgress(0);
                // This branch writes to startTimeText, which is the VideoViewActivity field for
                // the start label.
                TextView textView = activity.startTimeText;
                textView.setText("00:00");
                activity.handler.removeCallbacks(activity.progressUpdater);
                return;
            }
        }
    }
}
