/*
 * Stores the chosen language code in the "SP" preferences. It then sets the JVM default locale and
 * updates the configuration of both the given context's resources and the application's resources,
 * so strings loaded after the call come out in that language.
 */
package com.brirorex.app_new.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

/**
 * Writes the app language (1 zh_CN, 2 zh_TW, 3 en; 0 is English too) and applies it.
 */
public class LanguageUtils {

    /**
     * Package-visible so LanguageHelper reads and this class writes the same preference key.
     */
    static final String LANGUAGE_KEY = "language";

    public static void setLanguage(Context context, int language) {
        SharedPrefsUtil.put("SP", LANGUAGE_KEY, language);
        Locale locale = toLocale(language);
        Locale.setDefault(locale);
        apply(context.getResources(), locale);
        apply(context.getApplicationContext().getResources(), locale);
    }

    /** The locale the device or app runs in now. */
    public static Locale getLocale(Context context) {
        Configuration config = context.getResources().getConfiguration();
        // API 24 and later keep a list of locales, whose first entry is the main one; older
        // versions have a single locale field.
        return Build.VERSION.SDK_INT >= 24 ? config.getLocales().get(0) : config.locale;
    }

    static Locale toLocale(int language) {
        switch (language) {
            case 1:
                return Locale.SIMPLIFIED_CHINESE;
            case 2:
                return Locale.TRADITIONAL_CHINESE;
            // 0, 3 and any other code all map to English.
            default:
                return Locale.ENGLISH;
        }
    }

    private static void apply(Resources resources, Locale locale) {
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
