package com.brirorex.app_new.utils;

import android.content.Context;

/**
 * Reads the app language that LanguageUtils stored.
 */
public class LanguageHelper {

    private static final LanguageHelper INSTANCE = new LanguageHelper();

    /**
     * The context is not used; every caller shares one instance.
     */
    public static LanguageHelper getInstance(Context context) {
        return INSTANCE;
    }

    /** 0 (not chosen, English), 1 zh_CN, 2 zh_TW or 3 en. */
    public int getLanguageType() {
        // Reads the same "SP" file and key that LanguageUtils.setLanguage writes.
        int language = SharedPrefsUtil.getInt("SP", LanguageUtils.LANGUAGE_KEY);
        // A negative stored value counts as 0, which is English.
        return language < 0 ? 0 : language;
    }

    public int getLanguageIndex() {
        return getLanguageType();
    }

    /** "zh_CN", "zh_TW" or "en". */
    public String getLanguageName() {
        switch (getLanguageType()) {
            case 1:
                return "zh_CN";
            case 2:
                return "zh_TW";
            // 0, 3 and any other value all give "en".
            default:
                return "en";
        }
    }

    /** The "ln" value sent with each request. */
    public String getLanguageCode() {
        return getLanguageName();
    }
}
