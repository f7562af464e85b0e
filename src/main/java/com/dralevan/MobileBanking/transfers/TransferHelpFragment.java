/*
 * Shows HTML help text in a WebView with a Done button that returns to the previous fragment.
 * newInstance stores the content, the title and an optional previous title as arguments. onCreate
 * reads them and sets the screen title through the host, and onCreateView loads the content.
 * Telephone links are rewritten to a marker prefix, so the custom WebViewClient can show a call
 * dialog instead of following them. onDetach puts back the previous title, or the default title if
 * none was given.
 */
package com.dralevan.MobileBanking.transfers;

import com.dralevan.MobileBanking.transfers.ui.TransferActivity;
import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.common.listeners.ParentActivityListener;
import com.dralevan.MobileBanking.utilities.TypefacedButton;
import com.dralevan.common.managers.AppManager;

public class TransferHelpFragment extends Fragment {
	/**
	 * The MIME type and charset are passed to WebView.loadData for the help content.
	 */
	private static String MIME_TYPE = "text/html";
	private static String CHAR_SET = "UTF-8";
	private String mTransferLimitHelpContent;
	private TransferActivity mParentActivity;
	private String mPreviousScreenTitle = null;
	private ParentActivityListener mParentActivityListener = null;

	/**
	 * Creates the help fragment with its title and HTML content.
	 * 
	 * @param currentScreenTitle
	 * @param previousScreenTitle
	 * @param transferLimitHelpContent
	 * @return TransferHelpFragment.
	 */
	public static TransferHelpFragment newInstance(String currentScreenTitle,
			String previousScreenTitle, String transferLimitHelpContent) {
		Bundle bundle = new Bundle();
		bundle.putString("HelpContent", transferLimitHelpContent);
		bundle.putString("title", currentScreenTitle);
		// The previous title is stored only when one is given. onCreate then tests for the key,
		// and onDetach chooses which title to restore.
		if (previousScreenTitle != null) {
			bundle.putString("previoustitle", previousScreenTitle);
		}

		TransferHelpFragment transferLimitHelpFragment = new TransferHelpFragment();
		transferLimitHelpFragment.setArguments(bundle);
		return transferLimitHelpFragment;

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be both a ParentActivityListener and a TransferActivity, or these casts
		// throw. Up navigation is turned on in the action bar.
		mParentActivityListener = (ParentActivityListener) activity;
		mParentActivity = (TransferActivity) activity;
		mParentActivity.getSupportActionBar().setHomeButtonEnabled(true);
		mParentActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if(bundle!=null){
		mTransferLimitHelpContent = bundle.getString("HelpContent");
		String screenTitle = bundle.getString("title");
			if (bundle.containsKey("previoustitle")) {
				mPreviousScreenTitle = bundle.getString("previoustitle");
			}
			// The title is set in onCreate, after onAttach has captured the listener. This order
			// follows the fragment lifecycle.
			mParentActivityListener.setScreenTitle(screenTitle);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.transfer_limit_help_content,
				container, false);
		WebView webView = (WebView) view
				.findViewById(R.id.transfer_limit_help_content);
		// Colour value 0 is fully transparent, so the layout background shows through the web
		// content.
		webView.setBackgroundColor(0);
		TypefacedButton doneButton = (TypefacedButton) view.findViewById(R.id.done);
		doneButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				mParentActivity.showPreviousFragment();
			}
		});
		// Every "tel:" occurrence gets the marker appended. For example, a link "tel:123" becomes
		// the marker prefix followed by "123", which the WebViewClient below recognises.
		webView.loadData(mTransferLimitHelpContent.replaceAll("tel:", "tel:callally"), MIME_TYPE,
				CHAR_SET);
		// The client is set after loadData. It only affects navigations the page starts later,
		// such as link taps.
		webView.setWebViewClient(new TransfersLimitsWebViewClient());
		return view;
	}

	/**
	 * onDetach method is responsible for resetting the title based on Previous
	 * State.
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		if (mPreviousScreenTitle != null) {
			mParentActivityListener.resetTitle(mPreviousScreenTitle);
		} else {
			mParentActivityListener.resetTitle();
		}
		// The previous title is cleared so that a later detach does not restore it again.
		mPreviousScreenTitle = null;
	}
	
private class TransfersLimitsWebViewClient extends WebViewClient {
		
		@Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// The method returns true for every URL, so the WebView follows no links. Only URLs
			// containing the marker open the call dialog, and all others are ignored.
			if(url.contains("tel:callally")){
				AppManager.displayCallAllyDialog("Call Us",
						"1 (800) 555-0100", null, mParentActivity);
			}
            return true;
        }
	}
}
