package app.listeners2;

import android.view.View;

import com.telteza.videoeditor.MergeVideo.Fragments.MergeTrim2Activity;

import app.media.j1_2;
import app.media.m1_2;
import app.media.n2_2;
import app.media.o_2;
import app.media.p2_2;
import app.media.w1_2;
import app.media.y1_2;
import app.media.z1_2;

import e6.i0_2;

import java.util.List;

import r6.r_2;
import r6.t_2;

import v6.w_2;

/**
 * This player listener for MergeTrim2Activity acts only on play-intent and playback-state changes.
 */
public final class MergeTrim2PlayerListener implements z1_2.c_2 {
    private final MergeTrim2Activity activity;

    public MergeTrim2PlayerListener(MergeTrim2Activity activity) { this.activity = activity; }

    /**
     * The play button is visible only while playback is not requested.
     */
    @Override public void c0(boolean playWhenReady, int reason) {
        activity.playButton.setVisibility(playWhenReady ? View.GONE : View.VISIBLE);
    }

    /**
     * States 1 to 4 match the log texts: idle, buffering, ready and ended.
     */
    @Override public void b0(int state) {
        String status;
        switch (state) {
            case 1 -> status = "onPlayerStateChanged: STATE_IDLE.";
            case 2 -> status = "onPlayerStateChanged: STATE_BUFFERING.";
            // Ready clears videoEnded and runs progressRunnable directly on this callback's
            // thread.
            case 3 -> {
                activity.videoEnded = false;
                activity.playButton.setVisibility(View.GONE);
                activity.progressRunnable.run();
                status = "onPlayerStateChanged: Ready to play.";
            }
            // Ended shows the play button and sets videoEnded, then returns after logging only its
            // own message.
            case 4 -> {
                e4.e_2.h("onPlayerStateChanged: Video ended.");
                activity.playButton.setVisibility(View.VISIBLE);
                activity.videoEnded = true;
                return;
            }
            // Unknown states are ignored without logging.
            default -> {
                return;
            }
        }
        e4.e_2.h(status);
    }

    /**
     * The remaining callbacks are required by the interface and do nothing.
     */
    @Override public void A(w_2 videoSize) {}
    @Override public void B(v5.a_2 metadata) {}
    @Override public void K(int reason) {}
    @Override public void L(boolean playWhenReady, int state) {}
    @Override public void M(g5.d_2 attributes) {}
    @Override public void N(boolean enabled) {}
    @Override public void O(int mode) {}
    @Override public void P(w1_2 error) {}
    @Override public void Q(z1_2.a_2 commands) {}
    @Override public void R(z1_2.b_2 events) {}
    @Override public void S(m1_2 mediaMetadata) {}
    @Override public void T(o_2 deviceInfo) {}
    @Override public void V(p2_2 tracks) {}
    @Override public void W(int state) {}
    @Override public void X(t_2 parameters) {}
    @Override public void Y(j1_2 mediaItem, int reason) {}
    @Override public void Z(boolean loading) {}
    @Override public void a0(float volume) {}
    @Override public void d0(z1_2.d_2 oldPosition, z1_2.d_2 newPosition, int reason) {}
    @Override public void h0(boolean playing) {}
    @Override public void i0(int width, int height) {}
    @Override public void k0(w1_2 error) {}
    @Override public void l0(y1_2 playbackParameters) {}
    @Override public void m0(i0_2 trackGroups, r_2 trackSelections) {}
    @Override public void n0(int volume, boolean muted) {}
    @Override public void o0(boolean enabled) {}
    @Override public void p0(n2_2 timeline, int reason) {}
    @Override public void r() {}
    @Override public void s() {}
    @Override public void t(boolean enabled) {}
    @Override public void v(List cues) {}
}
