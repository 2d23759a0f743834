package listeners;

import android.media.MediaPlayer;

import com.telteza.videoeditor.MergeVideo.MergeTestActivity;
import com.telteza.videoeditor.R;

/**
 * Completion handler for the first player row of MergeTestActivity: rewinds the video, shows the
 * play icon, zeroes the bar and the elapsed label, and stops the row's progress task.
 */
public final class FirstVideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MergeTestActivity activity;

    public FirstVideoCompletionListener(MergeTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        activity.videoView.seekTo(100);
        activity.playButton1.setBackgroundResource(R.drawable.ic_play_962);
        activity.videoView.seekTo(0);
        activity.seekBar1.setProgress(0);
        activity.startTimeView1.setText("00:00");
        activity.progressHandler1.removeCallbacks(activity.progressTask1);
    }
}
