/*
 * Handles a tap on one color swatch: it reads that swatch's color from the adapter's array and, if
 * a listener is set, sets it as the stroke color of the picker fragment's paint view and then has
 * the fragment apply the paint color.
 */
package adapter;

import android.view.View;

import app.textsticker.ColorPickerFragment;

public final class ColorClickListener implements View.OnClickListener {
    public final ColorPanelAdapter adapter;
    public final int position;

    public ColorClickListener(ColorPanelAdapter colorPanelAdapter, int position) {
        this.adapter = colorPanelAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ColorPanelAdapter colorPanelAdapter = this.adapter;
        ColorPanelAdapter.ColorPanelListener colorPanelListener = colorPanelAdapter.listener;
        if (colorPanelListener != null) {
            int position = this.position;
            int color = colorPanelAdapter.colors[position];
            // The cast requires the listener to be a ColorPickerFragment; any other
            // ColorPanelListener implementation throws ClassCastException here.
            ColorPickerFragment colorPickerFragment = (ColorPickerFragment) colorPanelListener;
            colorPickerFragment.paintView.setPaintStrokeColor(color);
            colorPickerFragment.applyPaintColor();
        }
    }
}
