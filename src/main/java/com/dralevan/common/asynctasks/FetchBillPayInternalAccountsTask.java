/*
 * Requests the account list named validFromAccountsList from the banking connection off the UI
 * thread, then hands the raw reply to the bill-pay manager's populateAccountList once the request
 * returns.
 */
package com.dralevan.common.asynctasks;

import android.os.AsyncTask;

import com.dralevan.common.bankingconnection.BankingConnection;
import com.dralevan.common.managers.BillPayManager;
import com.dralevan.common.objects.NullCheckingJSONObject;

/**
 * Async task to fetch Valid From internal accounts
 * 
 */
public class FetchBillPayInternalAccountsTask extends AsyncTask<Void, Void, NullCheckingJSONObject> {

	private BankingConnection mConnection;

	private BillPayManager mBillPayManager;

	public FetchBillPayInternalAccountsTask(BankingConnection connection,
			BillPayManager billPayManager) {
		mConnection = connection;
		mBillPayManager = billPayManager;
	}

	@Override
	protected NullCheckingJSONObject doInBackground(Void... params) {
		// The list name is hard-coded, so every run of this task asks for the same list.
		return mConnection
				.retrieveBillPayInternalAccounts("validFromAccountsList");
	}

	protected void onPostExecute(NullCheckingJSONObject response) {
		mBillPayManager.populateAccountList(response);
	}
}
