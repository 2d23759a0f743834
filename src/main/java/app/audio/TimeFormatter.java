/*
 * Static helper that turns a millisecond count into an "mm:ss" string.
 */
package app.audio;

import android.os.Environment;

public final class TimeFormatter {
    static {
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
    }

    public static String formatTime(int millis) {
        int seconds = millis / 1000;
        // Hours are removed from the minutes but never printed. For example, 3725000 ms gives 3725
        // s, 1 h, 2 min and 5 s, which formats as "02:05".
        int minutes = (seconds / 60) - (seconds / 3600) * 60;
        int hours = (seconds / 3600);
        seconds = seconds - hours * 3600 - minutes * 60;
        return String.format("%02d:%02d", minutes, seconds);
    }
}
