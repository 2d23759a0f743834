/*
 * Click listener for the dialog's positive button; it only checks that the stored dialog reference
 * is non-null.
 */
package app.permission.ui;

import android.view.View;

import java.util.Objects;

public final class PositiveClickListener implements View.OnClickListener {
	public final PermissionIntroductionDialog fragment;
	
	public PositiveClickListener(PermissionIntroductionDialog fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View view) {
		PermissionIntroductionDialog introductionDialog = this.fragment;
		Objects.requireNonNull(introductionDialog);
	}
}
