package com.telteza.videoeditor.SubModule.SpeedMotion;

import android.content.Context;
import android.util.AttributeSet;

import com.github.channguyen.rsv.RangeSliderView;

/**
 * SlomoActivity's speed slider: rsv's RangeSliderView (its slot count comes from the layout's
 * rangeCount), starting on the middle slot, which is normal speed.
 */
public class RangeSeekbar extends RangeSliderView {
    public RangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInitialIndex(getRangeCount() / 2);
    }
}
