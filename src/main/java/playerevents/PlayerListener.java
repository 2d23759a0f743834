/*
 * Defines one listener type that combines ExoPlayer's player, media-source, bandwidth-meter and
 * DRM-session listener interfaces. It adds its own callbacks for decoders, audio and video format
 * changes, dropped frames, loading, seeking and errors. The inherited ExoPlayer methods have
 * default bodies, but every method declared here is abstract, so an implementation must define all
 * of them to compile.
 */
package playerevents;

import android.os.Looper;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;

import java.util.List;

/**
 * Listener of changes in playback.
 */
public interface PlayerListener extends Player.Listener, com.google.android.exoplayer2.source.MediaSourceEventListener, com.google.android.exoplayer2.upstream.BandwidthMeter.EventListener, com.google.android.exoplayer2.drm.DrmSessionEventListener {

    void onDecoderName(String decoderName);

    void onDecoderInitialized(String s, long l, long l2);

    void onDecoderEnabled(com.google.android.exoplayer2.decoder.DecoderCounters counters);

    void onDecoderDisabled(com.google.android.exoplayer2.decoder.DecoderCounters counters);

    void onDroppedFrames(int droppedFrames, long elapsedMs, long l);

    void onDroppedFrameCount(int i, long l);

    void onVideoInputFormatChanged(Format format, com.google.android.exoplayer2.decoder.DecoderReuseEvaluation decoderInfo);

    void onVideoFrameProcessed(long timestamp, int loadCode);


    void onReady();

    void onCodecReleased(String name);

    void onAudioInputFormatChanged(Format format,
                                   com.google.android.exoplayer2.decoder.DecoderReuseEvaluation decoderInfo);

    void onSkipSilence();


    /**
     * This method receives a list of media period identifiers plus a single one, not text cues.
     */
    void onCuesChanged(List<com.google.android.exoplayer2.source.MediaSource.MediaPeriodId> cues,
                                 com.google.android.exoplayer2.source.MediaSource.MediaPeriodId cue);

    void onRenderedFirstFrame(Object surface, long renderTimeMs);

    void onPlayerReady(Player player, Looper eventLooper);

    void onLoadStarted(String source, long loadTaskId,
                                 long l);

    void onAudioEnabled(com.google.android.exoplayer2.decoder.DecoderCounters counters);


    /**
     * onError, onAudioError and onVideoError each take a plain Exception, so callers are not
     * limited to ExoPlayer's own exception types.
     */
    void onError(Exception e);

    void onSeek(long position);

    void onAudioDisabled(com.google.android.exoplayer2.decoder.DecoderCounters counters);

    void onAudioError(Exception e);

    void onVideoError(Exception e);
}
