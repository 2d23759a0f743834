/*
 * Replays a captured event time and three numbers to each AnalyticsListener through
 * onBandwidthEstimate.
 */
package playerevents;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class ErrorSeekDispatch implements ListenerSet.Event<AnalyticsListener> {
    public final AnalyticsListener.EventTime listener;
    public final int windowIndex;
    public final long position;
    public final long duration;

    @Override
    public final void invoke(final AnalyticsListener obj) {
        // The fields fill the callback's int and two long arguments by position: windowIndex
        // first, then position, then duration.
        obj.onBandwidthEstimate(listener, windowIndex, position, duration);
    }

    public ErrorSeekDispatch(   final    AnalyticsListener.EventTime listener,    final  int windowIndex, final   long position,   final   long duration) {
        this.listener = listener;
        this.windowIndex = windowIndex;
        this.position = position;
        this.duration = duration;
    }
}
