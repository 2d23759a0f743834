/*
 * Starts the owning OverlayController's mediaPlayer when run, so the start of playback can be
 * posted or delayed as a Runnable.
 */
package app.ui;

public final class MediaStartRunnable implements Runnable {

    public final OverlayController owner;

    public MediaStartRunnable(OverlayController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        OverlayController controller = owner;
        controller.mediaPlayer.start();
    }
}
