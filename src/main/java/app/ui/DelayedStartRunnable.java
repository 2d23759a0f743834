/*
 * Runs deferred work by type: type 0 starts an OverlayController's fade animation and schedules
 * that controller's state action 2000 ms later, and any other type only logs a warning under the
 * FirebaseMessaging tag.
 */
package app.ui;

import android.util.Log;

import java.util.Objects;


public final class DelayedStartRunnable implements Runnable {

    public final Object target;
    public final int type;

    public DelayedStartRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                // For type 0 the target must be an OverlayController, or the cast throws.
                OverlayController overlayController = (OverlayController) target;
                overlayController.fadeAnimator.start();
                overlayController.scheduleAction(overlayController.state, 2000L);
                return;
            default:
                StringBuilder sb = new StringBuilder();
                sb.append("Service took too long to process intent: ");
                sb.append(" Releasing WakeLock.");
                Log.w("FirebaseMessaging", sb.toString());
        }
    }
}
