/*
 * Static hub for process-wide services and small helpers used by the tracking code. Class
 * initialisation picks the platform support implementation by probing for an AndroidX class. It
 * also installs default event, config and view-classification services in atomic references, and
 * setPlatform can swap the platform later. The menu-item and view getters route their argument to
 * the current ViewClassifier and turn its CharSequence result into a String or null. The rest are
 * helpers for closing streams, cookie strings, URL hosts, reflection and log formatting.
 */
package app.tracking;

import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.ixmefen.android.dependencies.FormControlType;
import com.ixmefen.android.dependencies.ObjectUtils;
import com.ixmefen.android.dependencies.PrivacyOptStatus;
import com.ixmefen.android.dependencies.TextUtils2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

public class TrackingUtils {

    private static final AtomicReference<SupportProvider> PLATFORM_PROVIDER =
            new AtomicReference<SupportProvider>();
    private static final AtomicReference<HttpRequester> ANALYTICS_SERVICE =
            new AtomicReference<HttpRequester>();
    private static final AtomicReference<PersonalizationStream> CONFIG_SERVICE =
            new AtomicReference<PersonalizationStream>();
    /**
     * Final and set once in the static block; unlike the platform provider, nothing here replaces
     * it.
     */
    private static final AtomicReference<ViewClassifier> INTEGRATION_SERVICE;

    static {
        try {
            // Java rejects a catch of a checked exception the try body cannot throw; this
            // unreachable throw makes the ClassNotFoundException catch legal.
            if (false) {
                throw (ClassNotFoundException) null;
            }
            // loading this AndroidX class fails when the library is not available
            Class<?> probe = androidx.core.content.ContextCompat.class;
            PLATFORM_PROVIDER.set(new AndroidXPlatformSupport());
        } catch (ClassNotFoundException e) {
            PLATFORM_PROVIDER.set(new LegacyPlatformSupport());
        } catch (NoClassDefFoundError e) {
            // When the probed library class is absent, the failure arrives here as
            // NoClassDefFoundError and the legacy implementation is installed.
            PLATFORM_PROVIDER.set(new LegacyPlatformSupport());
        }
        ANALYTICS_SERVICE.set(new HttpSessionClient());
        CONFIG_SERVICE.set(new NoOpConnection());
        INTEGRATION_SERVICE = new AtomicReference<ViewClassifier>(new AndroidViewClassifier());
    }

    private static String stripQuery(String url) {
        int queryString = url.indexOf('?');
        if (queryString != -1) {
            url = url.substring(0, queryString);
        }
        return url;
    }

