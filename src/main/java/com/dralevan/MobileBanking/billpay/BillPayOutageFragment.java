/*
 * Shows an outage or unavailable-feature screen for bill pay. newInstance packs the title,
 * message, icon, button text and display flags into arguments. onCreateView reads them back to set
 * the screen title and optional icon and to show or hide the call-support and full-site buttons.
 * The message appears either as HTML in a web view or as a fixed string with a tappable phone
 * link. The host activity must implement ParentActivityListener, because onAttach casts to it and
 * onCreateView uses it for the title.
 */
package com.dralevan.MobileBanking.billpay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.common.listeners.ParentActivityListener;
import com.dralevan.MobileBanking.utilities.TypefacedButton;
import com.dralevan.MobileBanking.utilities.Utilities;
import com.dralevan.common.managers.AppManager;
import com.dralevan.common.sitecatalyst.SiteCatalyst;

/**
 * Class to show outage message for bill pay feature
 */
public class BillPayOutageFragment extends Fragment {

    /**
     * Set in onAttach and used in onCreateView to set the screen title from the arguments.
     */
    private ParentActivityListener mParentActivityListener = null;

    public static BillPayOutageFragment newInstance(String title, boolean showCallAlly, boolean showGoToWebsite, String outageText,
            String websiteButtonText, int drawable, boolean showWebView) {

        Bundle bundle = new Bundle();
        bundle.putString(BillPayConstants.EXTRAS_TITLE, title);
        bundle.putBoolean(BillPayConstants.EXTRAS_SHOW_GOTO_WEBSITE, showGoToWebsite);
        bundle.putBoolean(BillPayConstants.EXTRAS_SHOW_CALL_ALLY, showCallAlly);
        bundle.putString(BillPayConstants.EXTRAS_SHOW_OUTAGE_TEXT, outageText);
        bundle.putString(BillPayConstants.EXTRAS_WEBSITE_BUTTON_TEXT, websiteButtonText);
        bundle.putInt(BillPayConstants.EXTRAS_DRAWABLE, drawable);
        bundle.putBoolean(BillPayConstants.EXTRAS_SHOW_IN_WEBVIEW, showWebView);

        BillPayOutageFragment outageFragment = new BillPayOutageFragment();
        outageFragment.setArguments(bundle);

        return outageFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // No ClassCastException is caught here, so a host that does not implement
        // ParentActivityListener fails on attach.
        mParentActivityListener = (ParentActivityListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.billpay_outage_layout, null);
        TypefacedButton callAllyButton = (TypefacedButton) view.findViewById(R.id.outage_call_ally);

        String webViewText = null;

        String websiteButtonText = null;

        // These defaults hold only when no arguments were set: no icon, no message or button text,
        // and all three display flags on.
        int drawableId = 0;
        // Configure what needs to be shown
        boolean showCallAlly = true;
        boolean showInWebView = true;
        boolean showGoToWebsite = true;
        Bundle bundle = getArguments();
        if (bundle != null) {
            webViewText = bundle.getString(BillPayConstants.EXTRAS_SHOW_OUTAGE_TEXT);
            String screenTitle = bundle.getString(BillPayConstants.EXTRAS_TITLE);
            mParentActivityListener.setScreenTitle(screenTitle);
            websiteButtonText = bundle.getString(BillPayConstants.EXTRAS_WEBSITE_BUTTON_TEXT);
            drawableId = bundle.getInt(BillPayConstants.EXTRAS_DRAWABLE);
            showCallAlly = bundle.getBoolean(BillPayConstants.EXTRAS_SHOW_CALL_ALLY);
            showInWebView = bundle.getBoolean(BillPayConstants.EXTRAS_SHOW_IN_WEBVIEW);
            showGoToWebsite = bundle.getBoolean(BillPayConstants.EXTRAS_SHOW_GOTO_WEBSITE);
        }
        ImageView drawableImage = (ImageView) view.findViewById(R.id.imageView1);
        // A drawable id of 0 means no icon was given, so the layout's own image stays.
        if (drawableId != 0) {
            drawableImage.setImageResource(drawableId);
        }

        // Show Call Ally if configured for it
        if (showCallAlly) {
            callAllyButton.setVisibility(View.VISIBLE);
            callAllyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickedView) {
                    // The dialog uses a fixed title and number, and the host activity must be a
                    // BaseActivity for this cast to work.
                    AppManager.displayCallAllyDialog("Call Support", "1 (555) 010-0199", null,
                            ((BaseActivity) BillPayOutageFragment.this.getActivity()));

                }
            });
        } else {
            callAllyButton.setVisibility(View.GONE);
        }

        // Show Go to Full Site if configured for it
        TypefacedButton outageButton = (TypefacedButton) view.findViewById(R.id.outage_go_to_full_site);
        if (showGoToWebsite) {
            // The button text comes from the arguments; when the arguments lack it, this is null.
            outageButton.setText(websiteButtonText);
            outageButton.setVisibility(View.VISIBLE);
            outageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickedView) {
                    String url = "https://www.bank.example?fullsite=true";
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));

                    // Opens the full site in whatever app handles a view intent, then reports the
                    // URL to analytics under the outage event name.
                    startActivity(intent);
                    SiteCatalyst.getInstance().setSiteCatalystClickAndSend(getString(R.string.eventvalue_transfer_outage_message), url);
                }
            });
        } else {
            outageButton.setVisibility(View.GONE);
        }

        // Hide the separator if Call Ally or Go to Full Site are not being shown
        if (!showCallAlly && !showGoToWebsite) {
            // The separator is hidden only when both buttons are hidden.
            view.findViewById(R.id.separator).setVisibility(View.GONE);
        }

        WebView outageView = (WebView) view.findViewById(R.id.webView1);
        TextView messageText = (TextView) view.findViewById(R.id.messageText);

        // Plug in the outage text
        if (webViewText != null && showInWebView) {
            // HTML path: the text view is hidden, and the web view renders the argument text as
            // UTF-8 HTML.
            messageText.setVisibility(View.GONE);
            outageView.loadData(webViewText, "text/html", "utf-8");
            // A colour of 0 is fully transparent, so the layout background shows through the web
            // view.
            outageView.setBackgroundColor(0);
        }
        else if (webViewText != null) {
            // Plain path: webViewText only has to be non-null to choose it, and its content is
            // replaced by a fixed string resource with a phone link. When webViewText is null,
            // both views keep their layout visibility.
            outageView.setVisibility(View.GONE);
            messageText.setVisibility(View.VISIBLE);
            int colorId = R.color.dueDateText;
            messageText.setText(Utilities.makePhoneCallText(R.string.billpay_yodlee_account_suspended, getActivity(),colorId));
            // LinkMovementMethod makes the phone link tappable, and a transparent highlight keeps
            // a tap from tinting the text.
            messageText.setMovementMethod(LinkMovementMethod.getInstance());
            messageText.setHighlightColor(Color.TRANSPARENT);
        }
        return view;

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
