package com.welnoren.mobile.telranix.android;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The payload's fields (one ';'-separated entry each, by position) and the device values that fill them.
 */
final class c {
    static final String[] FIELDS = {
            "NavigatorUserAgent", "NavigatorCpuClass", "NavigatorPlatform", "NavigatorSystemLanguage",
            "TimeZoneOffsetHours", "winterTimezoneOffset", "summerTimezoneOffset", "isDSTActive", "isDSTSupported",
            "BrowserLocalTimeUTC", "BrowserLocaleTimeString", "DeviceName", "DeviceCarrierAllowsVOIP",
            "DeviceCarrierName", "DeviceCarrierISOCode", "DeviceCarrierMCC", "DeviceCarrierMNC"
    };

    private c() {
    }

    private static int index(String name) {
        int i = Arrays.asList(FIELDS).indexOf(name);
        if (i < 0) {
            throw new IllegalArgumentException("Unknown payload field " + name);
        }
        return i;
    }

    private static String[] sized(String[] entries) {
        return entries.length >= FIELDS.length ? entries : Arrays.copyOf(entries, FIELDS.length);
    }

    /** Adds the value after what the field already holds. */
    static String[] a(String name, String[] entries, String value) {
        String[] out = sized(entries);
        int i = index(name);
        out[i] = (out[i] == null ? "" : out[i]) + (value == null ? "" : value);
        return out;
    }

    /** Sets the field to the value. */
    static String[] b(String name, String[] entries, String value) {
        String[] out = sized(entries);
        out[index(name)] = value == null ? "" : value;
        return out;
    }

    /** A value made safe for the payload: its separator may not stand in it. */
    static String a(String value) {
        return value == null ? "" : value.replace(';', ',');
    }

    static String a() {
        return a(System.getProperty("os.arch"));
    }

    static String b() {
        return a("Android " + Build.VERSION.RELEASE);
    }

    static String c() {
        return a(Locale.getDefault().toString());
    }

    static String d() {
        return String.valueOf(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000);
    }

    /** Minutes behind UTC in January, as a browser reports its time-zone offset. */
    static String e() {
        return String.valueOf(offsetMinutes(Calendar.JANUARY));
    }

    /** Minutes behind UTC in July. */
    static String f() {
        return String.valueOf(offsetMinutes(Calendar.JULY));
    }

    static String g() {
        return String.valueOf(TimeZone.getDefault().inDaylightTime(new java.util.Date()));
    }

    static String h() {
        return String.valueOf(TimeZone.getDefault().useDaylightTime());
    }

    private static int offsetMinutes(int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR), month, 1, 12, 0, 0);
        return -TimeZone.getDefault().getOffset(calendar.getTimeInMillis()) / 60000;
    }

    static String a(PackageManager packageManager) {
        return String.valueOf(packageManager.hasSystemFeature(PackageManager.FEATURE_SIP_VOIP));
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    static String a(Context context) {
        TelephonyManager tm = telephony(context);
        return tm == null ? "" : a(tm.getNetworkOperatorName());
    }

    static String b(Context context) {
        TelephonyManager tm = telephony(context);
        return tm == null ? "" : a(tm.getNetworkCountryIso());
    }

    /** The operator's mobile country code: the first three digits of its MCC+MNC. */
    static String d(Context context) {
        TelephonyManager tm = telephony(context);
        String operator = tm == null ? null : tm.getNetworkOperator();
        return operator == null || operator.length() < 3 ? "" : operator.substring(0, 3);
    }

    /** The operator's mobile network code: what follows the MCC. */
    static String c(Context context) {
        TelephonyManager tm = telephony(context);
        String operator = tm == null ? null : tm.getNetworkOperator();
        return operator == null || operator.length() <= 3 ? "" : operator.substring(3);
    }
}
