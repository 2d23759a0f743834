/*
 * Replays a captured event time and Metadata object to each AnalyticsListener through onMetadata.
 */
package playerevents;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class ReleaseDispatch implements ListenerSet.Event<AnalyticsListener>
{
   public final   AnalyticsListener.EventTime listener;
   public final   com.google.android.exoplayer2.metadata.Metadata    track;
    @Override
    public final void invoke(   final AnalyticsListener obj) {
        // The same Metadata reference is handed to every listener in turn.
        obj.onMetadata(listener, track);
    }

    public ReleaseDispatch(    final AnalyticsListener.EventTime listener,   final com.google.android.exoplayer2.metadata.Metadata track) {
        this.listener = listener;
        this.track = track;
    }
}
