package media;

import com.github.channguyen.rsv.RangeSliderView;
import com.telteza.videoeditor.SubModule.SpeedMotion.SlomoActivity;

/**
 * Speed slider of SlomoActivity: each newly chosen slot sets the preview speed and the ffmpeg
 * arguments for that slot.
 */
public final class RangeSlideListener implements RangeSliderView.OnSlideListener {
    public final SlomoActivity activity;

    public RangeSlideListener(SlomoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSlide(int index) {
        SlomoActivity.Companion.applySpeedSelection(this.activity, index);
    }
}
