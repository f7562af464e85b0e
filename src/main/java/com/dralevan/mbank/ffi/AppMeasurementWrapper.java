package com.dralevan.mbank.ffi;

import com.konylabs.android.KonyMain;
import com.omniture.AppMeasurement;

/* 
 * Lazily creates the single shared AppMeasurement instance.
 * This is a singleton class
 */

public class AppMeasurementWrapper {

	private static AppMeasurement measure = null;

	private AppMeasurementWrapper() {
	}

	public static AppMeasurement getAppmeasurementInstance() {
		if (measure == null) {
			
			// Needs an active Kony activity context the first time; not synchronised, so
			// concurrent first calls can create two instances.
			measure = new AppMeasurement(KonyMain.getActContext().getApplication());
			// Default tracking variables are set once, only when the instance is created.
			Utils.setHmOmniVars();
		}
		return measure;
	}

}
