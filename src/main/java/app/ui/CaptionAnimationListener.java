/*
 * Animator update listener that, on each frame, only requires its DefaultTimeBar owner to be
 * non-null and throws NullPointerException otherwise; it changes nothing else.
 */
package app.ui;

import android.animation.ValueAnimator;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

import java.util.Objects;

public final class CaptionAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final DefaultTimeBar owner;

    public CaptionAnimationListener(DefaultTimeBar owner) {
        this.owner = owner;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Objects.requireNonNull(owner);
    }
}
