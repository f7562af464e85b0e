/*
 * Displays maintenance HTML passed in the launching intent. onCreate inflates the layout, enables
 * JavaScript on the web view and loads the string against a CMS error folder, then records the
 * page view with SiteCatalyst.
 */
package com.dralevan.MobileBanking;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.dralevan.MobileBanking.managers.SettingsManager;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.common.sitecatalyst.SiteCatalyst;

/**
 * Shows the site maintenance HTML passed in the "HTML" intent extra in a web view.
 */
public class SiteMaintainenceActivity extends Activity {
	
	private static String LOG_TAG = "SiteMaintainenceActivity";
	private static final AllyBankLogger LOGGER = AllyBankLogger.getLogger(LOG_TAG);
	private WebView webView;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		LOGGER.d("on create method of site maintainece");
		super.onCreate(savedInstanceState);

		setContentView(R.layout.sitemaintainence_layout);

		webView = (WebView) findViewById(R.id.webView1);
		webView.getSettings().setJavaScriptEnabled(true);
		String html = (String) getIntent().getExtras().get("HTML");
		// Relative references inside the HTML resolve against this base, which is built from the
		// host SettingsManager.getCMSURL() returns.
		String baseURL = "https://" + SettingsManager.getCMSURL() + "/files/landing/com_dralevan_m/errors/";
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadDataWithBaseURL(baseURL, html, "text/html", "UTF-8", null);
		SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(SiteCatalyst.VIEWNAMES.SITE_MAINTENANCE, SiteCatalyst.SITESECTION.LOGIN,
				SiteCatalyst.SUBCHANNEL.NONE);

	}
}
