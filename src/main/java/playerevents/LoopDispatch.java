/*
 * Replays a captured event time and boolean to each AnalyticsListener as a shuffle-mode change.
 */
package playerevents;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class LoopDispatch implements ListenerSet.Event<AnalyticsListener>
{
    public final    AnalyticsListener.EventTime listener;
    public final     boolean enabled;

    @Override
    public final void invoke(    final AnalyticsListener obj) {
        // enabled is passed straight through as the new shuffle state, with no comparison against
        // any previous value.
        obj.onShuffleModeChanged(listener, enabled);
    }

    public LoopDispatch(    final   AnalyticsListener.EventTime listener, final boolean enabled) {
        this.listener = listener;
        this.enabled = enabled;
    }
}
