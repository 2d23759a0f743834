package trimming;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.telteza.videoeditor.SubModule.VideoTOMp3.VideoToMp3Activity;

import app.audio.TimeFormatter;

/**
 * The range bar of VideoToMp3Activity: its two thumbs (ms) are the start (pendingValue) and end
 * (savedPosition) that the preview stops at and the conversion cuts. The labels show them and the
 * video moves to the start.
 */
public final class RangeSeekbarChangeListener implements OnRangeSeekbarChangeListener {
    public final VideoToMp3Activity activity;

    public RangeSeekbarChangeListener(VideoToMp3Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void valueChanged(Number minValue, Number maxValue) {
        activity.pendingValue = minValue.intValue();
        activity.savedPosition = maxValue.intValue();
        activity.playTimeText.setText(TimeFormatter.formatTime(activity.pendingValue));
        activity.totalTimeText.setText(TimeFormatter.formatTime(activity.savedPosition));
        activity.videoView.seekTo(activity.pendingValue);
    }
}
