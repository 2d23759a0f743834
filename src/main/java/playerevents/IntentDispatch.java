package playerevents;

import android.content.Context;
import android.content.Intent;

import playerevents.b_2;

public final class IntentDispatch implements u6.o_2.a_2, x8.a_2
{
    public final Object context;
    public final Object intent;

    @Override
    public final void c(final Object obj) {
        ((b_2)obj).v();
    }

    @Override
    public final Object h(final x8.i_2 task) {
        Context obj = (Context) this.context;
        Intent intent = (Intent) this.intent;
        final Object b = sb.j_2.b;
        // Retry through sb.j_2 when the platform check passes and the result code is 402
        if (!d8.g_2.a() || ((Integer) task.k()).intValue() != 402) {
            // Otherwise the task is handed back unchanged, with its original result.
            return task;
        }
        return sb.j_2.a(obj, intent).f(Runnable::run, f1.b_2.y);
    }

    public IntentDispatch(    final  Object context,   final   Object intent) {
        this.context = context;
        this.intent = intent;
    }
}
