/*
 * Shows the splash layout and, after a three-second delay, loads a bundled HTML page into a web
 * view. That web view exposes a TelraNixJavascriptInterface bridge and runs the page's
 * onSubmitForm function once loading ends. When page script calls eventFired,
 * processTelraNixResult URL-encodes the string and stores it on AppManager together with the user
 * agent captured earlier. After another three seconds it opens login or, for an authenticated
 * session, the dashboard.
 */
package com.dralevan.MobileBanking;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dralevan.MobileBanking.dashboard.ui.DashboardActivity;
import com.dralevan.feature_login.LoginActivity;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.common.managers.AppManager;

import java.net.URLEncoder;

public class SplashScreen extends BaseActivity implements DialogInterface.OnClickListener{

	private AppManager mAppManager;

	private static final String LOG_TAG = "SplashScreen";
	private static final AllyBankLogger LOGGER = AllyBankLogger.getLogger(LOG_TAG);

	/**
	 * Milliseconds, used for both waits, so leaving this screen takes at least six seconds plus
	 * the time the page needs to load and call back.
	 */
	private static int SPLASH_TIME_OUT = 3000;
	/**
	 * Extra key, set to true only on dashboard intents launched from this screen.
	 */
	public static String KEY_FROM_SPLASH_SCREEN = "isFromSplashScreen";

	private WebView telraNixWebView;
	private String userAgent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.app_activity_splash);

		try {
			mAppManager = AppManager.getInstance();
		} catch(Exception e) {
			LOGGER.e("Exception while getting AppManager instance:: " + e.getMessage());
		}

		new Handler().postDelayed(new Runnable() {

			/*
			 * Showing splash screen with a timer.
			 */
			@Override
			public void run() {
				try {
					telraNixWebView = (WebView) findViewById(R.id.ally_device_insight_web_view);
					WebSettings webSettings = telraNixWebView.getSettings();

					// Read before JavaScript is enabled; it reaches AppManager only when the page
					// calls back through processTelraNixResult.
					userAgent = webSettings.getUserAgentString();

					webSettings.setJavaScriptEnabled(true);
					telraNixWebView.addJavascriptInterface(
							new TelraNixJavascriptInterface(SplashScreen.this),
							"TelraNixJavascriptInterface"
					);

					telraNixWebView.loadUrl("file:///android_asset/41stParameter.html");
					// Set in the same main-thread run as loadUrl, so the client is in place before
					// its page-finished callback can fire.
					telraNixWebView.setWebViewClient(new WebViewClient() {
						@Override
						public void onPageFinished(WebView view, String url) {
							super.onPageFinished(view, url);
							view.loadUrl("javascript:onSubmitForm();");

						}
					});
				} catch (Exception e) {
					LOGGER.e("Bank" + e.getMessage() + e);
				}
			}
		}, SPLASH_TIME_OUT);
	}

	/**
	 * Javascript interface to recieve a response from the JS code returning device insight data
	 */
	private static class TelraNixJavascriptInterface {
		private SplashScreen activity;

		public TelraNixJavascriptInterface(SplashScreen activity) {
			this.activity = activity;
		}

		//This method is required. Do NOT remove or rename
		@JavascriptInterface
		public void eventFired(String value) {
			activity.processTelraNixResult(value);
		}
	}

	/**
	 *
	 * Process the payload received from the JS side
	 * @param value
	 */
	public void processTelraNixResult(String value) {
		try {
			AppManager appManager = AppManager.getInstance();
			// UTF-8 URL encoding turns spaces into '+' and reserved characters into percent
			// escapes, e.g. "a b&c" becomes "a+b%26c".
			String encodedValue = URLEncoder.encode(value,"utf-8");
			appManager.getAuthManager().setTelraNixPayload(encodedValue);
			appManager.setUserAgent(userAgent);
			// Navigation is scheduled only after payload and user agent are stored; if any step
			// throws, the stack trace is printed and navigation is not scheduled.
			proceedToApplication();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.finish();
	}

	/**
	 * Proceed to the next screen based on if the user is logged in or not
	 */
	private void proceedToApplication() {
		new Handler().postDelayed(new Runnable() {
			/*
			 * Showing splash screen with a timer.
			 */
			@Override
			public void run() {
				// An unauthenticated session goes to login, otherwise the dashboard opens with the
				// splash flag; either way finish() removes this screen, so Back does not return to
				// it.
				if (!mAppManager.isAuthenticated()) {
					Intent i = new Intent(mAppManager.getSharedApplication().getApplicationContext(),
							LoginActivity.class);
					startActivity(i);
				} else {
					Intent i = new Intent(mAppManager.getSharedApplication().getApplicationContext(),
							DashboardActivity.class);
					i.putExtra(KEY_FROM_SPLASH_SCREEN, true);
					startActivity(i);
				}
				// close this activity

				finish();
			}
		}, SPLASH_TIME_OUT);

	}
	 @Override
		public void onResume() {
		  super.onResume();
			AllyBankApplication.setCurrentActivity(this);
	 }
}
