/*
 * Replays a captured event time and boolean to each AnalyticsListener as a skip-silence change.
 */
package playerevents;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class MuteDispatch implements ListenerSet.Event<AnalyticsListener>
{
    public final    AnalyticsListener.EventTime listener;
    public final   boolean muted;

    @Override
    public final void invoke(    final AnalyticsListener obj) {
        // muted is forwarded unchanged as the new skip-silence setting, so true tells listeners
        // that silence skipping is on.
        obj.onSkipSilenceEnabledChanged(listener, muted);
    }

    public MuteDispatch(    final   AnalyticsListener.EventTime listener, final  boolean muted) {
        this.listener = listener;
        this.muted = muted;
    }
}
