/*
 * Runnable that keeps a reference to a DefaultTimeBar but does nothing when run.
 */
package app.ui;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

public final class HideControllerRunnable implements Runnable {
    public final DefaultTimeBar owner;

    public HideControllerRunnable(DefaultTimeBar owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
    }
}
