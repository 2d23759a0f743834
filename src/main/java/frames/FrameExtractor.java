/*
 * Reposts itself on the timeline every 17 ms while the video plays and the timeline is visible. It
 * stops on the first pass where either check fails, so a caller must post it again to resume.
 */
package frames;

import android.view.View;
import android.widget.VideoView;

import com.telteza.videoeditor.SubModule.VideoCutter.Playview;
import com.telteza.videoeditor.SubModule.VideoCutter.trimmer.TelegramActivity;

/**
 * TelegramActivity's play-progress updater (kind 1): while the video plays it moves the timeline's
 * play marker through the selected span, about 60 times a second.
 */
public final class FrameExtractor implements Runnable {
    public final TelegramActivity activity;
    public final int kind;

    public FrameExtractor(TelegramActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        VideoView videoView = activity.videoView;
        Playview timeline = activity.timelineView;
        if (!videoView.isPlaying() || timeline.getVisibility() != View.VISIBLE) {
            return;
        }
        // The playback fraction of the whole video, from 0 to 1.
        float progress = videoView.getCurrentPosition() / (float) videoView.getDuration();
        // Rescales that fraction into the selected span: with left 0.2, right 0.6 and playback at
        // 0.4, the marker lands at (0.4 - 0.2) / 0.4 = 0.5.
        progress = (progress - timeline.getLeftProgress()) / (timeline.getRightProgress() - timeline.getLeftProgress());
        // Clamped so the marker stays at the span's edge when playback is outside the span.
        timeline.setProgress(Math.max(0f, Math.min(1f, progress)));
        timeline.postDelayed(this, 17);
    }
}
