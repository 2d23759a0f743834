/*
 * Context wrapper whose resources come from a configuration built for the app locale. A locale
 * saved in LocaleStore wins over getAppLocale; if none is saved, the app locale is saved, so later
 * calls pick the same one.
 */
package app.locale;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

import settings.LocaleStore;

public final class LocaleContextWrapper extends ContextWrapper {

    public LocaleContextWrapper(Context base) {
        super(base);
    }

    @Override
    public Resources getResources() {
        Locale locale = LocaleStore.getAppLocale(this);
        Locale saved = LocaleStore.getSavedLocale(this);
        if (saved != null) {
            locale = saved;
        } else {
            LocaleStore.saveLocale(this, locale);
        }

        final Configuration configuration;
        // From API 26 the locale is set as a one-entry LocaleList; older releases use setLocale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            configuration = new Configuration();
            configuration.setLocales(new LocaleList(locale));
        } else {
            configuration = new Configuration();
            configuration.setLocale(locale);
        }
        return createConfigurationContext(configuration).getResources();
    }
}
