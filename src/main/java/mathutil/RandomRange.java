package mathutil;

/**
 * Random numbers within a range.
 */
public final class RandomRange {
    private RandomRange() {
    }

    /** A random number from min (included) to max (excluded). */
    public static double between(double min, double max) {
        return min + Math.random() * (max - min);
    }
}
