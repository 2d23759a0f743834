/*
 * Reports a video decoder initialization to each AnalyticsListener through the four-argument,
 * three-argument and generic track-typed callbacks.
 */
package playerevents;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PrepareDispatch implements ListenerSet.Event<AnalyticsListener>
{
public final     AnalyticsListener.EventTime listener;
    public final     String source;
    public final long startPosition;
    public final long endPosition;

    @Override
    public final void invoke( final AnalyticsListener obj) {
        // startPosition reaches only the four-argument form, as the initialization timestamp. The
        // other two calls receive endPosition as the initialization duration, and the generic call
        // is tagged C.TRACK_TYPE_VIDEO.
        obj.onVideoDecoderInitialized(listener, source, startPosition, endPosition);
        obj.onVideoDecoderInitialized(listener, source, endPosition);
        obj.onDecoderInitialized(listener, C.TRACK_TYPE_VIDEO, source, endPosition);
    }

    public PrepareDispatch(    final AnalyticsListener.EventTime listener,  final String source,  final long startPosition, final  long endPosition) {
        this.listener = listener;
        this.source = source;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
    }
}
