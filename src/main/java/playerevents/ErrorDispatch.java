package playerevents;

import playerevents.b_2;

/**
 * Holds a listener and an error; c casts its argument to b_2, so any other type throws
 * ClassCastException.
 */
public final class ErrorDispatch implements u6.o_2.a_2
{
    public final     b_2.a_2 listener;
    public final     Exception error;

    @Override
    public final void c(   final Object obj)
    {
        ((b_2)obj).X();
    }

    public ErrorDispatch(   final b_2.a_2 listener,   final Exception error) {
        this.listener = listener;
        this.error = error;
    }
}
