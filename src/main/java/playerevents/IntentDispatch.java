/*
 * Reports a DRM keys-loaded event to each AnalyticsListener, using the context field as the event
 * time.
 */
package playerevents;

import android.content.Context;
import android.content.Intent;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class IntentDispatch implements ListenerSet.Event<AnalyticsListener>
{
    public final Object context;
    public final Object intent;

    @Override
    public final void invoke(final AnalyticsListener obj) {
        // context is declared as Object, so it must hold an AnalyticsListener.EventTime; otherwise
        // this cast throws ClassCastException on the first listener.
        obj.onDrmKeysLoaded((AnalyticsListener.EventTime) context);
    }

    public IntentDispatch(    final  Object context,   final   Object intent) {
        this.context = context;
        this.intent = intent;
    }
}
