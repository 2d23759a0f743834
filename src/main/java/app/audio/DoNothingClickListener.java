/*
 * Dialog click listener with an empty body, so the press adds nothing beyond the dialog's own
 * behaviour.
 */
package app.audio;

import android.content.DialogInterface;

public final class DoNothingClickListener implements DialogInterface.OnClickListener {
    public DoNothingClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
