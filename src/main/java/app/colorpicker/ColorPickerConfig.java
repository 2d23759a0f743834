/*
 * Holds what the confirm handler needs after the picker dialog closes: the listener that
 * RecentColorSaver notifies, and a replaceable color shape.
 */
package app.colorpicker;

import android.content.Context;

import listener.ColorChangeListener;

import app.videoeditor.model.ColorShape;

public final class ColorPickerConfig {

    public ColorShape colorHelper;
    /**
     * This may be null. RecentColorSaver checks it before calling onColorSelected.
     */
    public final ColorChangeListener listener;

    public ColorPickerConfig(Context context, String title, String positiveText, String negativeText, ColorChangeListener colorChangeListener, String defaultColor, ColorShape colorHelper) {
        this.listener = colorChangeListener;
        this.colorHelper = colorHelper;
    }
}
