/*
 * Confirm handler of the paint panel's colour dialog. It reads the colour from the dialog's
 * picker, sets it as the paint view's stroke colour, refreshes the panel's preview to match, and
 * closes the dialog.
 */
package app.textsticker;

import android.view.View;

import com.github.dhaval2404.colorpicker.ColorPickerView;
import com.telteza.videoeditor.R;

/**
 * OK of the paint panel's colour dialog: the picked colour becomes the stroke colour.
 */
public final class OkColorClickListener implements View.OnClickListener {
    public final ColorPickerFragment fragment;

    public OkColorClickListener(ColorPickerFragment colorPickerFragment) {
        this.fragment = colorPickerFragment;
    }

    @Override
    public final void onClick(View view) {
        // Looked up in the dialog rather than the panel because the picker is part of
        // view_paint_color_dialog.
        ColorPickerView picker = fragment.colorDialog.findViewById(R.id.paint_color_picker);
        fragment.paintView.setPaintStrokeColor(picker.getColor());
        fragment.applyPaintColor();
        fragment.colorDialog.dismiss();
    }
}
