/*
 * Layout-change listener for a StyledPlayerControlView that, on each layout change, only checks
 * that its owner is non-null and throws NullPointerException otherwise; the old and new bounds go
 * unused.
 */
package app.ui;

import android.view.View;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;

import java.util.Objects;

public final class PopupLayoutListener implements View.OnLayoutChangeListener {
    public final StyledPlayerControlView owner;

    public PopupLayoutListener(StyledPlayerControlView owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Objects.requireNonNull(owner);
    }
}
