package playerevents;

import android.os.Looper;

import app.media.c1_2;
import app.media.z1_2;

import java.util.List;

/**
 * Listener of changes in playback.
 */
public interface PlayerListener extends z1_2.c_2, e6.u_2, t6.e_2.a_2, i5.m_2 {

    /**
     * No method here has a default body, so an implementation must supply all of these as well as
     * every method of the four extended interfaces.
     */
    void onDecoderName(String decoderName);

    void onDecoderInitialized(String s, long l, long l2);

    void onDecoderEnabled(h5.e_2 counters);

    void onDecoderDisabled(h5.e_2 counters);

    void onDroppedFrames(int droppedFrames, long elapsedMs, long l);

    void onDroppedFrameCount(int i, long l);

    void onVideoInputFormatChanged(c1_2 format, h5.i_2 decoderInfo);

    void onVideoFrameProcessed(long timestamp, int loadCode);


    void onReady();

    void onCodecReleased(String name);

    void onAudioInputFormatChanged(c1_2 format,
                                   h5.i_2 decoderInfo);

    void onSkipSilence();


    void onCuesChanged(List<e6.o_2.b_2> cues,
                                 e6.o_2.b_2 cue);

    void onRenderedFirstFrame(Object surface, long renderTimeMs);

    void onPlayerReady(z1_2 player, Looper eventLooper);

    void onLoadStarted(String source, long loadTaskId,
                                 long l);

    void onAudioEnabled(h5.e_2 counters);


    void onError(Exception e);

    void onSeek(long position);

    void onAudioDisabled(h5.e_2 counters);

    void onAudioError(Exception e);

    void onVideoError(Exception e);
}
