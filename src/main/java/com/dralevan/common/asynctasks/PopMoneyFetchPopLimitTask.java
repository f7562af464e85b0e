/*
 * Fetches payment limits for one PopAccount through POPManager.getPaymentLimits on a worker
 * thread. On the UI thread it groups the response's four limit arrays into a map keyed by those
 * same JSON key names. It then hands the map back to POPManager.popLimitRecieved with the
 * response's opstatus. A fetch that throws is logged and its null result reaches the manager as an
 * empty map with status -1.
 */
package com.dralevan.common.asynctasks;

import android.os.AsyncTask;
import android.util.Log;

import com.dralevan.common.bankingconnection.BankingConnection;
import com.dralevan.common.managers.POPManager;
import com.dralevan.common.objects.NullCheckingJSONObject;
import com.dralevan.common.objects.pop.PopAccount;
import com.dralevan.common.objects.pop.PopLimit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class PopMoneyFetchPopLimitTask extends
		AsyncTask<Void, Void, NullCheckingJSONObject> {

	private POPManager popManager = null;
	private BankingConnection bankingConnection = null;
	private PopAccount popAccount = null;

	public PopMoneyFetchPopLimitTask(BankingConnection bankingConnection,
			POPManager popManager, PopAccount popAccount) {
		this.popManager = popManager;
		this.bankingConnection = bankingConnection;
		this.popAccount = popAccount;
	}

	@Override
	protected NullCheckingJSONObject doInBackground(Void... params) {
		NullCheckingJSONObject response = null;
		// Any exception from the fetch is logged and swallowed, so the task returns null instead
		// of failing on the worker thread; onPostExecute treats that null as failure.
		try {
			response = popManager.getPaymentLimits(popAccount);
		} catch (Exception e) {
			Log.e("Exception: ", e.toString());
		}
		return response;
	}

	@Override
	protected void onPostExecute(NullCheckingJSONObject nullCheckingJSONObject) {
		// Null means the fetch threw or returned nothing. The manager still gets its callback,
		// with an empty map and -1 in place of a server-supplied opstatus.
		if (nullCheckingJSONObject == null) {
			popManager.popLimitRecieved(new HashMap<String, List<PopLimit>>(), -1);
			return;
		}
		// opstatus is read before any parsing, so it is passed to the manager even when parsing
		// below throws.
		int opstatus = nullCheckingJSONObject.getInt("opstatus");

		List<PopLimit> limits = new ArrayList<PopLimit>();
		// Each key is the JSON array name, and each value list holds PopLimits built with that
		// same name as their category.
		HashMap<String, List<PopLimit>> limtsMap = new HashMap<String, List<PopLimit>>();
		// One try covers all four arrays, so an exception while parsing the third array skips the
		// third and fourth. Entries already put for the first two stay in the map.
		try {
			JSONArray threeBusinessDayPaymentLimitsbankJsonArray = (JSONArray) nullCheckingJSONObject
					.get("3BusinessDayPaymentLimitsbank");
			// A null array leaves its key out of the map entirely, while an empty array maps its
			// key to an empty list.
			if (threeBusinessDayPaymentLimitsbankJsonArray != null) {
				for (int i = 0; i < threeBusinessDayPaymentLimitsbankJsonArray
						.length(); i++) {
					Log.d("CommonLibrary", "looping");
					PopLimit popLimit = new PopLimit(
							threeBusinessDayPaymentLimitsbankJsonArray
									.getJSONObject(i),
							"3BusinessDayPaymentLimitsbank");
					limits.add(popLimit);
				}
				limtsMap.put("3BusinessDayPaymentLimitsbank", limits);
			}
			List<PopLimit> limits1 = new ArrayList<PopLimit>();
			JSONArray nextBusinessDayPaymentLimitsbankJsonArray = (JSONArray) nullCheckingJSONObject
					.get("nextBusinessDayPaymentLimitsbank");
			if (nextBusinessDayPaymentLimitsbankJsonArray != null) {
				for (int i = 0; i < nextBusinessDayPaymentLimitsbankJsonArray
						.length(); i++) {
					PopLimit popLimit = new PopLimit(
							nextBusinessDayPaymentLimitsbankJsonArray
									.getJSONObject(i),
							"nextBusinessDayPaymentLimitsbank");
					limits1.add(popLimit);
				}
				limtsMap.put("nextBusinessDayPaymentLimitsbank", limits1);
			}
			List<PopLimit> limits2 = new ArrayList<PopLimit>();
			JSONArray threeBusinessDayPaymentLimitsPhoneMailJsonArray = (JSONArray) nullCheckingJSONObject
					.get("3BusinessDayPaymentLimitsPhoneMail");
			if (threeBusinessDayPaymentLimitsPhoneMailJsonArray != null) {
				for (int i = 0; i < threeBusinessDayPaymentLimitsPhoneMailJsonArray
						.length(); i++) {
					PopLimit popLimit = new PopLimit(
							threeBusinessDayPaymentLimitsPhoneMailJsonArray
									.getJSONObject(i),
							"3BusinessDayPaymentLimitsPhoneMail");
					limits2.add(popLimit);
				}
				limtsMap.put("3BusinessDayPaymentLimitsPhoneMail", limits2);
			}
			List<PopLimit> limits3 = new ArrayList<PopLimit>();
			JSONArray nextBusinessDayPaymentLimitsPhoneMailJsonArray = (JSONArray) nullCheckingJSONObject
					.get("nextBusinessDayPaymentLimitsPhoneMail");
			if (nextBusinessDayPaymentLimitsPhoneMailJsonArray != null) {
				for (int i = 0; i < nextBusinessDayPaymentLimitsPhoneMailJsonArray
						.length(); i++) {
					PopLimit popLimit = new PopLimit(
							nextBusinessDayPaymentLimitsPhoneMailJsonArray
									.getJSONObject(i),
							"nextBusinessDayPaymentLimitsPhoneMail");
					limits3.add(popLimit);
				}
				limtsMap.put("nextBusinessDayPaymentLimitsPhoneMail", limits3);
			}
			List<PopLimit> limits4 = new ArrayList<PopLimit>();

		} catch (Exception e) {
			e.printStackTrace();
		}
		// This call is outside the try, so the manager is always called here, even with a partly
		// filled map.
		popManager.popLimitRecieved(limtsMap, opstatus);
	}

}
