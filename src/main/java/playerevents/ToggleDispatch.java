package playerevents;

import playerevents.b_2;

public final class ToggleDispatch implements u6.o_2.a_2
{
  public final int kind;
  public final  b_2.a_2 listener;
  public final    Object payload;

  @Override
  public final void c(  final Object obj) {
    switch(kind) {

      default:  ((b_2)obj).B();
      break;
      case 0:  ((b_2)obj).G();
        break;
    }
  }
  public ToggleDispatch(   final    b_2.a_2 listener,  final    Object payload,final int kind) {
   this.kind = kind;
    this.listener = listener;
    this.payload = payload;
  }
}
