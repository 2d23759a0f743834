package playerevents;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PrepareDispatch implements ListenerSet.Event<AnalyticsListener>
{
public final     AnalyticsListener.EventTime listener;
    public final     String source;
    public final long startPosition;
    public final long endPosition;

    /**
     * Calls t0 before S on the same cast listener, then R; a non-b_2 argument throws before either
     * call.
     */
    @Override
    public final void invoke( final AnalyticsListener obj) {
         AnalyticsListener analyticsListener = obj;
        analyticsListener.onVideoDecoderInitialized(listener, source, startPosition, endPosition);
        analyticsListener.onVideoDecoderInitialized(listener, source, endPosition);
        analyticsListener.onDecoderInitialized(listener, 2, source, endPosition);
    }

    public PrepareDispatch(    final AnalyticsListener.EventTime listener,  final String source,  final long startPosition, final  long endPosition) {
        this.listener = listener;
        this.source = source;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
    }
}
