package playerevents;

import playerevents.b_2;

public final class UpdateDispatch implements u6.o_2.a_2
{
    public final     b_2.a_2 listener;
    public final     long position;
    public final     int index;

    /**
     * Calls a0; the argument must be a b_2 or the cast throws ClassCastException.
     */
    @Override
    public final void c(  final  Object obj) {
        ((b_2)obj).a0();
    }

    public UpdateDispatch(   final b_2.a_2 listener,final long position,  final   int index) {
        this.listener = listener;
        this.position = position;
        this.index = index;
    }
}
