package palette;

/**
 * Colours of the effect bars on the timeline, by effect type (0 to 19).
 */
public final class ColorPalette {
    public static final String[] colors = {
            "#9E9E9E", "#F44336", "#E91E63", "#9C27B0", "#673AB7",
            "#3F51B5", "#2196F3", "#03A9F4", "#00BCD4", "#009688",
            "#4CAF50", "#8BC34A", "#CDDC39", "#FFEB3B", "#FFC107",
            "#FF9800", "#FF5722", "#795548", "#607D8B", "#00E676"
    };

    private ColorPalette() {
    }
}
