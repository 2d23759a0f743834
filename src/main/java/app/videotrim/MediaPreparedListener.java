package app.videotrim;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.telteza.videoeditor.SubModule.VideoCutter.Playview;
import com.telteza.videoeditor.SubModule.VideoCutter.trimmer.TelegramActivity;

import util.Checks;

/**
 * Listener for media preparation completion.
 * Sets up the timeline view and shows the play button once the video is ready.
 */
public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    public final TelegramActivity activity;

    public MediaPreparedListener(TelegramActivity telegramActivity) {
        this.activity = telegramActivity;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {

        // All trim limits below are fractions of this duration in milliseconds.
        activity.totalDurationMs = mp.getDuration();

        /** If the video is at least 6 sec long, the minimum trim length is 5 sec. */
        if (activity.totalDurationMs>=6000) {
            Playview timeline = activity.timelineView;
            Checks.checkNotNull(timeline);
            // Limits are fractions of the clip: a 60000 ms video gives 5000/60000 ≈ 0.083. Clips
            // under 6 s keep the Playview defaults.
            timeline.setMinProgressDiff((float)5000 / activity.totalDurationMs);
        }


        /** If the video is at least 101 sec long, the maximum trim length is 100 sec. */
        if (activity.totalDurationMs>=101000) {
            Playview timeline = activity.timelineView;
            Checks.checkNotNull(timeline);
            // A 200000 ms video gives 100000/200000 = 0.5 as the largest selectable span.
            timeline.setMaxProgressDiff((float)100000 / activity.totalDurationMs);
        }
        Playview timeline = activity.timelineView;
        Checks.checkNotNull(timeline);

        // The delegate is attached before the video path is set and the play button is shown.
        timeline.setDelegate(new TrimProgressListener(activity));
        timeline = activity.timelineView;
        Checks.checkNotNull(timeline);

        timeline.setVideoPath(Uri.parse(activity.videoPath));
        ImageView playButton = activity.playButton;
        Checks.checkNotNull(playButton);

        playButton.setVisibility(View.VISIBLE);
        activity.updateTrimInfo();
    }
}
