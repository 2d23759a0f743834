package app.ui;

import com.google.android.exoplayer2.ui.b_2;

public final class HideControllerRunnable implements Runnable {
    public final b_2 owner;

    public HideControllerRunnable(b_2 owner) {
        this.owner = owner;
    }

    /**
     * Only calls owner.h(false), and keeps a strong reference to owner.
     */
    @Override // java.lang.Runnable
    public final void run() {
        this.owner.h(false);
    }
}
