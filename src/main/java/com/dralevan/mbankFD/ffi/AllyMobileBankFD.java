/*
 * Exposes one static entry point that builds a collector from the application context obtained
 * through KonyMain.getActContext(). It turns privacy mode on, so no device id is added, and
 * returns the semicolon-joined string that collect() produces.
 */
package com.dralevan.mbankFD.ffi;

import android.content.Context;

import com.konylabs.android.KonyMain;
import com.welnoren.mobile.telranix.TelraNixCollector;
import com.welnoren.mobile.telranix.android.TelraNixAndroid;

public class AllyMobileBankFD {
	public static String telraNixResult() {
		Context context;
		context = AllyMobileBankFD.getApplicationContext();
		TelraNixAndroid collector = new TelraNixAndroid(context);
		TelraNixCollector collectorL = collector.setPrivacyEnabled(true);
		String csv = collectorL.collect();
		return (csv);
	}

	private static Context getApplicationContext() {
		return KonyMain.getActContext().getApplicationContext();
	}
}
