/*
 * Holds one View, given at construction, in a final field.
 */
package app.ui;

import android.view.View;

public final class ViewWrapper {
    public final View view;

    @Deprecated
    public ViewWrapper(View view) {
        this.view = view;
    }
}
