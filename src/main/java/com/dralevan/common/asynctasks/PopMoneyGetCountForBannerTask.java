/*
 * Looks up the shared POPManager from AppManager, asks it for the pending payment count in the
 * background, then reports that count back to the same manager on the UI thread.
 */
package com.dralevan.common.asynctasks;

import android.os.AsyncTask;

import com.dralevan.common.managers.AppManager;
import com.dralevan.common.managers.POPManager;

public class PopMoneyGetCountForBannerTask extends
		AsyncTask<Void, Void, Integer> {

	public POPManager popManager = null;

	@Override
	protected Integer doInBackground(Void... arg0) {
		try {
			popManager = AppManager.getInstance().getPopManager();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return popManager.getPendingPaymentCount();
	}

	@Override
	protected void onPostExecute(Integer count) {
		popManager.onGetPendingPaymentCountForBannerReceived(count);
	}

}
