/*
 * Holds the app's locale in a lazily created singleton: load reads the device configuration, and
 * getLocale and getLocaleTag serve the cached values until load runs again. Before the first load,
 * the locale, language and country are all null.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

public class LocaleManager {
    private static LocaleManager instance;
    private Locale locale;
    private String language;
    private String country;
    private String customLocale;

    private LocaleManager(){}

    public static LocaleManager getInstance() {
        if (instance == null) {
            instance = new LocaleManager();
        }

        return instance;
    }

    /**
     * Maps the legacy codes that java.util.Locale reports for Hebrew, Indonesian and Yiddish to
     * their current codes, so "iw" becomes "he"; other codes pass through unchanged.
     */
    private String normalizeLanguage(String language) {
        if (language.equalsIgnoreCase("iw")) {
            return "he";
        }

        if (language.equalsIgnoreCase("in")) {
            return "id";
        }

        if (language.equalsIgnoreCase("ji")) {
            return "yi";
        }

        return language;
    }

    public void clearCustomLocale() {
        customLocale = null;
    }

    public Locale getLocale() {
        return locale;
    }

    /**
     * A non-empty custom tag wins; otherwise the result is language-country, such as "he-IL", or
     * "en-" when the country is empty.
     */
    public String getLocaleTag(){
        if(!TextUtils.isEmpty(customLocale)){
            return customLocale;
        }
        return language + "-" + country;
    }

    public void load(Context context) {
        Resources resources = context.getResources();
        // country always comes from the primary configuration locale, while on API 24 and above
        // the locale is the first entry of the locale list.
        country = resources.getConfiguration().locale.getCountry();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = resources.getConfiguration().getLocales().get(0);
        } else {
            locale = resources.getConfiguration().locale;
        }
        language = normalizeLanguage(locale.getLanguage()); // NOSONAR
    }
}
