package listener;

/**
 * Receives a colour picked in the colour dialog or from its recent colours, as an int and as
 * "#RRGGBB".
 */
public interface ColorChangeListener {
    void onColorSelected(int color, String colorHex);
}
