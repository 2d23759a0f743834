// Stand-in for the renderer behind GPUPlayerView (GPUVideo-android's GPUPlayerRenderer): it draws
// nothing and starts no GL thread; the player's video goes straight to the view's own surface,
// without the filter.
package gl;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.telteza.videoeditor.startpointseekbar.player.GPUPlayerView;

import effect.FilterEffect;
import glfilter.GlFilter;

public class GlRenderer {
    public final GPUPlayerView glView;
    public GlFilter glFilter;
    public FilterEffect filterEffect;
    private SimpleExoPlayer player;

    public GlRenderer(GPUPlayerView glView) {
        this.glView = glView;
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    public void setPlayer(SimpleExoPlayer player) {
        this.player = player;
        if (player != null) {
            player.setVideoSurfaceView(glView);
        }
    }
}
