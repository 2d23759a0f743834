package playerevents;

import playerevents.b_2;

public final class StopPlaybackDispatch implements u6.o_2.a_2 {
    public final    b_2.a_2 listener;
    public final     boolean flag;

    /**
     * The argument must be a b_2; any other type throws ClassCastException.
     */
    @Override
    public final void c(   final   Object obj) {
        ((b_2)obj).p0();
    }

    public StopPlaybackDispatch( final b_2.a_2 listener, final boolean flag) {
        this.listener = listener;
        this.flag = flag;
    }
}
