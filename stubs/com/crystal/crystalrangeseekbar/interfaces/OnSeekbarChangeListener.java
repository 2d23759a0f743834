// Stand-in for crystalrangeseekbar's OnSeekbarChangeListener (the library is not served here).
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnSeekbarChangeListener {
    void valueChanged(Number value);
}
