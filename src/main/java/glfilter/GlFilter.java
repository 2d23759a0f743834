// Stand-in for the renderer's filter base (GPUVideo-android's GlFilter): it holds no GL program,
// so release has nothing to free.
package glfilter;

public class GlFilter {
    public void release() {
    }
}
