package playerevents;

import playerevents.b_2;

/**
 * Stores listener, value and position; c needs a b_2 argument, or the cast throws
 * ClassCastException, and then calls r.
 */
public final class PositionResumeDispatch implements u6.o_2.a_2
{
     public final   b_2.a_2 listener;
    public final   Object value;
   public final     long position;

     @Override
    public final void c(    final Object obj) {
        ((b_2)obj).r();
    }

    public PositionResumeDispatch(  final  b_2.a_2 listener,   final  Object value, final  long position) {
        this.listener = listener;
        this.value = value;
        this.position = position;
    }
}
