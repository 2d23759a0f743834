/*
 * Click listener that dismisses the one dialog it was built with; the clicked view is not used.
 */
package voiceover;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel button of a dialog: closes it.
 */
public final class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
