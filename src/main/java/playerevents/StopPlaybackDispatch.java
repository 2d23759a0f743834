/*
 * Replays a captured event time and boolean to each AnalyticsListener through onIsPlayingChanged.
 */
package playerevents;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class StopPlaybackDispatch implements ListenerSet.Event<AnalyticsListener> {
    public final    AnalyticsListener.EventTime listener;
    public final     boolean flag;

    @Override
    public final void invoke(   final   AnalyticsListener obj) {
        // flag is the new is-playing state; true tells listeners that playback is now running.
        obj.onIsPlayingChanged(listener, flag);
    }

    public StopPlaybackDispatch( final AnalyticsListener.EventTime listener, final boolean flag) {
        this.listener = listener;
        this.flag = flag;
    }
}
