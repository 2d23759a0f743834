package prefs;

import android.content.SharedPreferences;

/**
 * The app-wide preferences ("shared_file"), opened once by MyApplication.
 */
public final class PrefsHolder {
    public static SharedPreferences prefs;

    private PrefsHolder() {
    }
}
