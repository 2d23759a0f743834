package playerevents;

import playerevents.b_2;

public final class ShuffleDispatch implements u6.o_2.a_2
{
    public final     b_2.a_2 listener;
    public final     boolean flag;
    public final     int mode;

    /**
     * Calls x0; the argument must be a b_2 or the cast throws ClassCastException.
     */
    @Override
    public final void c(  final  Object obj) {
        ((b_2)obj).x0();
    }

    public ShuffleDispatch(    final   b_2.a_2 listener,  final  boolean flag,  final int mode) {
        this.listener = listener;
        this.flag = flag;
        this.mode = mode;
    }
}
