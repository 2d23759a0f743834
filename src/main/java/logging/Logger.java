package logging;

import android.util.Log;

/**
 * Debug log of the trim screens.
 */
public final class Logger {
    private Logger() {
    }

    public static void log(String message) {
        Log.d("TAG", message);
    }
}
