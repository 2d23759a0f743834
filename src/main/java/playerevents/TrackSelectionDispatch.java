/*
 * Reports a position discontinuity to each AnalyticsListener through both the older and the newer
 * callback.
 */
package playerevents;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class TrackSelectionDispatch implements ListenerSet.Event<AnalyticsListener>
{
     public final    AnalyticsListener.EventTime listener;
    public final   int index;
    public final Player.PositionInfo oldTrack;

    public final Player.PositionInfo newTrack;
    @Override
    public final void invoke(    final  AnalyticsListener obj) {
        // index is the discontinuity reason in both calls. Only the newer four-argument form also
        // receives the old and new Player.PositionInfo, so a listener that overrides either
        // overload is notified.
        obj.onPositionDiscontinuity(listener, index);
        obj.onPositionDiscontinuity(listener, oldTrack, newTrack, index);
    }

    public TrackSelectionDispatch(    final   AnalyticsListener.EventTime listener, final    int index,
                                  final Player.PositionInfo oldTrack, final Player.PositionInfo newTrack) {
        this.listener = listener;
        this.index = index;
        this.oldTrack = oldTrack;
        this.newTrack = newTrack;
    }
}
