package dialogs;

import android.app.Dialog;
import android.view.View;

import com.telteza.videoeditor.SubModule.SpeedMotion.SlomoActivity;

import ads.InterstitialAdManager;

/**
 * Confirm button of the dialog SlomoActivity shows once a render is done (kind 1): closes the
 * dialog, then opens the result after the interstitial.
 */
public final class ConfirmDialogListener implements View.OnClickListener {
    public final SlomoActivity activity;
    public final Dialog dialog;
    public final int kind;

    public ConfirmDialogListener(SlomoActivity activity, Dialog dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        InterstitialAdManager.getInstance().showAd(this.activity, new SlomoActivity.NavigateToSpeedListener(this.activity));
    }
}
