/*
 * Wraps OverlayController.showPanel(2) in a Runnable so whoever holds it can run the call later.
 */
package app.ui;

public final class ControlsRunnable implements Runnable {

    public final OverlayController owner;

    public ControlsRunnable(OverlayController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        OverlayController controller = owner;
        controller.showPanel(2);
    }
}
