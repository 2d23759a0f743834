package menu;

/**
 * Receives the index of the bottom-menu item that was tapped.
 */
public interface MenuListener {
    void onMenuSelected(int index);
}
