// Stand-in for crystalrangeseekbar's OnRangeSeekbarChangeListener (the library is not served here).
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnRangeSeekbarChangeListener {
    void valueChanged(Number minValue, Number maxValue);
}
