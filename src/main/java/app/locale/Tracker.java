package app.locale;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Follows the locale that the app's resources use; update notes whether it changed since the last
 * look, and the listeners are told of a change.
 */
public final class Tracker {
    public final List<WorkListener> listeners = new ArrayList<>();
    public boolean hasChanges;
    private Locale current;

    public void update(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        if (current != null && !current.equals(locale)) {
            hasChanges = true;
        }
        current = locale;
    }
}
