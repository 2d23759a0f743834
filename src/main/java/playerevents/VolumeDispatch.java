/*
 * Replays a captured event time and int to each AnalyticsListener as a repeat-mode change.
 */
package playerevents;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class VolumeDispatch implements ListenerSet.Event<AnalyticsListener>
{
    public final     AnalyticsListener.EventTime listener;
    public final     int index;
    public final     boolean flag;

    @Override
    public final void invoke(   final   AnalyticsListener obj) {
        // index is passed as the repeat-mode value, one of Player.REPEAT_MODE_OFF, REPEAT_MODE_ONE
        // or REPEAT_MODE_ALL.
        obj.onRepeatModeChanged(listener, index);
    }

    public VolumeDispatch(    final AnalyticsListener.EventTime listener, final int index, final boolean flag) {
        this.listener = listener;
        this.index = index;
        this.flag = flag;
    }
}
