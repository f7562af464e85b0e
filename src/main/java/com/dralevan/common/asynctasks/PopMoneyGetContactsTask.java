/*
 * Retrieves the PopMoney contact list through BankingConnection on a worker thread and passes the
 * raw JSON response to POPManager.reterivePopMoneycontacts on the UI thread.
 */
package com.dralevan.common.asynctasks;

import android.os.AsyncTask;
import android.util.Log;

import com.dralevan.common.bankingconnection.BankingConnection;
import com.dralevan.common.managers.POPManager;
import com.dralevan.common.objects.NullCheckingJSONObject;

public class PopMoneyGetContactsTask extends
		AsyncTask<Void, Void, NullCheckingJSONObject> {

	private BankingConnection bankingConnection = null;
	private POPManager popManager = null;

	public PopMoneyGetContactsTask(BankingConnection bankingConnection,
			POPManager popManager) {
		this.popManager = popManager;
		this.bankingConnection = bankingConnection;
	}

	@Override
	protected NullCheckingJSONObject doInBackground(Void... params) {
		NullCheckingJSONObject response = null;
		try {
			response = bankingConnection.retrievePopMoneyContacts();
		} catch (Exception e) {
			Log.e("Exception: ", e.toString());
		}
		return response;
	}

	@Override
	protected void onPostExecute(NullCheckingJSONObject response) {
		// The response is passed on unchecked; it is null when retrievePopMoneyContacts threw, so
		// the manager receives null in that case.
		popManager.reterivePopMoneycontacts(response);
	}

}
