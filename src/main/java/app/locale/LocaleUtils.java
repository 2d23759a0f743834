/*
 * Returns a context whose resources use the app locale, taken from LocaleStore's saved value, or
 * the app locale itself, which is then saved. When the configuration's first locale already
 * matches, the given context comes back unchanged; otherwise a LocaleContextWrapper is created and
 * a configuration context is made from it. From API 26 the process-wide default LocaleList is also
 * replaced.
 */
package app.locale;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

import settings.LocaleStore;

public final class LocaleUtils {

    public static Context applyLocale(Context context) {
        Context baseContext = context;
        Configuration configuration = baseContext.getResources().getConfiguration();
        Locale currentSystemLocale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            currentSystemLocale = configuration.getLocales().get(0);
        } else {
            currentSystemLocale = configuration.locale;
        }
        Locale appLocal = LocaleStore.getAppLocale(context);
        Locale saved = LocaleStore.getSavedLocale(context);
        if (saved != null) {
            appLocal = saved;
        } else {
            LocaleStore.saveLocale(context, appLocal);
        }
        // Nothing to change when the configuration already uses the app locale.
        if (currentSystemLocale.toString().equalsIgnoreCase(appLocal.toString())) {
            return baseContext;
        }
        final Locale locale = appLocal;
        Context currentContext;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            currentContext = new LocaleContextWrapper(baseContext);
            // Changing defaults and users configuration
            LocaleList localeList = new LocaleList(locale);
            // Sets the process-wide default, so Locale-dependent code outside this context also
            // sees the app locale.
            LocaleList.setDefault(localeList);
            configuration = new Configuration();
            configuration.setLocale(locale);
            configuration.setLocales(localeList);
            currentContext = currentContext.createConfigurationContext(configuration);
        } else {
            currentContext = new LocaleContextWrapper(baseContext);
            configuration = new Configuration();
            configuration.setLocale(locale);
            currentContext = currentContext.createConfigurationContext(configuration);
        }
        return currentContext;
    }
}
