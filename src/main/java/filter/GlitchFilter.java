package filter;

import android.content.Context;

import glfilter.GlFilter;

/**
 * The editor's glitch filter: the shader parameters that VideoMainActivity sets for the current
 * effect (mode, up to 20 six-float records in values, progress, intensity, offset), the colour
 * filter chosen on the Filters tab (counter, 0 for none) and the scale that fits the video into the
 * chosen ratio. The stand-in renderer only keeps them.
 */
public class GlitchFilter extends GlFilter {
    public final Context context;
    public float[] values = new float[120];
    public int mode;
    public int counter;
    public float progress;
    public float intensity;
    public float offset;
    public float scaleX = 1f;
    public float scaleY = 1f;

    public GlitchFilter(Context context) {
        this.context = context;
    }
}
