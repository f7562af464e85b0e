package app.account.support;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * String helpers of the app: empty checks, request parameters, display names, page counts of the
 * paged lists, the masked user name that keys the stored log-in data, and the device facts sent
 * with requests.
 */
public final class StringUtils {

    /** Records per page of the paged lists (the requests ask for pageSize=35). */
    private static final int PAGE_SIZE = 35;
    private static final String INSTALL_PREFS = "install";
    private static final String INSTALL_ID = "installId";

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNullOrEmpty(CharSequence s) {
        return isEmpty(s);
    }

    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().isEmpty();
    }

    /** One request parameter, "&name=value" with the value URL-encoded; an optional one is left out when empty. */
    public static String queryParam(String name, String value, boolean optional) {
        if (optional && isEmpty(value)) {
            return "";
        }
        try {
            return "&" + name + "=" + URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "&" + name + "=" + value;
        }
    }

    public static String buildQueryParam(String name, String value, boolean optional) {
        return queryParam(name, value, optional);
    }

    /** "nickname (name)"; the name alone when there is no nickname. */
    public static String formatDisplayName(String name, String nickname) {
        if (isBlank(nickname)) {
            return name;
        }
        if (isBlank(name)) {
            return nickname;
        }
        return nickname + " (" + name + ")";
    }

    public static String combineNames(String name, String nickname) {
        return formatDisplayName(name, nickname);
    }

    public static String displayName(String name, String nickname) {
        return formatDisplayName(name, nickname);
    }

    /** "Past Due" once the due date (MM/dd/yy) lies before the given time, else "Due " and the date. */
    public static String formatStatusDate(Date now, String dueDate) {
        if (isEmpty(dueDate)) {
            return "";
        }
        try {
            Date due = new SimpleDateFormat("MM/dd/yy", Locale.US).parse(dueDate);
            if (now != null && due != null && due.before(now)) {
                return "Past Due";
            }
        } catch (ParseException ignored) {
            // an unreadable date is shown as it is
        }
        return "Due " + dueDate;
    }

    /** The value that the map gives for the key, or the key itself when the map has none. */
    public static String lookup(Map<String, String> map, String key) {
        String value = key == null ? null : map.get(key);
        return value != null ? value : key;
    }

    /** Pages needed for the records at PAGE_SIZE a page. */
    public static int pageCount(int records) {
        return records <= 0 ? 0 : (records + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    public static int getPageCount(int records) {
        return pageCount(records);
    }

    public static int toPageCount(int records) {
        return pageCount(records);
    }

    /** The date part (yyyy-MM-dd) of a server time stamp. */
    public static String normalizeDate(String text) {
        if (text == null) {
            return "";
        }
        text = text.trim();
        int t = text.indexOf('T');
        return t >= 0 ? text.substring(0, t) : text;
    }

    public static Date parseUploadDate(String text) {
        if (isEmpty(text)) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** The masked user name: SHA-256 (hex) of the trimmed, lower-cased name. */
    public static String hash(String userName) {
        String s = userName == null ? "" : userName.trim().toLowerCase(Locale.US);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format(Locale.US, "%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return s;
        }
    }

    public static String normalize(String userName) {
        return hash(userName);
    }

    public static String maskUsername(String userName) {
        return hash(userName);
    }

    public static String toPreferenceKey(String userName) {
        return hash(userName);
    }

    public static String generateGuid() {
        return UUID.randomUUID().toString();
    }

    public static boolean isKindle() {
        return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isKindleDevice() {
        return isKindle();
    }

    /** Devices without Google services (Kindle) get the web pages instead of the map screens. */
    public static boolean isWebFallbackEnabled() {
        return isKindle();
    }

    public static boolean shouldUseWebZalroTec() {
        return isKindle();
    }

    public static boolean isRestricted() {
        return isKindle();
    }

    /** The device type the services know: "kindle" or "aphone". */
    public static String getDeviceType() {
        return isKindle() ? "kindle" : "aphone";
    }

    public static String getDeviceType(Context context) {
        return getDeviceType();
    }

    public static String getDeviceOs() {
        return "Android";
    }

    public static String getOsName() {
        return getDeviceOs();
    }

    public static String getDeviceOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getOsVersion() {
        return getDeviceOsVersion();
    }

    /** The device's name (maker and model). */
    public static String getDeviceId() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getDeviceId(Context context) {
        return getDeviceId();
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceIdentifier(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** An id made once per installation and kept in the app's preferences. */
    public static synchronized String getInstallId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(INSTALL_PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(INSTALL_ID, null);
        if (id == null) {
            id = generateGuid();
            prefs.edit().putString(INSTALL_ID, id).apply();
        }
        return id;
    }
}
