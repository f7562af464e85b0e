package com.dralevan.mbank.ffi;

import com.omniture.AppMeasurement;

import java.util.regex.Pattern;

/*
 * Entry points for Omniture tracking.
 */

public class OmniWrapper {

	public static AppMeasurement measure = null;

	/* startTrack: 
	 Tracks a page view.
	 params 	1) reportParams : format should be key1=value1 <delimiter> key2=value2 <delimiter> key3=value3 .....
	 			2) delimiter : separates the pairs in reportParams. If null or empty, reportParams is taken as a single pair.
	 			3) keyValSep : separates each key from its value.
			
		For example: startTrack("v1=Accounts List Page| con2 =manageCheckingAccounts", "|", "=");
	 */
	public static String startTrack(String reportParams, String delimiter,
			String keyValSep) {
		String trackResult = "";
		try {
			System.out.println("executing startTrack Method............"+reportParams);
			measure = AppMeasurementWrapper.getAppmeasurementInstance();
			/* omni tracking api calls */
			Utils.setDefaultProp();

			String[] params;
			if (delimiter != null && !delimiter.isEmpty())
				params = splitString(reportParams, delimiter);
			else
				params = new String[] { reportParams };

			setMsmtVars(measure, params, keyValSep);

			trackResult = measure.track();

			measure.clearVars();
		} catch (Exception e) {
			Utils.debug("Exception in track(), please check reportParams values "
					+ e.getMessage());
		}
		// Runs even after an exception; throws NullPointerException if the instance could never be
		// created.
		return new Double(measure.getTime()).toString() + "---> " + trackResult;

	}

	/* Used to Tarck Link: 
	param used same as startTrack
	For example: startTrackLink("v1=all accounts list page|con2 = managebankincheckingAccountAButton", "|","=");
	 */
	public static String startTrackLink(String reportParams, String delimiter,
			String keyValSep)
	{
		String trackResult = "";
		try {
			System.out.println("executing startTarckLink method................."+reportParams);
			measure = AppMeasurementWrapper.getAppmeasurementInstance();
			/* omni tracking api calls */
			Utils.setDefaultProp();

			String[] params;
			if (delimiter != null && !delimiter.isEmpty())
				params = splitString(reportParams, delimiter);
			else
				params = new String[] { reportParams };

			setMsmtVars(measure, params, keyValSep);
			
			System.out.println("Network wifi info in prop56 " + measure.prop56);
			
			trackResult = measure.trackLink(measure.linkURL,
					measure.linkType, measure.linkName);

			measure.clearVars();
		} catch (Exception e) {
			Utils.debug("Exception in TrackLink(), please check reportParams values "
					+ e.getMessage());
		}
		return new Double(measure.getTime()).toString() + "---> " + trackResult;

	}

	private static String[] splitString(String params, String stringSeparator) { 
		// The delimiter is quoted so that split() matches it literally rather than as a regular
		// expression.
		String[] reportParams = params.split(Pattern.quote(stringSeparator));
		return reportParams;
	}

	private static void setMsmtVars(AppMeasurement measure, String[] params,
			String keyValSep) {
		for (int i = 0; i < params.length; i++) {
			String[] strArr = params[i].split(Pattern.quote(keyValSep), -1);
			// Each pair must contain the separator; a pair without it is skipped.
			if (strArr.length < 2)
				continue;
			System.out.println("Params " + strArr[0] +" --> "+strArr[1]);
			// Keys and values are passed untrimmed, so "con2 =x" sets the key "con2 ".
			Utils.setMsmtVar(measure, strArr[0], strArr[1]);
		}
	}
}
