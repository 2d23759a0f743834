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
		// The dialog field is only assigned in onCreateDialog, so a click before it has run throws
		// NullPointerException.
		introductionDialog.dialog.dismiss();
	}
}
