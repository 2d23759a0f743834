package app.permission.ui;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
	public final PermissionIntroductionDialog fragment;
	
	public DismissClickListener(PermissionIntroductionDialog permissionIntroductionDialog) {
		this.fragment = permissionIntroductionDialog;
	}
	
	@Override
	public final void onClick(View view) {
		PermissionIntroductionDialog introductionDialog = this.fragment;
		// The dialog field is only assigned in m0, so a click before m0 has run throws
		// NullPointerException.
		introductionDialog.dialog.dismiss();
	}
}
