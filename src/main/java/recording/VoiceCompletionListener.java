/*
 * When the voice-over screen's video finishes, rewinds it, shows the play icon, resets the seek
 * bar and the elapsed label to zero and stops the progress updates.
 */
package recording;

import android.media.MediaPlayer;

import com.telteza.videoeditor.R;
import com.telteza.videoeditor.VoiceOver.VoiceOverActivity;

public final class VoiceCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VoiceOverActivity activity;

    public VoiceCompletionListener(VoiceOverActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // The view is sought to 100 ms and then back to 0, so it ends rewound to the start.
        activity.videoView.seekTo(100);
        activity.playButton.setBackgroundResource(R.drawable.ic_play_962);
        activity.videoView.seekTo(0);
        activity.seekBar.setProgress(0);
        activity.startTimeText.setText("00:00");
        // Stops the progress updates started when the video was prepared.
        activity.handler.removeCallbacks(activity.progressUpdater);
    }
}
