/*
 * Reports an audio underrun to each AnalyticsListener from a captured event time and three
 * numbers.
 */
package playerevents;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class ResetDispatch implements ListenerSet.Event<AnalyticsListener> {
   public final AnalyticsListener.EventTime listener;
    public final  int windowIndex;
    public final  long position;
    public final  long duration;

    @Override
    public final void invoke(    final AnalyticsListener obj) {
        // The values are placed by position in onAudioUnderrun's signature: windowIndex is the
        // buffer size, position is the buffer duration in milliseconds, and duration is the time
        // elapsed since the last feed.
        obj.onAudioUnderrun(listener, windowIndex, position, duration);
    }

    public ResetDispatch(   final   AnalyticsListener.EventTime listener,  final int windowIndex, final long position,   final long duration) {
        this.listener = listener;
        this.windowIndex = windowIndex;
        this.position = position;
        this.duration = duration;
    }
}
