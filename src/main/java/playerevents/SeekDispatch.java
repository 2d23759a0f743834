package playerevents;

import playerevents.b_2;

public final class SeekDispatch implements u6.o_2.a_2
{
    public final     b_2.a_2 listener;
    public final     long position;

    /**
     * Calls w; the argument must be a b_2, else ClassCastException.
     */
    @Override
    public final void c(   final    Object obj) {
        ((b_2)obj).w();
    }

    public SeekDispatch(    final   b_2.a_2 listener,    final long position) {
        this.listener = listener;
        this.position = position;
    }
}
