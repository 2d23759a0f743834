/*
 * Reports an audio error to each AnalyticsListener, with kind choosing which callback is used.
 */
package playerevents;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class ToggleDispatch implements ListenerSet.Event<AnalyticsListener>
{
  public final int kind;
  public final  AnalyticsListener.EventTime listener;
  public final    Object payload;

  @Override
  public final void invoke(  final AnalyticsListener obj) {
    // kind 0 goes to onAudioSinkError and every other value goes to onAudioCodecError. In both
    // cases payload must be an Exception, or the cast throws ClassCastException.
    switch(kind) {

      default:  obj.onAudioCodecError(listener, (Exception) payload);
      break;
      case 0:  obj.onAudioSinkError(listener, (Exception) payload);
        break;
    }
  }
  public ToggleDispatch(   final    AnalyticsListener.EventTime listener,  final    Object payload,final int kind) {
   this.kind = kind;
    this.listener = listener;
    this.payload = payload;
  }
}
