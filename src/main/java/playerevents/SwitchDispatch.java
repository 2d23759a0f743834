package playerevents;

import playerevents.b_2;

public final class SwitchDispatch implements u6.o_2.a_2 {
    public final int index;
    public final b_2.a_2 listener;
    public final Object repeatMode;

    @Override
    public final void c(final Object obj) {
        // Index 0 calls only m; any other index also casts repeatMode to v6.w_2, so that field
        // must hold one, then calls s0 before O.
        switch (index) {

            case 0: {
                ((b_2)obj).m();
                break;
            }
            default: {
                final v6.w_2 eventData = (v6.w_2) repeatMode;
                final b_2 analyticsListener = (b_2) obj;
                analyticsListener.s0();
                final int mode = eventData.u;
                analyticsListener.O();
                break;
            }
        }
    }

    public SwitchDispatch(   final b_2.a_2 listener, final    Object repeatMode,final  int index) {
        this.index = index;
        this.listener = listener;
        this.repeatMode = repeatMode;
    }
}
