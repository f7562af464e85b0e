package com.dralevan.common.asynctasks;

import android.os.AsyncTask;

import com.dralevan.common.managers.AppManager;
import com.dralevan.common.managers.HelpAndFAQCacheManager;

/**
 * RefreshCMSContentTask used to refresh Help & FAQ content in background 
 */
public class RefreshCMSContentTask extends AsyncTask<Void, Void, Boolean> {

	/**
	 * Instantiates a new refresh cms content task.
	 */
	public RefreshCMSContentTask() {
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		// Runs only in the background and always reports true; callers learn nothing about failure
		// from the result.
		AppManager appManager = null;
		HelpAndFAQCacheManager helpAndFAQCacheManager = null;
		try {
			// A failure here is ignored and leaves appManager null for the call below.
			appManager = AppManager.getInstance();
		} catch (Exception e) {
		}
		helpAndFAQCacheManager = appManager
				.getNewHelpAndFAQCacheManagerInstance();
		helpAndFAQCacheManager.refreshHelpAndFAQContent();
		return true;
	}
}
