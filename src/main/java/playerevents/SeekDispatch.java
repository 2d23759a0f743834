/*
 * Replays a captured event time and long to each AnalyticsListener through
 * onAudioPositionAdvancing.
 */
package playerevents;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class SeekDispatch implements ListenerSet.Event<AnalyticsListener>
{
    public final     AnalyticsListener.EventTime listener;
    public final     long position;

    @Override
    public final void invoke(   final    AnalyticsListener obj) {
        // position is passed as the callback's playout start time, in system-clock milliseconds.
        obj.onAudioPositionAdvancing(listener, position);
    }

    public SeekDispatch(    final   AnalyticsListener.EventTime listener,    final long position) {
        this.listener = listener;
        this.position = position;
    }
}
