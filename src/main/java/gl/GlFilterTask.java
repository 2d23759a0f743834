// Stand-in for the renderer's filter switch (GPUVideo-android's GPUPlayerRenderer.setGlFilter),
// queued to the view: the old filter is released and the new one kept.
package gl;

import glfilter.GlFilter;

public class GlFilterTask implements Runnable {
    private final GlRenderer renderer;
    private final GlFilter filter;

    public GlFilterTask(GlRenderer renderer, GlFilter filter) {
        this.renderer = renderer;
        this.filter = filter;
    }

    @Override
    public void run() {
        if (renderer.glFilter != null && renderer.glFilter != filter) {
            renderer.glFilter.release();
        }
        renderer.glFilter = filter;
    }
}
