package timeutil;

import java.util.Locale;

/**
 * The trimmer's range labels: a time in whole seconds as "mm:ss", or "hh:mm:ss" from one hour up.
 */
public final class TimeFormatter {
    private TimeFormatter() {
    }

    public static String format(long seconds) {
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }
}
