package playerevents;

import app.media.c1_2;
import playerevents.b_2;

public final class FormatDispatch implements u6.o_2.a_2
{

   public final   b_2.a_2 listener;
  public final   c1_2 format;
  public final   h5.i_2 decoderInfo;

  @Override
  public final void c(  final Object obj) {
      final b_2 analyticsListener = (b_2)obj;
      analyticsListener.e();
      analyticsListener.M();
      analyticsListener.e0();
  }

  public FormatDispatch(   final   b_2.a_2 listener,   final    c1_2 format, final  h5.i_2 decoderInfo) {
    this.listener = listener;
    this.format = format;
    this.decoderInfo = decoderInfo;
  }
}
