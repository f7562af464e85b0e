/*
 * Shows one of two bundled HTML pages in a web view. The page is chosen by an integer the host
 * sets through setChoice before adding the fragment, and that choice is saved across recreation.
 * onCreateView builds a footer (a year range and two links that open the browser) and shows a
 * loading dialog. onResume then loads the page, and CustomWebViewClient dismisses the dialog when
 * loading finishes. The page also gets a JavaScript bridge whose single method shows a call dialog
 * through AppManager.
 */
package com.dralevan.MobileBanking.aboutally;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.utilities.TypefacedTextView;
import com.dralevan.common.managers.AppManager;
import com.dralevan.common.sitecatalyst.SiteCatalyst;

import java.util.Calendar;

public class AboutAllyFragment extends Fragment {
	
	private View mAboutAllyView;
	private WebView mDetailedWebView;
	/**
	 * 1 selects the about page, 2 the terms of use; zero (the default) or any other value loads
	 * nothing.
	 */
	private int mChoice;
	private TypefacedTextView mPrivacyPolicy;
	private TypefacedTextView mAllyLink;
	private ProgressDialog mProgressDialog;
	private static final String STATE_CHOICE = "about_ally_choice";
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	 public View onCreateView(LayoutInflater inflater, ViewGroup container,
	            Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// A fragment rebuilt by the system gets no setChoice call, so the choice comes from
			// the bundle; the current value is kept if the key is absent.
			mChoice = savedInstanceState.getInt(STATE_CHOICE, mChoice);
		}
		mAboutAllyView = inflater.inflate(R.layout.about_ally_fragment_detail , null);
		mDetailedWebView = (WebView)mAboutAllyView.findViewById(R.id.about_ally_fragment_detail_view);
		mDetailedWebView.setBackgroundColor(getResources().getColor(R.color.allyAccountsBackground));
		updateYearText();
		handlePrivacyPolicyClick();
		handleAllyBankClick();
		
		mProgressDialog = new ProgressDialog(getActivity());
		mProgressDialog.setMessage(getResources().getString(R.string.activity_progress_loading));
		// Shown before any page starts loading and dismissed only in
		// CustomWebViewClient.onPageFinished; a new dialog is created on each onCreateView.
		mProgressDialog.show();
		return mAboutAllyView;
	}
	
	@Override
	public void onResume() {
		super.onResume();

		/*
		 * Chooses the case about ally or terms of Use
		 */

		if (mChoice == AboutAllyConstants.ABOUT_ALLY_BANK) {
			changeDetailContent("about_ally.html");
			SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(getActivity(), R.string.pagename_about_ally_description,R.string.sitesection_login,R.string.sitecatalyst_none );
		} else if (mChoice == AboutAllyConstants.TERMS_OF_USE) {
			// Only the terms page hides linearLayout1; the about page leaves it visible.
			mAboutAllyView.findViewById(R.id.linearLayout1).setVisibility(View.GONE);
			changeDetailContent("terms_of_use.html");
			SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(getActivity(), R.string.pagename_about_ally_termsofuse,R.string.sitesection_login,R.string.sitecatalyst_none );
		}
	}

	private void changeDetailContent(String mContentToLoad) {
		mDetailedWebView.getSettings().setJavaScriptEnabled(true);
        mDetailedWebView.getSettings().setUseWideViewPort(true);
        // Colour 0 is fully transparent in ARGB, so the colour resource applied next is what shows
        // behind the page.
        mDetailedWebView.setBackgroundColor(0);
		mDetailedWebView.setBackgroundResource(R.color.allyAccountsBackground);
        // The file name is appended to the app's asset folder prefix, e.g. "about_ally.html" for
        // choice 1.
        mDetailedWebView.loadUrl("file:///android_asset/" + mContentToLoad);
        mDetailedWebView.setWebViewClient(new CustomWebViewClient());
		// The cast requires a BaseActivity host; the page sees this object as the JavaScript
		// global AndroidFunction.
		mDetailedWebView.addJavascriptInterface(new WebAppInterface((BaseActivity) getActivity()), "AndroidFunction");
	}

	/*
	 * Sets the choice for injecting a content to the webview
	 */

	public void  setChoice(int mTempChoice) {
		mChoice  = mTempChoice;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(STATE_CHOICE, mChoice);
	}
	
	/*
	 * Shows the year range from five years ago to the current year
	 */
	private void updateYearText(){
		TypefacedTextView footerYear = (TypefacedTextView)mAboutAllyView.findViewById(R.id.textview_auth_footer_year);
		Calendar now = Calendar.getInstance(); 
		int currentYear = now.get(Calendar.YEAR);
		// Moves the same Calendar back five years, so the text spans six calendar years, current
		// year included, e.g. a current year N reads "(N-5)-N".
		now.add(Calendar.YEAR, -5);
		int previousYear = now.get(Calendar.YEAR);
		
		footerYear.setText(Integer.toString(previousYear) + "-" + Integer.toString(currentYear));
	}

	private void handlePrivacyPolicyClick(){
		mPrivacyPolicy = (TypefacedTextView)mAboutAllyView.findViewById(R.id.textview_auth_footer_privacy);
        ClickableSpan privacyPolicyClickableSpan;

        SpannableString policyText = new SpannableString(getResources().getString(R.string.loginPrivacy));

        privacyPolicyClickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("http://www.bank.example/privacy"));
                startActivity(i);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);	//makes it so that the selected text is not underlined
            }
        };
        
        /*
         * Sets the Textview span
         */

        policyText.setSpan(privacyPolicyClickableSpan, 0, policyText.length(),
	            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        
        // SPANNABLE text plus LinkMovementMethod on the next line is what lets the ClickableSpan
        // receive taps; without the movement method the text is not clickable.
        mPrivacyPolicy.setText(policyText, TextView.BufferType.SPANNABLE);
        mPrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());

	}
		
	private void handleAllyBankClick(){

		mAllyLink = (TypefacedTextView)mAboutAllyView.findViewById(R.id.textview_auth_footer_allylink);
        ClickableSpan allyBankLinkClickableSpan;
        SpannableString allyBankText = new SpannableString(getResources().getString(R.string.loginAllyBankLink));

        allyBankLinkClickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                // ACTION_VIEW with a web URI hands the address to whichever installed app handles
                // web links.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://www.bank.example?fullsite=true"));
                startActivity(i);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);	//makes it so that the selected text is not underlined
            }
        };
        
        // The whole name becomes the link.
        allyBankText.setSpan(allyBankLinkClickableSpan, 0, allyBankText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mAllyLink.setText(allyBankText, TextView.BufferType.SPANNABLE);
        mAllyLink.setMovementMethod(LinkMovementMethod.getInstance());
	}
	
	/**
	 * Web client that dismisses the progress dialog once the page has loaded
	 */
	public class CustomWebViewClient extends WebViewClient {

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// onPageFinished can fire more than once, and dismissing a dialog that is no longer
			// showing has no effect.
			mProgressDialog.dismiss();
		}
	}

	/**
	 * Javascript interface
	 * 
	 */
	public class WebAppInterface {
		public Context mContext;

		/** Instantiate the interface and set the context */
		WebAppInterface(Context c) {
			mContext = c;
		}
		/**
		 * Without this annotation the page could not call the method on modern Android.
		 */
		@JavascriptInterface
		public void callAllyMethod() {
			Log.v("WebAppInterface", "callAlly");
			// The stored context must be an Activity, because the dialog helper receives it cast
			// to Activity.
			AppManager.displayCallAllyDialog("Call Bank", "1 (555) 010-0199", null, (Activity) mContext);
		}
	}
}
