/*
 * Retrieves the combined list of e-bills and payees on a background thread, then gives the
 * unparsed reply to the bill-pay manager on the UI thread.
 */
package com.dralevan.common.asynctasks;

import android.os.AsyncTask;

import com.dralevan.common.bankingconnection.BankingConnection;
import com.dralevan.common.managers.BillPayManager;
import com.dralevan.common.objects.NullCheckingJSONObject;

public class FetchBillPayEbillsAndPayeesTask extends AsyncTask<Void, Void, NullCheckingJSONObject> {

	private BankingConnection mConnection;
	
	private BillPayManager mBillPayManager;
	
	public FetchBillPayEbillsAndPayeesTask(BankingConnection connection, BillPayManager billPayManager) {
		mConnection = connection;
		mBillPayManager = billPayManager;
	}
	
	@Override
	protected NullCheckingJSONObject doInBackground(Void... arg0) {
		// Nothing is caught here, unlike in the CMS fetch tasks, so an exception ends the task and
		// onPostExecute never runs.
		return mConnection.retrieveEbillsAndPayees();		
	}

	protected void onPostExecute(NullCheckingJSONObject response) {		
		mBillPayManager.populateEbillsAndPayees(response);
	}

}
