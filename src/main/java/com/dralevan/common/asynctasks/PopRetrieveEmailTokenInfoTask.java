/*
 * Fetches email token info through the shared POPManager on a worker thread and keeps the
 * APIResponse in a field, because the result type is Void. On the UI thread it hands that
 * response, with the caller's fromScreen value, to the manager's PopMoney listener.
 */
package com.dralevan.common.asynctasks;

import android.os.AsyncTask;

import com.dralevan.common.managers.AppManager;
import com.dralevan.common.managers.POPManager;
import com.dralevan.common.objects.APIResponse;

public class PopRetrieveEmailTokenInfoTask extends AsyncTask<Void, Void, Void> {
	POPManager popManager = null;
	private int fromScreen = -1;

	private APIResponse emailResponse = null;

	public PopRetrieveEmailTokenInfoTask(int fromScreen) {
		this.fromScreen = fromScreen;
	}

	@Override
	protected Void doInBackground(Void... arg0) {
		try {
			popManager = AppManager.getInstance().getPopManager();
		} catch (Exception e) {
			e.printStackTrace();
		}
		emailResponse = popManager.retrieveEmailInfo();
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		popManager.getPopMoneyListener().popEmailInfoRecieved(fromScreen,
				emailResponse);
	}

}