    /**
     * Instantiates through a public no-argument constructor. A missing class, an inaccessible or
     * abstract type, or failed linkage returns null. Exceptions thrown by the constructor itself
     * are not caught here.
     */
    public static Object createInstance(String className) {
        try {
            Class providerClass = Class.forName(className);
            return providerClass.newInstance();
        } catch (ClassNotFoundException e) {
            return null;
        } catch (IllegalAccessException e) {
            return null;
        } catch (InstantiationException e) {
            return null;
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }

    public static SupportProvider getPlatform() {
        return PLATFORM_PROVIDER.get();
    }

    public static String getMenuItemTag(MenuItem item) {
        return toStringOrNull(getIntegrationService2().getMenuItemTitle(item));
    }

    public static String getViewTag(View view) {
        return toStringOrNull(getIntegrationService2().getViewValue(view));
    }

    public static String getAdapterViewTag(AdapterView parent, View view, int position, long id) {
        return toStringOrNull(
                getIntegrationService2().getAdapterItemText(parent, view, position, id));
    }

    /**
     * Every throwable is logged; only ThreadDeath is rethrown, so stopping a thread still works
     * and all others end here.
     */
    public static void reportError(Throwable t) {
        Csa.getLogger().logThrowable(t);
        if (t instanceof ThreadDeath) {
            throw (ThreadDeath) t;
        }
    }

    /**
     * True for the same reference or both null; otherwise delegates to x.equals.
     */
    public static boolean equalsSafe(Object x, Object y) {
        if (x == y) {
            return true;
        } else if (x == null || y == null) {
            return false;
        } else {
            return x.equals(y);
        }
    }

    public static void logVersion() {
        Csa.getLogger().logInfo("Celebrus version=9.2.6.10519; build date: 14:02:43 on 24-11-2020");
    }

    /**
     * Reads to the end of the stream one byte at a time, each byte becoming one char in 0..255
     * with no charset decoding. Multi-byte UTF-8 text is therefore not rebuilt.
     */
    static String readStream(InputStream inputStream) throws IOException {
        StringBuilder response = new StringBuilder();
        int value;
        while ((value = inputStream.read()) != -1) {
            response.append((char) value);
        }
        return response.toString();
    }

    static boolean equalsNullSafe(Object o1, Object o2) {
        if (o1 == o2) {
            return true;
        }
        if (o1 == null || o2 == null) {
            return false;
        } else {
            return o1.equals(o2);
        }
    }

    /**
     * Replaces the current {@link SupportProvider}.
     *
     * @param platformProvider the new {@link SupportProvider}
     */
    public static void setPlatform(SupportProvider platformProvider) {
        PLATFORM_PROVIDER.set(platformProvider);
    }

    /**
     * Anything the classifier throws propagates; the logged class name shows which implementation
     * handled the call.
     */
    static void invokeIntegration(String[] pathArgs, String value) throws Throwable {
        ViewClassifier integration = getIntegrationService2();
        Csa.getLogger().logMessage("getIntegrationService()=" + integration.getClass());
        integration.setCookies(pathArgs, value);
    }

    static String toStringOrNull(CharSequence cs) {
        return cs == null ? null : String.valueOf(cs);
    }

    static String booleanToString(boolean b) {
        return String.valueOf(b);
    }

    /**
     * Null is ignored and close failures are swallowed, so these helpers can run in finally blocks
     * without masking the original exception.
     */
    static void closeInputQuietly(InputStream inputStream) {
        if (inputStream == null) {
            return;
        }
        try {
            inputStream.close();
        } catch (IOException ignore) {
        }
    }

    static void closeOutputQuietly(OutputStream outputStream) {
        if (outputStream == null) {
            return;
        }
        try {
            outputStream.close();
        } catch (IOException ignore) {
        }
    }

    static void disconnectQuietly(HttpURLConnection c) {
        if (c == null) {
            return;
        }
        c.disconnect();
    }

    /**
     * Closes each stream in argument order, and a failing close does not stop the rest.
     */
    static void closeAllInputs(InputStream... inputStreams) {
        for (InputStream input : inputStreams) {
            closeInputQuietly(input);
        }
    }

    static void closeAllOutputs(OutputStream... outputStreams) {
        for (OutputStream output : outputStreams) {
            closeOutputQuietly(output);
        }
    }

    /**
     * Example: visitor value "u", session key "S" and a privacy option give "u; SP3P=" followed by
     * the option's cookie value. With a blank visitor value the "; " is omitted. With neither part
     * the result is null.
     */
    static String buildCookieHeader(String sessionKey, String uniqueVisitorTracking,
                                    PrivacyOptStatus privacyOption) {
        StringBuilder cookie = new StringBuilder();
        if (!TextUtils2.isBlank(uniqueVisitorTracking)) {
            cookie.append(uniqueVisitorTracking);
        }
        if (privacyOption != null) {
            if (cookie.length() > 0) {
                cookie.append("; ");
            }
            cookie.append(sessionKey + "P3P=");
            cookie.append(privacyOption.getP3pCookieValue());
        }
        return cookie.length() == 0 ? null : cookie.toString();
    }

    /**
     * Returns an empty string when logging is off, skipping the string work. Example:
     * formatCall("m", "a", 'b', 3, null) gives m("a", 'b', 3, null), with strings in double quotes
     * and characters in single quotes.
     */
    static String formatCall(String methodName, Object... arguments) {
        if (!Csa.getLogger().isEnabled()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        builder.append(methodName);
        builder.append("(");
        if (arguments != null) {
            for (int i = 0, len = arguments.length; i < len; i++) {
                if (i > 0) {
                    builder.append(", ");
                }
                Object arg = arguments[i];
                String escaper = quoteOf(arg);
                builder.append(escaper);
                // Object arrays are expanded with Arrays.toString instead of printing their
                // identity hash.
                if (arg != null && arg.getClass().isArray()) { // for arrays
                    builder.append(Arrays.toString((Object[]) arg));
                } else {
                    builder.append(String.valueOf(arg));
                }
                builder.append(escaper);
            }
        }
        builder.append(")");
        return builder.toString();
    }

    private static String quoteOf(Object value) {
        if (value instanceof String) {
            return "\"";
        } else if (value instanceof Character) {
            return "'";
        }
        return "";
    }

    /**
     * Expects pairs joined exactly by "; ". Example: name "b" in "a=1; b=2" gives "2". A pair with
     * no "=", an empty value or more than one "=" does not split into two parts and is skipped.
     * Null comes back when nothing matches or the input is null.
     */
    static String getCookieValue(String name, String s) {
        if (s == null) {
            return null;
        }
        String[] split = s.split("; ");
        for (String nameValuePair : split) {
            String[] nameAndValue = nameValuePair.split("=");
            if (nameAndValue.length == 2 && ObjectUtils.equal(name, nameAndValue[0])) {
                return nameAndValue[1];
            }
        }
        return null;
    }

    static String extractHost(String url) {
        url = stripQuery(url);
        int skip = url.indexOf("://");
        if (skip != -1) {
            url = url.substring(skip + "://".length());
        }
        int slash = url.indexOf('/');
        if (slash != -1) {
            url = url.substring(0, slash);
        }
        int port = url.indexOf(":");
        if (port > -1) {
            url = url.substring(0, port);
        }
        return url;
    }

    public static String getMenuItemId(MenuItem item) {
        return toStringOrNull(getIntegrationService2().getMenuItemContentDescription(item));
    }

    public static String getViewId(View view) {
        return toStringOrNull(getIntegrationService2().getViewPath(view));
    }

    public static String getMenuItemValue(MenuItem item) {
        return toStringOrNull(getIntegrationService2().getMenuItemValue(item));
    }

    public static String getViewValue(View view) {
        return toStringOrNull(getIntegrationService2().getViewId(view));
    }

    public static ViewClassifier getIntegrationService2() {
        return INTEGRATION_SERVICE.get();
    }

    public static String getMenuItemType(MenuItem item) {
        return toStringOrNull(getIntegrationService2().getMenuItemName(item));
    }

    public static String getViewType(View view) {
        return toStringOrNull(getIntegrationService2().getViewText(view));
    }

    public static String getMenuItemLabel(MenuItem item) {
        return toStringOrNull(getIntegrationService2().getMenuItemTitle(item));
    }

    public static String getViewLabel(View view) {
        return toStringOrNull(getIntegrationService2().getViewClassPath(view));
    }

    public static HttpRequester getEventService() {
        return ANALYTICS_SERVICE.get();
    }

    public static FormControlType getMenuItemData(MenuItem item) {
        return getIntegrationService2().classifyMenuItem(item);
    }

    public static FormControlType getViewData(View view) {
        return getIntegrationService2().classifyView(view);
    }

    public static PersonalizationStream getConfigService() {
        return CONFIG_SERVICE.get();
    }

    /**
     * Returns null instead of throwing when the class is missing or fails to link.
     */
    public static Class loadClassOrNull(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ignore) {
        } catch (NoClassDefFoundError e) {
        }
        return null;
    }

    public static CollectionScope getViewTrackingInfo(View view) {
        return getIntegrationService2().getPrivacyLevel(view);
    }
}
