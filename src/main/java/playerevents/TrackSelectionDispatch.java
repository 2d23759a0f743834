package playerevents;

import app.media.z1_2;
import playerevents.b_2;

public final class TrackSelectionDispatch implements u6.o_2.a_2
{
     public final    b_2.a_2 listener;
    public final   int index;
    public final z1_2.d_2 oldTrack;

    public final z1_2.d_2 newTrack;
    /**
     * Calls N before f0 on the same cast listener; the argument must be a b_2 or
     * ClassCastException is thrown.
     */
    @Override
    public final void c(    final  Object obj) {
      final b_2 analyticsListener = ((b_2)obj);
        analyticsListener.N();
        analyticsListener.f0();
    }

    public TrackSelectionDispatch(    final   b_2.a_2 listener, final    int index,
                                  final z1_2.d_2 oldTrack, final z1_2.d_2 newTrack) {
        this.listener = listener;
        this.index = index;
        this.oldTrack = oldTrack;
        this.newTrack = newTrack;
    }
}
