// Stand-in for the LogRocket session-recording SDK, which no registry serves: its entry point (init, identify, log levels), under the names the app's code calls; it records nothing and sends nothing.
package com.logrocket.core;

import android.app.Application;
import android.content.Context;

import java.util.Collections;
import java.util.Map;

public final class v_2 {
    /** Log levels, lowest first. */
    public enum b_2 { VERBOSE, DEBUG, INFO, WARN, ERROR, OFF }

    /** Fills in the SDK options before start. */
    public interface c_2 {
        void a(d_2 options);
    }

    private static d_2 options;
    private static String userId;
    private static Map<String, String> userTraits = Collections.emptyMap();

    private v_2() {
    }

    /** init: lets the caller fill in the options, then keeps them. */
    public static void c(Application application, Context context, c_2 configure) {
        d_2 o = new d_2();
        configure.a(o);
        options = o;
    }

    /** identify: keeps the user id and traits. */
    public static void b(String id, Map<String, String> traits) {
        userId = id;
        userTraits = traits;
    }
}
