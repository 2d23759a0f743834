/*
 * Completion listener that returns the VideoToMp3Activity's player UI to its starting state when
 * playback ends. It sets the play button back to the play icon, rewinds the video, zeroes the seek
 * bar and shows "00:00" as the start time. Every view is read from the activity's fields, which
 * must already be set.
 */
package app.audio;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.telteza.videoeditor.R;
import com.telteza.videoeditor.SubModule.VideoTOMp3.VideoToMp3Activity;

import util.Checks;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoToMp3Activity activity;

    public PlaybackCompletionListener(VideoToMp3Activity videoToMp3Activity) {
        this.activity = videoToMp3Activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        VideoToMp3Activity activity = this.activity;
        int initialValue = VideoToMp3Activity.INITIAL_VALUE;
        Checks.checkParameter(activity, "this$0");
        VideoView videoView = activity.videoView;
        Checks.checkNotNull(videoView);
        // The video is sought to 100 ms and then to 0 in that order. The button background is
        // changed between the two seeks.
        videoView.seekTo(100);
        View view = activity.playButton;
        Checks.checkNotNull(view);
        view.setBackgroundResource(R.drawable.ic_play_962);
        videoView = activity.videoView;
        Checks.checkNotNull(videoView);
        videoView.seekTo(0);
        ProgressBar progressBar = activity.seekBar;
        Checks.checkNotNull(progressBar);
        progressBar.setProgress(0);
        TextView textView = activity.startTimeText;
        Checks.checkNotNull(textView);
        textView.setText("00:00");
        // Cancels any pending run of the activity's progressUpdater on its handler. This is the
        // same runnable that VideoPreparedListener schedules 200 ms after the video is prepared.
        activity.handler.removeCallbacks(activity.progressUpdater);
    }
}
