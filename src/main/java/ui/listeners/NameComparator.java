/*
 * Orders slide items alphabetically by name, ignoring case, through one shared instance; for
 * example "apple" sorts before "Banana".
 */
package ui.listeners;

import com.telteza.videoeditor.SlideShowMaker.activity.ImagePickerActivity;

import java.util.Comparator;

import app.model.SlideItem;

public final class NameComparator implements Comparator<SlideItem> {
    public static final NameComparator INSTANCE = new NameComparator();

    @Override
    public final int compare(SlideItem o1, SlideItem o2) {
        int direction = ImagePickerActivity.sortOrder;
        return o1.name.compareToIgnoreCase(o2.name);
    }
}
