/*
 * Shows a bill pay outage screen whose header, message, image and buttons all come from the
 * argument bundle built by newInstanceWithOptions. onAttach keeps the host activity under two
 * types. onCreateView reads the bundle, then shows or hides the call button, the website button,
 * the message (as HTML in a web view or as styled plain text) and an optional credit card row.
 * Taps on these go back to the activity: a call dialog, a browser or in-app screen, or a pay-bill
 * web view after a confirmation alert. onDestroy drops both activity references.
 */
package app.billpay.notes;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.account.support.Logger;
import app.format.TextFormatUtils;
import app.tracking2.AnalyticsTracker;
import app.util3.HtmlUtils;

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.billpay.BillPayActivity;
import com.dralevan.MobileBanking.managers.AccountsManager;

import app.di10.ActionBarHost;

public class BillPayOutageFragment extends Fragment {

    /**
     * Both fields point at the same activity object, set in onAttach; _activity is set again in
     * onCreateView, and both are nulled in onDestroy.
     */
    private ActionBarHost _host = null;
    private BaseActivity _activity = null;

    /**
     * Positive button of the credit card alert; opens the activity's web view titled Pay Bill at
     * the payment path.
     */
    private void onPayBillClicked(DialogInterface dialogInterface, int i) {
        this._activity.openWebView("Pay Bill", "/MakePayment.do");
    }

    /**
     * Negative button of the credit card alert: records a Cancel action under the alert's page
     * name, then dismisses the dialog.
     */
    private static void onCreditCardCancelClicked(DialogInterface dialogInterface, int i) {
        AnalyticsTracker instance = AnalyticsTracker.getInstance();
        instance.trackAction(instance.buildPageName("Credit Card Alert", "Pay Bill", null), "Cancel");
        dialogInterface.cancel();
    }

    /**
     * The message resource is formatted with a second string resource as its argument; the two
     * lambdas send the alert's buttons to onPayBillClicked and onCreditCardCancelClicked.
     */
    private void showCreditCardDialog(View view) {
        this._activity.showAlert(getResources().getString(R.string.billpay_credit_card_dialog_title), String.format(getResources().getString(R.string.billpay_credit_card_dialog_message), getResources().getString(R.string.activity_credit_card_dialog_message)), getString(R.string.credit_card_account_button_1), getString(com.dralevan.R.string.cancel), (dialog, which) -> onPayBillClicked(dialog, which), (dialog, which) -> onCreditCardCancelClicked(dialog, which));
    }

    /**
     * Same as newInstanceWithOptions with the credit card row turned off.
     */
    public static BillPayOutageFragment newInstance(String header, boolean showCallAlly, boolean showGoToWebsite, String message, String buttonTitle, int imageId, boolean showInWebView) {
        return newInstanceWithOptions(header, showCallAlly, showGoToWebsite, message, buttonTitle, imageId, showInWebView, false);
    }

