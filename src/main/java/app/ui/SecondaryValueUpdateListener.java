/*
 * Passes every frame's value from a ValueAnimator to OverlayController.setAnimationProgress as the
 * animation runs.
 */
package app.ui;

import android.animation.ValueAnimator;

import java.util.Objects;

public final class SecondaryValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final OverlayController owner;

    public SecondaryValueUpdateListener(OverlayController owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator p1) {
        OverlayController controller = owner;
        Objects.requireNonNull(controller);
        OverlayController controller2 = controller;
        // The value is unboxed from Float, so the animator must be float-valued, such as one built
        // with ofFloat; other types throw ClassCastException here.
        Object value = p1.getAnimatedValue();
        Float f = (Float) value;
        float floatValue = f.floatValue();
        controller2.setAnimationProgress(floatValue);
    }
}
