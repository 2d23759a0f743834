/*
 * Replays a captured event time, output object and long to each AnalyticsListener as a
 * first-rendered-frame event.
 */
package playerevents;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PositionResumeDispatch implements ListenerSet.Event<AnalyticsListener>
{
     public final   AnalyticsListener.EventTime listener;
    public final   Object value;
   public final     long position;

     @Override
    public final void invoke(    final AnalyticsListener obj) {
        // value is passed as the output the frame was rendered to, and position as the render time
        // in milliseconds, following the callback's parameter order.
        obj.onRenderedFirstFrame(listener, value, position);
    }

    public PositionResumeDispatch(  final  AnalyticsListener.EventTime listener,   final  Object value, final  long position) {
        this.listener = listener;
        this.value = value;
        this.position = position;
    }
}
