/*
 * Sets the controller's top, bottom and center controls to the same alpha on every animation
 * frame, so the three fade in or out as one.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.view.View;

import java.util.Objects;

public final class ThreeViewFadeListener implements ValueAnimator.AnimatorUpdateListener {

    public final OverlayController owner;

    public ThreeViewFadeListener(OverlayController owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator p1) {
        OverlayController controller = owner;
        Objects.requireNonNull(controller);
        OverlayController controller2 = controller;
        Object value = p1.getAnimatedValue();
        // The cast requires a float-valued animator, such as one from ofFloat; any other value
        // type throws ClassCastException.
        Float f = (Float) value;
        float floatValue = f.floatValue();
        View view = controller2.topControls;
        // A missing view is skipped and the rest are still updated, so an animated value of 0
        // hides only the views that exist.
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
