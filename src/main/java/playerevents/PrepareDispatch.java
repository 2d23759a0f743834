package playerevents;

import playerevents.b_2;

public final class PrepareDispatch implements u6.o_2.a_2
{
public final     b_2.a_2 listener;
    public final     String source;
    public final long startPosition;
    public final long endPosition;

    /**
     * Calls t0 before S on the same cast listener, then R; a non-b_2 argument throws before either
     * call.
     */
    @Override
    public final void c( final Object obj) {
         b_2 analyticsListener = (b_2)obj;
        analyticsListener.t0();
        analyticsListener.S();
        com.telteza.videoeditor.R();
    }

    public PrepareDispatch(    final b_2.a_2 listener,  final String source,  final long startPosition, final  long endPosition) {
        this.listener = listener;
        this.source = source;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
    }
}