    /**
     * Keys written here must match those read in onCreateView, including the spelling
     * "gotToWebsite"; an imageId of 0 means the layout keeps its own image.
     */
    public static BillPayOutageFragment newInstanceWithOptions(String header, boolean showCallAlly, boolean showGoToWebsite, String message, String buttonTitle, int imageId, boolean showInWebView, boolean showCreditCard) {
        Bundle bundle = new Bundle();
        bundle.putString("title", header);
        bundle.putBoolean("gotToWebsite", showGoToWebsite);
        bundle.putBoolean("callAlly", showCallAlly);
        bundle.putString("outageText", message);
        bundle.putString("websiteButtonText", buttonTitle);
        bundle.putInt("drawable", imageId);
        bundle.putBoolean("showInWebView", showInWebView);
        bundle.putBoolean("showCreditCardView", showCreditCard);
        BillPayOutageFragment billPayOutageFragment = new BillPayOutageFragment();
        billPayOutageFragment.setArguments(bundle);
        return billPayOutageFragment;
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        // Both casts throw ClassCastException unless the context implements ActionBarHost and
        // extends BaseActivity; nothing catches them.
        this._host = (ActionBarHost) context;
        this._activity = (BaseActivity) context;
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        String outageText;
        View rootView = layoutInflater.inflate(R.layout.billpay_outage_layout, viewGroup, false);
        String websiteButtonText = null;
        Button callButton = (Button) rootView.findViewById(R.id.outage_call_ally);
        this._activity = (BaseActivity) getActivity();
        Bundle arguments = getArguments();
        // Defaults used when there are no arguments: call and website buttons shown, message meant
        // for the web view, credit card row hidden, no image, and null message and button text.
        boolean showGoToWebsite = true;
        int imageId = 0;
        boolean showInWebView = true;
        boolean showCreditCard = false;
        boolean showCallAlly = true;
        if (arguments != null) {
            String text = arguments.getString("outageText");
            String title = arguments.getString("title");
            // The title from the arguments is pushed to the action bar each time the view is
            // created.
            this._host.setActionBarTitle(title);
            String buttonText = arguments.getString("websiteButtonText");
            int drawable = arguments.getInt("drawable");
            boolean callAlly = arguments.getBoolean("callAlly");
            showInWebView = arguments.getBoolean("showInWebView");
            showCreditCard = arguments.getBoolean("showCreditCardView");
            showGoToWebsite = arguments.getBoolean("gotToWebsite");
            outageText = text;
            imageId = drawable;
            websiteButtonText = buttonText;
            showCallAlly = callAlly;
        } else {
            outageText = null;
        }

        ImageView imageView = (ImageView) rootView.findViewById(R.id.imageView1);
        // Zero is the "no image" value, leaving whatever the layout sets.
        if (imageId != 0) {
            imageView.setImageResource(imageId);
        }

        if (showCallAlly) {
            callButton.setVisibility(View.VISIBLE);
            callButton.setText(getString(R.string.sharedCallAlly));
            // The tap shows the activity's call dialog with the call label and a number from a
            // separate R class. It looks up the activity at tap time instead of using _activity.
            callButton.setOnClickListener(view -> ((BaseActivity) BillPayOutageFragment.this.getActivity()).showCallUsError(BillPayOutageFragment.this.getString(R.string.sharedCallAlly), BillPayOutageFragment.this.getString(com.dralevan.zelle.R.string.navigation_call_ally_bank_number), null, BillPayOutageFragment.this.getActivity()));
        } else {
            callButton.setVisibility(View.GONE);
        }

        Button goToWebsiteButton = (Button) rootView.findViewById(R.id.outage_go_to_full_site);
        if (showGoToWebsite) {
            // The button's text decides what a tap does, so the title passed to newInstance also
            // selects the action.
            goToWebsiteButton.setText(websiteButtonText);
            goToWebsiteButton.setVisibility(View.VISIBLE);
            goToWebsiteButton.setOnClickListener(view -> {
                Button clickedButton = (Button) view;
                // Matching is by displayed text, ignoring case. The view-accounts label opens the
                // snapshot screen. The view-activity label returns to user activity only inside
                // BillPayActivity and does nothing elsewhere. Any other text opens the full site.
                if (clickedButton.getText().toString().equalsIgnoreCase(getString(R.string.billpay_view_accounts))) {
                    _activity.startSnapshotActivity();
                } else if (clickedButton.getText().toString().equalsIgnoreCase(getString(R.string.billpay_view_activity))) {
                    if (_activity instanceof BillPayActivity) {
                        ((BillPayActivity) _activity).returnToUserActivity();
                    }
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://www.bank.example?fullsite=true"));
                    // The browser starts only when some app can handle the intent, but the action
                    // below is tracked either way.
                    if (getContext() != null && intent.resolveActivity(getContext().getPackageManager()) != null) {
                        startActivity(intent);
                    }
                    AnalyticsTracker.getInstance().trackAction("Transfer Outage Message", "https://www.bank.example?fullsite=true");
                }
            });
        } else {
            goToWebsiteButton.setVisibility(View.GONE);
        }

        WebView webView = (WebView) rootView.findViewById(R.id.webView1);
        TextView textView = (TextView) rootView.findViewById(R.id.messageText);

        // A null message leaves both the web view and the text view as the layout has them.
        if (outageText != null && showInWebView) {
            textView.setVisibility(View.GONE);
            // The HTML is wrapped with the theme's primary text and link colors. A null base URL
            // and a null history URL load it as a standalone page.
            webView.loadDataWithBaseURL(null, HtmlUtils.wrapHtml(requireContext(), outageText, com.dralevan.R.attr.textColorPrimary, com.dralevan.R.attr.textColorLink), "text/html", "UTF-8", null);
            webView.setBackgroundColor(Color.TRANSPARENT);
            // Link taps go through OutageWebViewClient, so the web view never leaves the outage
            // page.
            webView.setWebViewClient(new OutageWebViewClient());
        } else if (outageText != null) {
            webView.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            // Plain-text path: call links become clickable in red, and LinkMovementMethod lets
            // taps on them register.
            textView.setText(TextFormatUtils.makeCallLinksClickable(outageText, getActivity(), com.dralevan.R.color.text_red));
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(Color.TRANSPARENT);
            String header = getString(R.string.billpay_yodlee_outage_header);
            // When the message contains the header string, two line separators are inserted after
            // the header and the header is made bold. For "HEADERrest" with a six-character header
            // at index 0, the result is "HEADER", two separators, then "rest", with bold on
            // characters 0 to 6.
            int indexOf = outageText.indexOf(header);
            if (indexOf > -1) {
                try {
                    StringBuilder builder = new StringBuilder();
                    builder.append(outageText.substring(0, header.length() + indexOf));
                    builder.append(System.getProperty("line.separator"));
                    builder.append(System.getProperty("line.separator"));
                    builder.append(outageText.substring(indexOf + header.length()));
                    String formattedText = builder.toString();
                    SpannableString spannableString = new SpannableString(formattedText);
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), indexOf, indexOf + header.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    // This replaces the text set above with the spannable built from outageText.
                    textView.setText(spannableString);
                } catch (Exception e) {
                    Logger.logErrorWithCause("Bill Pay-BillPayOutageFragment", "Exception while setting webViewText" + e.getMessage(), e);
                }
            }
        }

