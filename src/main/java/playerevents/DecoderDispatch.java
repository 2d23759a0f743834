package playerevents;

import app.media.c1_2;
import playerevents.b_2;

public final class DecoderDispatch implements u6.o_2.a_2
{

   public final   b_2.a_2 listener;
  public final   c1_2 format;
  public final   h5.i_2 decoderInfo;

  /**
   * Calls d, then A, then e0 on the same cast listener; FormatDispatch calls e and M in place of
   * the first two.
   */
  @Override
  public final void c(  final  Object obj) {
      final b_2 analyticsListener = (b_2)obj;
      analyticsListener.d();
      analyticsListener.A();
      analyticsListener.e0();
  }

  public DecoderDispatch(   final   b_2.a_2 listener,   final    c1_2 format, final  h5.i_2 decoderInfo) {
    this.listener = listener;
    this.format = format;
    this.decoderInfo = decoderInfo;
  }
}
