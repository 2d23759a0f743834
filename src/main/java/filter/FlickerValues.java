package filter;

import mathutil.RandomRange;

/**
 * Values of the flicker effects (types 1 and 2): the six-float records of the band effects (0, 1,
 * band start, band end, shift, a parameter from 0 to 3) for a few random bands down the frame.
 */
public final class FlickerValues {
    private FlickerValues() {
    }

    public static float[] generate() {
        float[] values = new float[120];
        int count = 0;
        float start = (float) RandomRange.between(0.0, 0.2);
        while (start < 1.0f && count < values.length) {
            float size = (float) RandomRange.between(0.02, 0.1);
            values[count++] = 0.0f;
            values[count++] = 1.0f;
            values[count++] = start;
            values[count++] = start + size;
            values[count++] = (float) RandomRange.between(-0.05, 0.05);
            values[count++] = (float) RandomRange.between(0.0, 3.0);
            start += size + (float) RandomRange.between(0.05, 0.3);
        }
        return values;
    }
}
