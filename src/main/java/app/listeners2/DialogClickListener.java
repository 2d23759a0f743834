/*
 * Handles a dialog button by kind. Kind 0 dismisses the AlertDialog held in target, and any other
 * kind finishes the SongGalleryActivity held there. The dialog and which arguments are ignored.
 */
package app.listeners2;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.telteza.videoeditor.SlideShowMaker.activity.SongGalleryActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    private final int kind;
    private final Object target; // AlertDialog (case 0) or SongGalleryActivity (otherwise)

    public DialogClickListener(Object target, int kind) { this.kind = kind; this.target = target; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0 ->
                    ((AlertDialog) target).dismiss();
            default ->
                    ((SongGalleryActivity) target).finish();
        }
    }
}
