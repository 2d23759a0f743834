/*
 * Captures an event time and an exception and reports them to each listener in a ListenerSet
 * through onDrmSessionManagerError.
 */
package playerevents;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class ErrorDispatch implements ListenerSet.Event<AnalyticsListener>
{
    public final     AnalyticsListener.EventTime listener;
    public final     Exception error;

    @Override
    public final void invoke(   final AnalyticsListener obj)
    {
        // The exception reference is passed unchanged, so every listener receives the same
        // instance.
        obj.onDrmSessionManagerError(listener, error);
    }

    public ErrorDispatch(   final AnalyticsListener.EventTime listener,   final Exception error) {
        this.listener = listener;
        this.error = error;
    }
}
