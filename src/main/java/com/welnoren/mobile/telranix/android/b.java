package com.welnoren.mobile.telranix.android;

import android.text.TextUtils;

/**
 * The payload without script: the device's own user agent in the first field, the other fields left for
 * TelraNixAndroid.collect to fill.
 */
final class b {
    private b() {
    }

    /** Holds the collector whose settings the payload follows. */
    static final class a {
        final TelraNixAndroid collector;

        a(TelraNixAndroid collector) {
            this.collector = collector;
        }
    }

    static String a(a payloadCollector) {
        return a(System.getProperty("http.agent"));
    }

    static String a(String userAgent) {
        String[] entries = new String[c.FIELDS.length];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = "";
        }
        entries = c.b("NavigatorUserAgent", entries, c.a(userAgent));
        return TextUtils.join(";", entries);
    }
}