        try {
            // The row appears only when requested and AccountsManager reports loading complete.
            // Any exception here is logged, and the view is still returned.
            if (showCreditCard && AccountsManager.getInstance().isLoadingComplete()) {
                View creditCardLayout = rootView.findViewById(R.id.credit_card_layout);
                // The null check allows layouts that have no credit card row.
                if (creditCardLayout != null) {
                    creditCardLayout.setVisibility(View.VISIBLE);
                    creditCardLayout.setOnClickListener(view -> showCreditCardDialog(view));
                }
            }
        } catch (Exception e) {
            Logger.logException("Bill Pay-BillPayOutageFragment", e);
        }

        return rootView;
    }

    public void onDestroy() {
        super.onDestroy();
        BaseActivity baseActivity = this._activity;
        // Drawables are unbound only when both the activity reference and the fragment's view are
        // still present.
        if (!(baseActivity == null || getView() == null)) {
            baseActivity.unbindDrawables(getView());
        }

        // After this, any listener that reads _activity or _host gets null.
        this._activity = null;
        this._host = null;
    }

    /**
     * An inner class, so it can reach the enclosing fragment's _activity.
     */
    class OutageWebViewClient extends WebViewClient {
        OutageWebViewClient() {
        }

        /**
         * Any URL with the "tel:" scheme opens the call dialog; returning true for all URLs keeps the
         * web view on the outage page.
         */
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // regionMatches with ignoreCase set compares only the first four characters, so "TEL:"
            // in any letter case also matches.
            if (url.regionMatches(true, 0, "tel:", 0, 4)) {
                BillPayOutageFragment.this._activity.showCallUsError(BillPayOutageFragment.this._activity.getString(R.string.helpandfaq_login_call_ally), BillPayOutageFragment.this._activity.getString(R.string.billpay_outage_call_ally_number), null, BillPayOutageFragment.this._activity);
            }

            return true;
        }
    }
}
