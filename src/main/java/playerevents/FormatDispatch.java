/*
 * Delivers an audio input format change to an AnalyticsListener through three callbacks: the
 * two-argument form, the form with the DecoderReuseEvaluation, and the generic decoder callback
 * tagged C.TRACK_TYPE_AUDIO. The arguments are fixed at construction, so each listener in a
 * ListenerSet receives identical values.
 */
package playerevents;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class FormatDispatch implements ListenerSet.Event<AnalyticsListener>
{

   public final   AnalyticsListener.EventTime listener;
  public final   Format format;
  public final   DecoderReuseEvaluation decoderInfo;

  @Override
  public final void invoke(  final AnalyticsListener obj) {
      obj.onAudioInputFormatChanged(listener, format);
      obj.onAudioInputFormatChanged(listener, format, decoderInfo);
      obj.onDecoderInputFormatChanged(listener, C.TRACK_TYPE_AUDIO, format);
  }

  public FormatDispatch(   final   AnalyticsListener.EventTime listener,   final    Format format, final  DecoderReuseEvaluation decoderInfo) {
    this.listener = listener;
    this.format = format;
    this.decoderInfo = decoderInfo;
  }
}
