/*
 * Replays a captured event time, long and int to each AnalyticsListener through
 * onVideoFrameProcessingOffset.
 */
package playerevents;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class UpdateDispatch implements ListenerSet.Event<AnalyticsListener>
{
    public final     AnalyticsListener.EventTime listener;
    public final     long position;
    public final     int index;

    @Override
    public final void invoke(  final  AnalyticsListener obj) {
        // position fills the total processing offset in microseconds, and index the number of
        // frames that offset was summed over.
        obj.onVideoFrameProcessingOffset(listener, position, index);
    }

    public UpdateDispatch(   final AnalyticsListener.EventTime listener,final long position,  final   int index) {
        this.listener = listener;
        this.position = position;
        this.index = index;
    }
}
