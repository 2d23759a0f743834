package playerevents;

import playerevents.b_2;

public final class StopDispatch implements u6.o_2.a_2
{
    public final    b_2.a_2 listener;
    public final    String source;
    public final    long startPosition;
    public final     long endPosition;

    /**
     * Calls i0 before u on one cast listener, then R; the argument must be a b_2 or
     * ClassCastException is thrown.
     */
    @Override
    public final void c(   final Object obj) {
        final b_2 analyticsListener = (b_2)obj;
        analyticsListener.i0();
        analyticsListener.u();
        com.telteza.videoeditor.R();
    }

    public StopDispatch(   final b_2.a_2 listener,   final String source, final  long startPosition,    final long endPosition) {
        this.listener = listener;
        this.source = source;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
    }
}
