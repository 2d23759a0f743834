// Stand-in for the renderer's EGL config chooser (GPUVideo-android's EConfigChooser): the first
// RGBA 8888 config for OpenGL ES 2.
package gl;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Given to a GLSurfaceView as its config chooser; it asks EGL for one matching config and uses it.
 */
public class EglConfigChooser implements GLSurfaceView.EGLConfigChooser {
    /**
     * The EGL_RENDERABLE_TYPE bit for OpenGL ES 2, which EGL10 does not define.
     */
    private static final int EGL_OPENGL_ES2_BIT = 4;

    @Override
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        // Key-value pairs ending with EGL_NONE; the sizes are minimums, and unlisted attributes
        // such as depth keep EGL's defaults.
        int[] attributes = {
                EGL10.EGL_RED_SIZE, 8,
                EGL10.EGL_GREEN_SIZE, 8,
                EGL10.EGL_BLUE_SIZE, 8,
                EGL10.EGL_ALPHA_SIZE, 8,
                EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
                EGL10.EGL_NONE
        };
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        // Asks for at most one config; a false return or a count of zero means nothing matched.
        if (!egl.eglChooseConfig(display, attributes, configs, 1, count) || count[0] == 0) {
            throw new IllegalArgumentException("no RGBA 8888 config for OpenGL ES 2");
        }
        return configs[0];
    }
}
