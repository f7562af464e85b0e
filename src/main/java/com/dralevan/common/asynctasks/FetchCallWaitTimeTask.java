/*
 * Asks the auth manager from the AppManager singleton for the current call wait time on a
 * background thread. The result, or null on failure, goes to a listener on the UI thread. That
 * listener must be set before execute, because onPostExecute calls it without a null check.
 */
package com.dralevan.common.asynctasks;

import android.os.AsyncTask;
import android.util.Log;

import com.dralevan.common.asynctasks.listener.CallWaitTimeTaskListener;
import com.dralevan.common.managers.AppManager;
import com.dralevan.common.objects.CallWaitTime;

public class FetchCallWaitTimeTask extends AsyncTask<Void, Void, CallWaitTime> {

	private CallWaitTimeTaskListener callWaitTimeTaskListener;

	@Override
	protected CallWaitTime doInBackground(Void... params) {

		CallWaitTime callWaitTime = null;
		Log.d("AllyBankApplication", "invoking call wait time service starts");
		try {

			callWaitTime = AppManager.getInstance().getAuthManager()
					.retrieveCallWaitTime();

		} catch (Exception e) {

			Log.e("AllyBankApplication", "Manager is not intilized");

		}
		Log.d("AllyBankApplication", "invoking call wait time service ends");

		return callWaitTime;
	}

	@Override
	protected void onPostExecute(CallWaitTime callWaitTime) {

		callWaitTimeTaskListener.onCallWaitTimeReceived(callWaitTime);

	}

	public CallWaitTimeTaskListener getCallWaitTimeTaskListener() {
		return callWaitTimeTaskListener;
	}

	public void setCallWaitTimeTaskListener(
			CallWaitTimeTaskListener callWaitTimeTaskListener) {
		this.callWaitTimeTaskListener = callWaitTimeTaskListener;
	}
}
