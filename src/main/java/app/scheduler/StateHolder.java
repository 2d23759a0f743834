package app.scheduler;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.r_2;

/*
 * Publishes state changes to a live data and a future.
 */
public final class StateHolder implements s1.k_2 {

    public final r_2<s1.k_2.a_2> liveData;

    public final d2.c_2<s1.k_2.a_2.c_2> subject;

    public StateHolder() {
        this.liveData = new r_2<>();
        this.subject = new d2.c_2<>();

        // A value is set at construction, so the holder is never without a state.
        setState(s1.k_2.b);
    }

    public final void setState(s1.k_2.a_2 value) {
        LiveData liveData = this.liveData;
        boolean isCurrentUnset;
        synchronized (liveData.a) {
            // LiveData.k marks that no value is pending.
            isCurrentUnset = (liveData.f == LiveData.k);
            liveData.f = value;
        }
        // Schedule delivery only when no value was already pending.
        if (isCurrentUnset) {
            l.a_2.k().m(liveData.j);
        }

        // Only c_2 and a_3 values reach subject; other states only update the live data.
        if (value instanceof s1.k_2.a_2.c_2) {
            subject.k((s1.k_2.a_2.c_2) value);
        } else if (value instanceof s1.k_2.a_2.a_3) {
            s1.k_2.a_2.a_3 currentValue = (s1.k_2.a_2.a_3) value;
            subject.l(currentValue.a);
        }
    }

}
