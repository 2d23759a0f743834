/*
 * Responds to a chosen color by moving both the picker view and the card preview to it, so the two
 * always show the same value.
 */
package app.colorpicker;

import com.github.dhaval2404.colorpicker.ColorPickerView;
import com.google.android.material.card.MaterialCardView;

import util.Checks;

import listener.ColorChangeListener;

public final class ColorSelectionListener implements ColorChangeListener {
    public final ColorPickerView colorPicker;
    public final MaterialCardView cardView;

    public ColorSelectionListener(ColorPickerView colorPickerView, MaterialCardView materialCardView) {
        this.colorPicker = colorPickerView;
        this.cardView = materialCardView;
    }

    @Override
    public final void onColorSelected(int color, String colorHex) {
        Checks.checkNotNullParameter(colorHex, "colorHex");
        // The picker is updated first and the card second. Both receive the same int, and the hex
        // string is used only for the null check.
        this.colorPicker.setColor(color);
        this.cardView.setCardBackgroundColor(color);
    }
}
