package colorutil;

public final class ColorUtils {
    private ColorUtils() {
    }

    /**
     * Formats a colour as "#RRGGBB"; the alpha channel is dropped.
     */
    public static String toHex(int color) {
        return String.format("#%06X", 0xFFFFFF & color);
    }
}
