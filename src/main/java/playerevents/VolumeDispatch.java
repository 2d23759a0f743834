package playerevents;

import playerevents.b_2;

public final class VolumeDispatch implements u6.o_2.a_2
{
    public final     b_2.a_2 listener;
    public final     int index;
    public final     boolean flag;

    /**
     * Calls j; a non-b_2 argument throws ClassCastException before the call.
     */
    @Override
    public final void c(   final   Object obj) {
        ((b_2)obj).j();
    }

    public VolumeDispatch(    final b_2.a_2 listener, final int index, final boolean flag) {
        this.listener = listener;
        this.index = index;
        this.flag = flag;
    }
}
