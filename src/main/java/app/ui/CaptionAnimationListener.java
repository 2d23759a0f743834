package app.ui;

import android.animation.ValueAnimator;

import com.google.android.exoplayer2.ui.b_2;

import java.util.Objects;

public final class CaptionAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final b_2 owner;

    public CaptionAnimationListener(b_2 owner) {
        this.owner = owner;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        b_2 owner = this.owner;
        Objects.requireNonNull(owner);
        owner.c0 = (Float) valueAnimator.getAnimatedValue();
        owner.invalidate(owner.u);
    }
}
