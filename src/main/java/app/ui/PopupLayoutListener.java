package app.ui;

import android.view.View;

import com.google.android.exoplayer2.ui.e_2;

import java.util.Objects;

public final class PopupLayoutListener implements View.OnLayoutChangeListener {
    public final e_2 owner;

    public PopupLayoutListener(e_2 owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        e_2 owner = this.owner;
        Objects.requireNonNull(owner);
        // Reposition the popup when the anchor's size changes
        if ((bottom - top != oldBottom - oldTop || right - left != oldRight - oldLeft) && owner.G0.isShowing()) {
            owner.s();
            // Width and height of -1 keep the popup's current size. The y offset lifts the popup
            // by its own height plus I0.
            owner.G0.update(view, (owner.getWidth() - owner.G0.getWidth()) - owner.I0, (-owner.G0.getHeight()) - owner.I0, -1, -1);
        }
    }
}
