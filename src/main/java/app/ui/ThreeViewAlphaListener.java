/*
 * Applies each animation frame's float value as the alpha of the controller's top, bottom and
 * center controls, so all three fade together in step.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.view.View;

import java.util.Objects;

public final class ThreeViewAlphaListener implements ValueAnimator.AnimatorUpdateListener {

    public final OverlayController owner;

    public ThreeViewAlphaListener(OverlayController owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator p1) {
        OverlayController controller = owner;
        Objects.requireNonNull(controller);
        OverlayController controller2 = controller;
        Object value = p1.getAnimatedValue();
        // The animated value must be a Float, as from ValueAnimator.ofFloat, or this cast throws
        // ClassCastException.
        Float f = (Float) value;
        float floatValue = f.floatValue();
        View view = controller2.topControls;
        // Each view is optional: a null one is skipped while the others still get the alpha, so
        // 0.5 leaves the present views half transparent.
        if (view != null) {
            view.setAlpha(floatValue);
        }
        view = controller2.bottomControls;
        if (view != null) {
            view.setAlpha(floatValue);
        }
        view = controller2.centerControls;
        if (view != null) {
            view.setAlpha(floatValue);
        }
    }
}
