/*
 * Builds a device description string. It first fetches a semicolon-separated payload by one of two
 * routes, chosen by the JavaScript switch. It then passes the entry array through a fixed series
 * of calls, each taking a key name and a value read from the device, the clock or the context.
 * Finally it joins the result back together with semicolons.
 */
package com.welnoren.mobile.telranix.android;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.welnoren.mobile.telranix.TelraNixCollector;
import com.welnoren.mobile.telranix.TelraNixCollectorException;

import java.text.DateFormat;
import java.util.Date;

import lombok.SneakyThrows;

public class TelraNixAndroid extends TelraNixCollector {

	private b.a payloadCollector = new b.a(this);
	Context context;
	private static final String TAG = TelraNixAndroid.class.getName();
	
	public TelraNixAndroid(Context context) {
		super();
		this.context = context;
	}
	
	@SneakyThrows
	private String collectPayload() {
		try {
			// The route depends on getAllowsJavascript, which is true unless
			// setAllowsJavascript(false) was called. An exception from either route is rethrown as
			// the unchecked TelraNixCollectorException, with the original as its cause.
			return this.getAllowsJavascript() ?
					(new a(this.context).a()) :
					(b.a(this.payloadCollector));
		} catch (Exception e) {
			throw new TelraNixCollectorException("Failed to collect payload: " + e.getMessage(), e);
		}
	}
	
	@Override
	public String collect() {			
		String payload = this.collectPayload();
		// A limit of -1 keeps trailing empty entries, so "x;y;" splits into three entries and
		// joins back to the same text.
		String entries[] = payload.split(";", -1);
		
		// The device id is only reported when privacy mode is off
		if (!this.getPrivacyEnabled()) {
			String deviceId = null;
			// Without READ_PHONE_STATE or a telephony service, deviceId stays null, and
			// String.format then yields "U=null#".
			if (this.context.checkCallingOrSelfPermission("android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
				TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);			
				if (telephonyManager != null) {
					deviceId = telephonyManager.getDeviceId();
				}
			}
			entries = c.a("NavigatorUserAgent", entries, c.a(String.format("U=%s#", deviceId)));
		}
		
		entries = c.b("NavigatorCpuClass", entries, c.a());
		entries = c.b("NavigatorPlatform", entries, c.b());
		entries = c.b("NavigatorSystemLanguage", entries, c.c());
		entries = c.b("TimeZoneOffsetHours", entries, c.d());
		entries = c.b("winterTimezoneOffset", entries, c.e());
		entries = c.b("summerTimezoneOffset", entries, c.f());
		entries = c.b("isDSTActive", entries, c.g());
		entries = c.b("isDSTSupported", entries, c.h());
		
		long lMsec;
		// One timestamp feeds both the epoch-millisecond entry and the formatted local time, so
		// the two describe the same instant.
		lMsec = System.currentTimeMillis();
		entries = c.b("BrowserLocalTimeUTC", entries, String.valueOf(lMsec));
		
		// FULL styles use the default locale and time zone, so this text varies from device to
		// device.
		DateFormat df = DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.FULL);
		Date date = new Date(lMsec);
		entries = c.b("BrowserLocaleTimeString", entries, c.a(df.format(date)));
		
		entries = c.b("DeviceName", entries, "");
		entries = c.a("DeviceCarrierAllowsVOIP", entries, c.a(this.context.getPackageManager()));
		entries = c.b("DeviceCarrierName", entries, c.a(this.context));
		entries = c.b("DeviceCarrierISOCode", entries, c.b(this.context));
		entries = c.b("DeviceCarrierMCC", entries, c.d(this.context));
		entries = c.b("DeviceCarrierMNC", entries, c.c(this.context));

		return TextUtils.join(";", entries);
	}
	
}
