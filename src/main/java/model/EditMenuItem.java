package model;

import androidx.annotation.DrawableRes;

/**
 * An item of the editor's bottom menu: its icon and its label.
 */
public final class EditMenuItem {
    @DrawableRes
    public final int icon;
    public final String name;

    public EditMenuItem(@DrawableRes int icon, String name) {
        this.icon = icon;
        this.name = name;
    }
}
