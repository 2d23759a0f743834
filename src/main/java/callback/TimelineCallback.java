package callback;

import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * The players that the editor's timeline pauses while it is dragged and then seeks: the video,
 * and the chosen audio track once there is one.
 */
public final class TimelineCallback {
    public final SimpleExoPlayer player;
    public SimpleExoPlayer audioPlayer;
    public boolean wasPlaying;

    public TimelineCallback(SimpleExoPlayer player) {
        this.player = player;
    }
}
