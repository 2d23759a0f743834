package playerevents;

import playerevents.b_2;

/**
 * Holds window index, position and duration; c needs a b_2 argument, else ClassCastException, and
 * calls o0.
 */
public final class ErrorSeekDispatch implements u6.o_2.a_2 {
    public final b_2.a_2 listener;
    public final int windowIndex;
    public final long position;
    public final long duration;

    @Override
    public final void c(final Object obj) {
        ((b_2)obj).o0();
    }

    public ErrorSeekDispatch(   final    b_2.a_2 listener,    final  int windowIndex, final   long position,   final   long duration) {
        this.listener = listener;
        this.windowIndex = windowIndex;
        this.position = position;
        this.duration = duration;
    }
}
