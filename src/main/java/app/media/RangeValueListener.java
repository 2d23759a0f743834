package app.media;

import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarFinalValueListener;
import com.telteza.videoeditor.MergeVideo.Fragments.MergeTrim2Activity;

/**
 * When a drag of the trimmer's range bar ends, shows the position bar again (TrimTask hides it
 * while the range start moves). The int the setup passes (2) selects nothing here.
 */
public final class RangeValueListener implements OnRangeSeekbarFinalValueListener {
    public final MergeTrim2Activity activity;

    public RangeValueListener(MergeTrim2Activity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public final void finalValue(Number minValue, Number maxValue) {
        activity.positionSeekbar.setVisibility(View.VISIBLE);
    }
}
