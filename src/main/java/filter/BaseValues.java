package filter;

/**
 * The resting values of the glitch filter: 120 random floats from 0 to 1.
 */
public final class BaseValues {
    private BaseValues() {
    }

    public static float[] generate() {
        float[] values = new float[120];
        for (int i = 0; i < values.length; i++) {
            values[i] = (float) Math.random();
        }
        return values;
    }
}
