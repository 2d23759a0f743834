// Stand-in for the renderer's frame source (GPUVideo-android's EglSurfaceTexture holder): the
// stand-in renderer never makes one, so GPUPlayerView finds it null.
package effect;

import android.graphics.SurfaceTexture;

public class FilterEffect {
    public SurfaceTexture texture;
}
