/*
 * Starts the auth manager's GUID-and-version lookup, passing true, on a background thread, then
 * notifies a listener on the UI thread. doInBackground returns true even when the lookup throws,
 * so the listener is notified after every run, including failed ones.
 */
package com.dralevan.common.asynctasks;

import android.os.AsyncTask;
import android.util.Log;

import com.dralevan.common.asynctasks.listener.GUIDAndVersionTaskListener;
import com.dralevan.common.managers.AppManager;

public class FetchGUIDAndVersionTask extends AsyncTask<Void, Void, Boolean> {
	/**
	 * Set this before execute; if it is null, the call in onPostExecute throws, and that exception
	 * is only logged.
	 */
	private GUIDAndVersionTaskListener guidAndVersionTaskListener;

	public FetchGUIDAndVersionTask() {

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

	}

	@Override
	protected Boolean doInBackground(Void... params) {
		Log.d("AllyBankApplication", "invoking get guid service starts");
		try {
			AppManager.getInstance().getAuthManager().getGUIDAndVersion(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d("AllyBankApplication", "invoking get guid service ends");
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		if (result) {
			try {
				guidAndVersionTaskListener.getGUIDAndVersionReceived();
			} catch (Exception e) {
				Log.e("AllyBankApplication",
						"exception occured while validating the GUID"
								+ e.getMessage());
			}

		}
	}

	public GUIDAndVersionTaskListener getGuidAndVersionTaskListener() {
		return guidAndVersionTaskListener;
	}

	public void setGuidAndVersionTaskListener(
			GUIDAndVersionTaskListener guidAndVersionTaskListener) {
		this.guidAndVersionTaskListener = guidAndVersionTaskListener;
	}
}
