package playerevents;

import playerevents.b_2;

public final class MuteDispatch implements u6.o_2.a_2
{
    public final    b_2.a_2 listener;
    public final   boolean muted;

    /**
     * Calls E; a non-b_2 argument throws ClassCastException.
     */
    @Override
    public final void c(    final Object obj) {
        ((b_2)obj).E();
    }

    public MuteDispatch(    final   b_2.a_2 listener, final  boolean muted) {
        this.listener = listener;
        this.muted = muted;
    }
}
