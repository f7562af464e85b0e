package com.welnoren.mobile.telranix.android;

import android.content.Context;
import android.webkit.WebSettings;

/**
 * The payload as the script side sees it: the browser's user agent in the first field.
 */
final class a {
    private final Context context;

    a(Context context) {
        this.context = context;
    }

    String a() {
        return b.a(WebSettings.getDefaultUserAgent(context));
    }
}
