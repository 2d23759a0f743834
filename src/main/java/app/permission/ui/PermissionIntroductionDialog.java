/*
 * A dialog fragment that shows a title and message in a custom full-width, non-cancelable window.
 * The view fields are filled in onCreateDialog, where the two buttons also get their listeners.
 * Mode 1, which the constructor sets, hides the button panel and divider and anchors the window to
 * the top of the screen. Any other mode shows the buttons and anchors the window to the bottom.
 */
package app.permission.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.telteza.videoeditor.R;

public final class PermissionIntroductionDialog extends DialogFragment {
    public String titleText;
    public String messageText;
    public int mode;
    public Button negativeButton;
    public Button positiveButton;
    public TextView titleView;
    public TextView messageView;
    public ConstraintLayout buttonPanel;
    public View divider;
    /**
     * Kept so that DismissClickListener can dismiss it; it stays null until onCreateDialog runs.
     */
    public Dialog dialog;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireContext throws IllegalStateException if the fragment is not attached.
        dialog = new Dialog(requireContext());
        dialog.setContentView(R.layout.ugckit_fragment_dialog_permission_introduction);
        positiveButton = (Button) dialog.findViewById(R.id.btn_positive);
        negativeButton = (Button) dialog.findViewById(R.id.btn_negative);
        titleView = (TextView) dialog.findViewById(R.id.tv_title);
        messageView = (TextView) dialog.findViewById(R.id.tv_message);
        buttonPanel = (ConstraintLayout) dialog.findViewById(R.id.cl_button_panel);
        divider = dialog.findViewById(R.id.view);
        // Both texts come from the constructor, so the layout shows whatever strings the caller
        // passed.
        messageView.setText(messageText);
        titleView.setText(titleText);
        dialog.setCancelable(false);
        divider.setVisibility(mode == 1 ? View.GONE : View.VISIBLE);
        buttonPanel.setVisibility(mode == 1 ? View.GONE : View.VISIBLE);
        positiveButton.setOnClickListener(new PositiveClickListener(this));
        negativeButton.setOnClickListener(new DismissClickListener(this));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        // Top gravity pairs with the button-less mode 1 layout; every other mode sits at the
        // bottom.
        p.gravity = mode == 1 ? Gravity.TOP : Gravity.BOTTOM;
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);
        return dialog;
    }

    public PermissionIntroductionDialog(String title, String msg) {
        titleText = title;
        messageText = msg;
        // Mode starts at 1 and no other code here changes it.
        mode = 1;
    }
}
