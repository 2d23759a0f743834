/*
 * Feeds each frame's value from a ValueAnimator into OverlayController.setAnimationProgress, so
 * the controller tracks the animation step by step.
 */
package app.ui;

import android.animation.ValueAnimator;

import java.util.Objects;

public final class PrimaryValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final OverlayController owner;

    public PrimaryValueUpdateListener(OverlayController owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator p1) {
        OverlayController controller = owner;
        Objects.requireNonNull(controller);
        OverlayController controller2 = controller;
        // The animated value is cast to Float, so the animator must produce floats, for example
        // from ofFloat; any other value type throws ClassCastException.
        Object value = p1.getAnimatedValue();
        Float f = (Float) value;
        float floatValue = f.floatValue();
        controller2.setAnimationProgress(floatValue);
    }
}
