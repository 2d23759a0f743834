// Stand-in for crystalrangeseekbar's OnRangeSeekbarFinalValueListener (the library is not served here).
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnRangeSeekbarFinalValueListener {
    void finalValue(Number minValue, Number maxValue);
}
