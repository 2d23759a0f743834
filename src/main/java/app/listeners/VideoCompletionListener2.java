/*
 * Resets a video screen when its MediaPlayer finishes playing. Mode 0 treats the held activity as
 * the merge screen and any other mode as the slow-motion screen; either way it rewinds the video
 * view, shows the play icon, zeroes the seek bar and the "00:00" clock, and unschedules the
 * progress task.
 */
package app.listeners;

import android.media.MediaPlayer;

import androidx.appcompat.app.AppCompatActivity;

import com.telteza.videoeditor.MergeVideo.MergeTestActivity;
import com.telteza.videoeditor.R;
import com.telteza.videoeditor.SubModule.SpeedMotion.SlowMotionActivity;

public final class VideoCompletionListener2 implements MediaPlayer.OnCompletionListener {
    public final int mode;
    public final AppCompatActivity activity;

    // Rewinds the video and resets the playback controls once playback ends
    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(final MediaPlayer player) {
        // The mode must match the activity's real type, because each branch casts it; a mismatch
        // throws ClassCastException.
        switch (this.mode) {
            case 0: {
                MergeTestActivity mergeActivity = (MergeTestActivity) this.activity;
                mergeActivity.getVideoView().seekTo(100);
                mergeActivity.playButton1.setBackgroundResource(R.drawable.ic_play_962);
                mergeActivity.getVideoView().seekTo(0);
                mergeActivity.seekBar1.setProgress(0);
                mergeActivity.startTimeView1.setText("00:00");
                // Only pending posts of this task on this handler are removed; other callbacks on
                // the handler keep running.
                mergeActivity.progressHandler1.removeCallbacks(mergeActivity.progressTask1);
                return;
            }
            default: {
                SlowMotionActivity slowMotionActivity = (SlowMotionActivity) this.activity;
                slowMotionActivity.videoView.seekTo(100);
                slowMotionActivity.playButton.setBackgroundResource(R.drawable.ic_play_962);
                slowMotionActivity.videoView.seekTo(0);
                slowMotionActivity.seekBar.setProgress(0);
                slowMotionActivity.startTimeText.setText("00:00");
                // Same reset for the slow-motion screen, using its own handler and progress
                // updater fields.
                slowMotionActivity.handler.removeCallbacks(slowMotionActivity.progressUpdater);
                return;
            }
        }
    }

    public VideoCompletionListener2(AppCompatActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }
}
