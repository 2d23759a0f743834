/*
 * Refreshes a Tracker from a context and, if hasChanges is set afterwards, calls onWorkCancelled
 * on each registered listener.
 */
package app.locale;

import android.content.Context;

public final class ListenerNotifyRunnable implements Runnable {

    public final Tracker tracker;
    public final Context context;

    public ListenerNotifyRunnable(Tracker tracker, Context context) {
        this.tracker = tracker;
        this.context = context;
    }

    @Override
    public void run() {
        // update runs first, so the flag below is read after the refresh.
        tracker.update(context);
        // Notify listeners only once per pending change, then clear the flag.
        if (tracker.hasChanges) {
            for (WorkListener listener : tracker.listeners) {
                listener.onWorkCancelled();
            }
            tracker.hasChanges = false;
        }
    }
}
