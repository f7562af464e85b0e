/*
 * Shows a dialog with no title bar that cannot be cancelled and offers two choices: open the
 * mobile web site or quit. Choosing the site closes the dialog and replaces the login activity's
 * content with a new web view. That web view gets a cookie for the mobile URL, runs JavaScript and
 * loads the URL, showing the activity's progress dialog from page start to page finish. The web
 * view and the activity are held in static fields, so their values are shared by every instance
 * and come from the latest newInstance call.
 */
package com.dralevan.MobileBanking.authentication;

import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.managers.SettingsManager;

public class AllyDialogBoxFragment extends DialogFragment {
	private static WebView mWebView;
	private Button goToMobileSite;
	private Button cancel;
	/**
	 * Static, so the most recent newInstance call replaces the activity and web view for every
	 * instance of this fragment. The activity is refreshed from the current host when the
	 * mobile-site button is tapped.
	 */
	private static LoginActivity loginActivity;
	
	/**
	 * Keeps both arguments in static fields, not in the fragment's arguments bundle, so the
	 * returned instance carries no state of its own.
	 */
	public static AllyDialogBoxFragment newInstance(LoginActivity loginActivity, WebView mWebView) {
		AllyDialogBoxFragment allyDialogBoxFragment= new AllyDialogBoxFragment();
		AllyDialogBoxFragment.setmWebView(mWebView);
		AllyDialogBoxFragment.loginActivity = loginActivity;
		return allyDialogBoxFragment;
    }
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
    		Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		
		View view = inflater.inflate(R.layout.dialog_box_fragment_layout, container, false);

		goToMobileSite = (Button) view.findViewById(R.id.gingerbread_go_to_site);
		cancel = (Button) view.findViewById(R.id.gingerbread_cancel);
		
		// Back presses and outside taps cannot close the dialog, so the two buttons are the only
		// way out.
		this.setCancelable(false);
		
		goToMobileSite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (getActivity() instanceof LoginActivity) {
					loginActivity = (LoginActivity) getActivity();
				}
				getDialog().dismiss();
				launchWebView();
			}
		});
		
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Ends the whole process, not just the dialog.
				System.exit(0);
			}
		});
		
    	getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    
    	return view;
    }
	
	public void launchWebView() {
		// Replaces the static web view, so getmWebView now returns this new view instead of the
		// one given to newInstance.
		mWebView = new WebView(loginActivity);
		loginActivity.setContentView(mWebView);
		
		CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(mWebView.getContext());
		CookieManager cookieManager = CookieManager.getInstance();
		
		String cookie = "AppStoreTbl=appStore:hide";

		cookieManager.setAcceptCookie(true);
		// The cookie is set for the same URL that is loaded below, and the sync runs before the
		// load.
		cookieManager.setCookie(SettingsManager.getMobileWebUrl(), cookie);
		
		cookieSyncManager.sync();
		
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.loadUrl(SettingsManager.getMobileWebUrl());
	 	mWebView.setWebViewClient(new WebViewClient() {
	 		@Override
	 		public void onPageStarted(WebView view, String url, Bitmap favicon) {
	 			super.onPageStarted(view, url, favicon);
	 			loginActivity.startProgressDialog(true);
	 		}
	 		
	 		@Override
	 		public void onPageFinished(WebView view, String url) {
	 			super.onPageFinished(view, url);
	 			loginActivity.stopProgressDialog();
	 			// Once a page finishes loading, focus moves into the web view.
	 			mWebView.requestFocus(View.FOCUS_DOWN);
	 		}
	 	});
	}

	public static WebView getmWebView() {
		return mWebView;
	}

	public static void setmWebView(WebView mWebView) {
		AllyDialogBoxFragment.mWebView = mWebView;
	}
}
