/*
 * Turns the reply to a remote deposit submission into two lists: the riskDescription text of each
 * descDS entry, and an RdcDeposit for each deposit entry. Both lists are created before any
 * parsing, so the getters return a list, possibly empty or partly filled, even when the JSON is
 * malformed.
 */
package com.dralevan.common.objects;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RDCSubmitResponse extends APIResponse {

	private static final String LOG_TAG = "RDCSubmitResponse";
	private List<String> mDescDS;
	private List<RdcDeposit> mRdcDepositList;

	public RDCSubmitResponse(NullCheckingJSONObject responseJSON) {
		super(responseJSON);
		mDescDS = new ArrayList<String>();
		mRdcDepositList = new ArrayList<RdcDeposit>();
		JSONArray descDSArray;
		// One try covers both arrays, so a JSONException while reading descDS is logged and also
		// stops the deposit array from being read.
		try {
			String jsonString = null;
			String riskDescription = null;
			if (!responseJSON.isNull("descDS")) {
				descDSArray = responseJSON.getJSONArray("descDS");
				if (descDSArray != null) {
					for (int i = 0; i < descDSArray.length(); ++i) {
						JSONObject descDS;
						descDS = descDSArray.getJSONObject(i);
						if (descDS != null) {
							riskDescription = descDS.getString("riskDescription");
						}
						if (riskDescription != null) {
							mDescDS.add(riskDescription);
						}
					}
				}
			}
			if (!responseJSON.isNull("deposit")) {
				JSONArray rdcDepositArray = responseJSON.getJSONArray("deposit");
				if (rdcDepositArray != null) {
					for (int i = 0; i < rdcDepositArray.length(); ++i) {
						// Each entry is turned back into text and wrapped in a new
						// NullCheckingJSONObject because RdcDeposit takes that wrapper type. For a
						// three-item array, three deposits are added in array order.
						jsonString = rdcDepositArray.getJSONObject(i).toString();
						if (jsonString != null) {
							RdcDeposit rdcDeposit = new RdcDeposit(new NullCheckingJSONObject(jsonString));
							mRdcDepositList.add(rdcDeposit);
						}
					}
				}
			}
		} catch (JSONException e) {
			Log.e(LOG_TAG, e.getMessage(), e);
		}
	}

	public List<RdcDeposit> getRdcDepositList() {
		return mRdcDepositList;
	}
	public List<String> getDescDS() {
		return mDescDS;
	}
}
