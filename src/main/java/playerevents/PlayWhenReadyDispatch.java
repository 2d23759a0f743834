/*
 * Reports a loading-state change with the captured boolean to each AnalyticsListener.
 */
package playerevents;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PlayWhenReadyDispatch implements ListenerSet.Event<AnalyticsListener>
{
    public final     AnalyticsListener.EventTime listener;
    public final     boolean playWhenReady;

    @Override
    public final void invoke(  final AnalyticsListener obj) {
        // Both the older onLoadingChanged and the newer onIsLoadingChanged receive the same value,
        // so a listener that overrides either one gets the event.
        obj.onLoadingChanged(listener, playWhenReady);
        obj.onIsLoadingChanged(listener, playWhenReady);
    }

    public PlayWhenReadyDispatch(    final AnalyticsListener.EventTime listener, final     boolean playWhenReady) {
        this.listener = listener;
        this.playWhenReady = playWhenReady;
    }
}
