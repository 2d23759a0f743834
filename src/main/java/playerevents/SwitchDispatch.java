/*
 * Sends one of two player events to each AnalyticsListener, chosen by index: 0 reports a seek
 * start, and any other value reports a video size change.
 */
package playerevents;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;

public final class SwitchDispatch implements ListenerSet.Event<AnalyticsListener> {
    public final int index;
    public final AnalyticsListener.EventTime listener;
    public final Object repeatMode;

    @Override
    public final void invoke(final AnalyticsListener obj) {
        // For index 0 the payload is never read. For any other index it must be a VideoSize; the
        // VideoSize form is called first, then its width, height, rotation and pixel ratio feed
        // the older four-value onVideoSizeChanged overload.
        switch (index) {

            case 0: {
                obj.onSeekStarted(listener);
                break;
            }
            default: {
                final VideoSize eventData = (VideoSize) repeatMode;
                obj.onVideoSizeChanged(listener, eventData);
                obj.onVideoSizeChanged(listener, eventData.width, eventData.height, eventData.unappliedRotationDegrees, eventData.pixelWidthHeightRatio);
                break;
            }
        }
    }

    public SwitchDispatch(   final AnalyticsListener.EventTime listener, final    Object repeatMode,final  int index) {
        this.index = index;
        this.listener = listener;
        this.repeatMode = repeatMode;
    }
}
