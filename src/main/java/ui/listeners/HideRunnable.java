package ui.listeners;

import app.permission.ui.PermissionIntroducer;

/**
 * Posted work of PermissionIntroducer: kind 1 dismisses its introduction dialog, kind 2 shows it
 * and requests the permission when needed.
 */
public final class HideRunnable implements Runnable {
    public final PermissionIntroducer introducer;
    public final int kind;

    public HideRunnable(PermissionIntroducer introducer, int kind) {
        this.introducer = introducer;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            introducer.dialog.dismiss();
        } else {
            PermissionIntroducer.showIfNeeded(introducer);
        }
    }
}
