package listeners;

import menu.MenuListener;

/**
 * Passes a tap on a bottom-menu item on to the screen's MenuListener.
 */
public final class MenuItemClickCallback {
    public final MenuListener listener;

    public MenuItemClickCallback(MenuListener listener) {
        this.listener = listener;
    }

    public void onItemClick(int position) {
        listener.onMenuSelected(position);
    }
}
