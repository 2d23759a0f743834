/*
 * Replays a captured event time, boolean and int to each AnalyticsListener through
 * onPlayerStateChanged.
 */
package playerevents;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class RepeatDispatch implements ListenerSet.Event<AnalyticsListener>
{
    public final     AnalyticsListener.EventTime listener;
    public final     boolean flag;
    public final     int mode;

    @Override
    public final void invoke(   final AnalyticsListener obj) {
        // flag is passed as the play-when-ready argument and mode as the playback state, in that
        // order.
        obj.onPlayerStateChanged(listener, flag, mode);
    }

    public RepeatDispatch(    final   AnalyticsListener.EventTime listener,    final boolean flag, final   int mode) {
        this.listener = listener;
        this.flag = flag;
        this.mode = mode;
    }
}
