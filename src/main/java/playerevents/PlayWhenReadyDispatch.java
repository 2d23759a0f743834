package playerevents;

import playerevents.b_2;

public final class PlayWhenReadyDispatch implements u6.o_2.a_2
{
    public final     b_2.a_2 listener;
    public final     boolean playWhenReady;

    @Override
    public final void c(  final Object obj) {
        final b_2 analyticsListener = (b_2)obj;
        analyticsListener.p();
        analyticsListener.I();
    }

    public PlayWhenReadyDispatch(    final b_2.a_2 listener, final     boolean playWhenReady) {
        this.listener = listener;
        this.playWhenReady = playWhenReady;
    }
}
