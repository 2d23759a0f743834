package app.media;

import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarFinalValueListener;
import com.telteza.videoeditor.MergeVideo.Fragments.MergeTrim2Activity;

/**
 * When a drag of the trimmer's position bar ends: a value inside the range seeks the player there;
 * a value outside puts the thumb back on the nearer range edge, and past the start while playing
 * also seeks to the range start.
 */
public final class SeekbarValueListener implements OnSeekbarFinalValueListener {
    public final MergeTrim2Activity activity;

    public SeekbarValueListener(MergeTrim2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void finalValue(Number value) {
        long seconds = value.longValue();
        if (seconds < activity.rangeEnd && seconds > activity.rangeStart) {
            activity.seekTo(seconds);
            return;
        }
        if (seconds > activity.rangeEnd) {
            activity.positionSeekbar.setMinStartValue(activity.rangeEnd).apply();
        } else if (seconds < activity.rangeStart) {
            activity.positionSeekbar.setMinStartValue(activity.rangeStart).apply();
            if (activity.player.getPlayWhenReady()) {
                activity.seekTo(activity.rangeStart);
            }
        }
    }
}
