/*
 * Responds to drag events from the trim timeline. Moving either handle pauses playback, resets the
 * timeline's playback progress to zero and refreshes the trim info. Releasing a handle seeks the
 * video to the left handle's position, and the start of a drag is only logged.
 */
package app.videotrim;

import android.widget.VideoView;

import com.telteza.videoeditor.SubModule.VideoCutter.Playview;
import com.telteza.videoeditor.SubModule.VideoCutter.trimmer.TelegramActivity;

import util.Checks;

import logging.Logger;

public final class TrimProgressListener implements Playview.PlayviewDelegate {
    public final TelegramActivity activity;

    public TrimProgressListener(TelegramActivity trimingActivity) {
        this.activity = trimingActivity;
    }

    @Override
    public final void onLeftProgressChanged(float progress) {
        Logger.log("onLeftProgressChanged " + progress);
        VideoView videoView = activity.videoView;
        Checks.checkNotNull(videoView);

        if (videoView.isPlaying()) {
            videoView = activity.videoView;
            Checks.checkNotNull(videoView);
            videoView.pause();
        }

        Playview timeline = activity.timelineView;
        Checks.checkNotNull(timeline);

        // Both handle callbacks do this same reset, so the playback marker returns to zero
        // whichever handle moved.
        timeline.setProgress(0.0F);
        activity.updateTrimInfo();
    }

    @Override
    public final void onStartDragging() {
        Logger.log("didStartDragging");
    }

    @Override
    public final void onStopDragging() {
        Logger.log("didStopDragging");
        VideoView videoView = activity.videoView;
        Checks.checkNotNull(videoView);

        TelegramActivity trimingActivity = activity;
        // The left progress is a fraction of the full length, so multiplying by the duration gives
        // milliseconds; for example, 0.25 of 40000 ms seeks to 10000 ms.
        float duration = trimingActivity.totalDurationMs;
        Playview timeline = trimingActivity.timelineView;
        Checks.checkNotNull(timeline);
        // Seeking happens only on release, and it always uses the left handle, even after the
        // right one was dragged.
        videoView.seekTo((int) (timeline.getLeftProgress() * duration));
    }

    @Override
    public final void onRightProgressChanged(float progress) {
        Logger.log("onRightProgressChanged " + progress);
        VideoView videoView = activity.videoView;
        Checks.checkNotNull(videoView);

        if (videoView.isPlaying()) {
            videoView = activity.videoView;
            Checks.checkNotNull(videoView);
            videoView.pause();
        }

        Playview timeline = activity.timelineView;
        Checks.checkNotNull(timeline);

        // Moving the right handle pauses, resets and refreshes like the left one, and it does not
        // seek.
        timeline.setProgress(0.0F);
        activity.updateTrimInfo();
    }
}
