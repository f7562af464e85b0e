/*
 * Shows one help answer. It reads the title, question, answer, address and footer text and three
 * status flags from the fragment's arguments. The question goes into a TextView as HTML, and the
 * answer, a bold address and the footer are joined into one HTML page for a WebView.
 * HelpAndFAQWebViewClient catches every link tap: one configured link opens a call dialog and all
 * others open the default browser. mParentActivity is set in onAttach, which the fragment
 * lifecycle runs before onCreateView, and both onCreateView and the click handlers use it.
 */
package com.dralevan.MobileBanking.helpandfaq;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.pop.PopMoneyActivity;
import com.dralevan.common.managers.AppManager;
import com.dralevan.common.sitecatalyst.SiteCatalyst;

public class HelpAndFAQAnswerFragment extends Fragment implements View.OnClickListener {

    private String mSegmentName;

    private BaseActivity mParentActivity;

    private static String MIME_TYPE = "text/html";
    private static String CHAR_SET = "UTF-8";
    /**
     * Keeping the quotes makes the replacement match only a whole quoted attribute value, so
     * "callally" becomes "ally:callally" and the surrounding text is left alone.
     */
    private static String CALL_ALLY_WITH_PROTOCOL = "\"ally:callally\"";
    private Button closeAnswerFragment;
    /**
     * Kept after onCreateView so that onResume can send it as the analytics page detail.
     */
    private String question = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.helpandfaq_fragment_answer, null);
        WebView answerWebView = (WebView) view.findViewById(R.id.helpandfaq_description_webview);
        answerWebView.getSettings().setDefaultFontSize(16);
        TextView questionTextView = (TextView) view.findViewById(R.id.helpandfaq_question_text_view);

        Bundle bundle = this.getArguments();
        // The arguments bundle must exist. The title is optional, and the drawer title is reset
        // only when one is given.
        if (bundle.getString(HelpAndFAQConstants.HELP_AND_FAQ_TITLE) != null) {
            mSegmentName = bundle.getString(HelpAndFAQConstants.HELP_AND_FAQ_TITLE);
            mParentActivity.resetDrawerTitle(mSegmentName);
        }

        // Missing boolean keys read as false, so absent hold flags count as no hold.
        boolean isLoggedIn = bundle.getBoolean("isLoggedIn");
        boolean isPaymentHold = bundle.getBoolean("isStatusPaymentHold");
        boolean isRestrictedHold = bundle.getBoolean("isStatusRestrictedHold");

        question = bundle.getString(HelpAndFAQConstants.HELP_AND_FAQ_QUESTION);
        questionTextView.setText(Html.fromHtml(bundle.getString(HelpAndFAQConstants.HELP_AND_FAQ_QUESTION)));
        // Builds the page as answer + "</br><b>" + address + "</b>" + footer. Line breaks are
        // removed from the address, each part gets the callally rewrite, and any U+FFFD
        // replacement characters are then dropped. The answer, address and footer keys must all be
        // present, because replaceAll is called on each value.
        answerWebView.loadDataWithBaseURL(
                null,
                new StringBuffer( //indentation is off due to formatting
                bundle.getString(HelpAndFAQConstants.HELP_AND_FAQ_ANSWER).replaceAll(
								"\"callally\"", CALL_ALLY_WITH_PROTOCOL))
                .append("</br><b>").
		append(bundle.getString(HelpAndFAQConstants.HELP_AND_FAQ_ADDRESS)
				.replaceAll("<br>", "").replaceAll("\"callally\"",CALL_ALLY_WITH_PROTOCOL)).append("</b>")
				.append(bundle.getString(HelpAndFAQConstants.HELP_AND_FAQ_ANSWER_FOOTER)
						.replaceAll("\"callally\"", CALL_ALLY_WITH_PROTOCOL)).toString().replace("\ufffd", ""), MIME_TYPE, CHAR_SET, null);
        // Link taps in the loaded page go to HelpAndFAQWebViewClient instead of the WebView's own
        // navigation.
        answerWebView.setWebViewClient(new HelpAndFAQWebViewClient());
        closeAnswerFragment = (Button) view.findViewById(R.id.button_close);
        closeAnswerFragment.setOnClickListener(this);

        LinearLayout Saperator = (LinearLayout) view.findViewById(R.id.help_and_faq_button_saperator);
        final Button updateProfileBtn = (Button) view.findViewById(R.id.btn_pop_update_profile);
        // The first 16 characters of the resource are skipped and the rest is looked for in the
        // lower-cased question. The resource must be at least 16 characters long, or substring
        // throws.
        if (isLoggedIn && !isPaymentHold && !isRestrictedHold
                && question != null && question.toLowerCase().contains(getString(R.string.pop_help_update_profile_info_question).substring(16))) {
            Saperator.setVisibility(View.VISIBLE);
            updateProfileBtn.setVisibility(View.VISIBLE);
            updateProfileBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ((PopMoneyActivity) getActivity()).startProgressDialog(false);
                    ((PopMoneyActivity) getActivity()).retrieveProfileInfoDetails(12);
                }
            });
        } else {
            updateProfileBtn.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must extend BaseActivity, or this cast throws when the fragment attaches.
        mParentActivity = (BaseActivity) getActivity();
    }


    @Override
    public void onClick(View v) {
        // Closing hands off to the host's back handling, which pops this fragment or leaves the
        // screen.
        switch (v.getId()) {
            case R.id.button_close:
                if (mParentActivity instanceof PopMoneyActivity) {
                    mParentActivity.onBackPressed();
                } else {
                    mParentActivity.onBackPressed();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Sends the stored question text, which may be null if the argument was missing.
        SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(getString(R.string.pagename_help_and_faqs), getString(R.string.sitesection_help), this.question);
    }
    private class HelpAndFAQWebViewClient extends WebViewClient {
		/**
		 * Always returns true, so the WebView never loads a tapped URL itself.
		 */
		public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
			// Only an exact match with the configured link string opens the call dialog.
			if (url.equals(getString(R.string.helpandfaq_login_ally_call_ally))) {
				AppManager.displayCallAllyDialog(getString(R.string.helpandfaq_login_call_ally), "1 (555) 010-0199", null, mParentActivity);
			} else {
				AppManager.openDefaultBrowser(mParentActivity, url);
			}
			return true;
		}
	}


}
