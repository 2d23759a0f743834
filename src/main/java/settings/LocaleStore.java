package settings;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

/**
 * Keeps the locale that the app shows its text in.
 */
public final class LocaleStore {
    private static final String PREFS = "locale";
    private static final String KEY = "app_locale";

    private LocaleStore() {
    }

    /** The device's locale, which the app uses until one is saved. */
    public static Locale getAppLocale(Context context) {
        return Locale.getDefault();
    }

    /** The saved locale, or null when none was saved. */
    public static Locale getSavedLocale(Context context) {
        String tag = prefs(context).getString(KEY, null);
        return tag == null ? null : Locale.forLanguageTag(tag);
    }

    public static void saveLocale(Context context, Locale locale) {
        prefs(context).edit().putString(KEY, locale.toLanguageTag()).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
