/*
 * Delivers a video input format change to an AnalyticsListener through three callbacks: the
 * two-argument form, the form that also carries the DecoderReuseEvaluation, and the generic
 * decoder callback tagged C.TRACK_TYPE_VIDEO. The fields are captured at construction, so the same
 * event can be replayed to every listener in a ListenerSet.
 */
package playerevents;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class DecoderDispatch implements ListenerSet.Event<AnalyticsListener>
{

   public final   AnalyticsListener.EventTime listener;
  public final   Format format;
  public final   DecoderReuseEvaluation decoderInfo;

  @Override
  public final void invoke(  final  AnalyticsListener obj) {
      obj.onVideoInputFormatChanged(listener, format);
      obj.onVideoInputFormatChanged(listener, format, decoderInfo);
      obj.onDecoderInputFormatChanged(listener, C.TRACK_TYPE_VIDEO, format);
  }

  public DecoderDispatch(   final   AnalyticsListener.EventTime listener,   final    Format format, final  DecoderReuseEvaluation decoderInfo) {
    this.listener = listener;
    this.format = format;
    this.decoderInfo = decoderInfo;
  }
}
