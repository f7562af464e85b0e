/*
 * Fetches mobile token info through the shared POPManager on a worker thread and stores the
 * APIResponse in a field, since the task's result type is Void. On the UI thread it passes that
 * response and the caller's fromScreen value to the manager's PopMoney listener via
 * popMobileInfoRecieved.
 */
package com.dralevan.common.asynctasks;

import android.os.AsyncTask;

import com.dralevan.common.managers.AppManager;
import com.dralevan.common.managers.POPManager;
import com.dralevan.common.objects.APIResponse;

public class PopRetrievePhoneAndEmailTokenInfoTask extends
		AsyncTask<Void, Void, Void> {

	POPManager popManager = null;
	private APIResponse mobileInfoResponse = null;
	private int fromScreen = -1;

	public PopRetrievePhoneAndEmailTokenInfoTask(int fromScreen) {
		this.fromScreen = fromScreen;
	}

	@Override
	protected Void doInBackground(Void... arg0) {
		try {
			popManager = AppManager.getInstance().getPopManager();
		} catch (Exception e) {
			e.printStackTrace();
		}
		mobileInfoResponse = popManager.retrieveMobileInfo();
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		popManager.getPopMoneyListener().popMobileInfoRecieved(fromScreen,
				mobileInfoResponse);
	}

}
