package playerevents;

import playerevents.b_2;

public final class ReleaseDispatch implements u6.o_2.a_2
{
   public final   b_2.a_2 listener;
   public final   v5.a_2    track;
    /**
     * The argument must be a b_2 or the cast throws ClassCastException before j0 is called.
     */
    @Override
    public final void c(   final Object obj) {
        ((b_2)obj).j0();
    }

    public ReleaseDispatch(    final b_2.a_2 listener,   final v5.a_2 track) {
        this.listener = listener;
        this.track = track;
    }
}
