/*
 * A single shared instance dismisses whichever dialog it is attached to, whatever button was
 * pressed.
 */
package listeners;

import android.content.DialogInterface;

/**
 * Closes the dialog and does nothing else.
 */
public final class DismissListener implements DialogInterface.OnClickListener {
    /**
     * It holds no state, so one instance serves every dialog.
     */
    public static final DismissListener INSTANCE = new DismissListener();

    private DismissListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
