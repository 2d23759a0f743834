package playerevents;

import playerevents.b_2;

public final class LoopDispatch implements u6.o_2.a_2
{
    public final    b_2.a_2 listener;
    public final     boolean enabled;

    /**
     * The argument must be a b_2; any other type throws ClassCastException.
     */
    @Override
    public final void c(    final Object obj) {
        ((b_2)obj).J();
    }

    public LoopDispatch(    final   b_2.a_2 listener, final boolean enabled) {
        this.listener = listener;
        this.enabled = enabled;
    }
}
