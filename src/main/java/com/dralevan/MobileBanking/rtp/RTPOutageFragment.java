/*
 * Shows a Zelle outage or ineligibility screen whose heading, body and buttons depend on an
 * integer outage type. readArguments takes the type, a call-button flag and an outage text from
 * the fragment arguments. showOutage may override the type when that text is a single character.
 * The two buttons forward clicks to a ZelleDialogPresenter built with this fragment as its
 * listener, and onPositive and onNegative navigate through the host or start an intent. The host
 * context must implement ZelleNavigationCallbacks, which is checked in onAttach.
 */
package com.dralevan.MobileBanking.rtp;

import app.account.support.Logger;
import app.intent.DeviceSettings;
import app.transfer2.ZelleDialogListener;
import app.transfer2.ZelleDialogPresenter;
import app.transfer2.ZelleNavigationCallbacks;
import app.tracking2.AnalyticsTracker;
import app.util3.HtmlUtils;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.managers.EnvironmentSettings;
import com.dralevan.MobileBanking.rdsn.BaseFragment2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public class RTPOutageFragment extends BaseFragment2 implements View.OnClickListener,
        ZelleDialogListener {


    private Button callAllyButton, exploreMoreButton;
    private TextView headingText, bodyText;
    private ZelleDialogPresenter presenter;
    private ZelleNavigationCallbacks navigationCallbacks;


    /**
     * Defaults when the fragment has no arguments: no call button in the default case, no outage
     * text, and type 1.
     */
    private boolean shouldCallAlly = false;
    private String outageView = null;
    private int outageType = 1;

    private void bindViews(View view) {

        callAllyButton = view.findViewById(R.id.rtp_outage_call_ally);
        exploreMoreButton = view.findViewById(R.id.rtp_outage_explore_more);
        headingText = view.findViewById(R.id.textView_outage_heading);
        bodyText = view.findViewById(R.id.textView_outage_body);
    }

    /**
     * Italicises from the first occurrence of the Zelle string to five characters past the start
     * of its last occurrence, so with several occurrences one span covers everything between them.
     * Text without the string is returned unstyled.
     */
    private Spannable applyZelleStyle(String bodyText) {

        String searchText = getString(R.string.zelle);
        Spannable spannable = new SpannableString(bodyText);

        if (spannable.toString().contains(searchText)) {
            spannable.setSpan(new StyleSpan(Typeface.ITALIC),
                    spannable.toString().indexOf(searchText), spannable.toString().lastIndexOf(searchText) + 5, 0);
        }
        return spannable;
    }

    private void showOutage(Context context) {

        // A single-character outage view carries the outage type
        if (outageView != null && outageView.trim().length() == 1) {
            // parseInt gets the untrimmed text, so a padded or non-digit character is logged and
            // leaves outageType unchanged; for example, "3" selects case 3.
            try {
                outageType = Integer.parseInt(outageView);
            } catch (NumberFormatException e) {
                Logger.error("RTPOutageFragment", e.getMessage(), e);
            }
        }

        // Types 1 to 5 pick a fixed message; any other value shows outageView itself as the body.
        switch (outageType) {
            // Type 1 hides both buttons, while type 2 leaves both visible.
            case 1:
                callAllyButton.setVisibility(View.GONE);
                exploreMoreButton.setVisibility(View.GONE);
                headingText.setText(R.string.unavailable_header);
                bodyText.setText(applyZelleStyle(getString(R.string.unavailable_body)));
                break;
            case 2:
                headingText.setText(R.string.ineligible_header);
                bodyText.setText(applyZelleStyle(getString(R.string.ineligible_body)));
                break;
            case 3:
                exploreMoreButton.setVisibility(View.GONE);
                headingText.setVisibility(View.GONE);

                Spannable spannable = new SpannableString(getString(R.string.suspended_body));
                String bankNumber = EnvironmentSettings.getBankPhone();

                // Only the last occurrence of the bank phone number gets the link colour, and no
                // span is added when the number does not appear.
                if (spannable.toString().lastIndexOf(bankNumber) > -1) {
                    spannable.setSpan(new ForegroundColorSpan(
                            HtmlUtils.resolveColorInt(context, R.attr.textColorLink)),
                            spannable.toString().lastIndexOf(bankNumber),
                            spannable.toString().lastIndexOf(bankNumber) + bankNumber.length(), 0);
                }

                // Same italic rule as applyZelleStyle, applied to the spannable that may already
                // carry the colour span.
                String searchText = getString(R.string.zelle);
                if (spannable.toString().contains(searchText)) {
                    spannable.setSpan(new StyleSpan(Typeface.ITALIC),
                            spannable.toString().indexOf(searchText), spannable.toString().lastIndexOf(searchText) + 5, 0);
                }

                bodyText.setText(spannable);
                break;
            case 4:
                exploreMoreButton.setVisibility(View.GONE);
                headingText.setVisibility(View.GONE);

                // The SpannableString is turned straight back into a String, so setStyledText
                // receives plain text.
                String registerEmailTempMessage = new SpannableString(getString(R.string.popRegisterEmailOutage)).toString();
                AmountParser.setStyledText(registerEmailTempMessage, bodyText);
                break;
            case 5:
                exploreMoreButton.setVisibility(View.GONE);
                headingText.setText(getText(R.string.zelle_error_access_blocked_title));
                bodyText.setText(getString(R.string.zelle_error_access_blocked_message));
                // Phone numbers in the body become links, and LinkMovementMethod lets taps reach
                // them.
                bodyText.setAutoLinkMask(Linkify.PHONE_NUMBERS);
                bodyText.setLinksClickable(true);
                bodyText.setMovementMethod(LinkMovementMethod.getInstance());
                callAllyButton.setVisibility(View.GONE);
                break;
            default:
                exploreMoreButton.setVisibility(View.GONE);
                headingText.setVisibility(View.GONE);

                // The call button stays visible only when the arguments set shouldCallAlly.
                if (!shouldCallAlly) {
                    callAllyButton.setVisibility(View.GONE);
                }

                bodyText.setText(outageView);
                break;
        }

    }

    private void readArguments(Bundle bundle) {
        if (bundle != null) {
            // Missing keys fall back to Bundle defaults: 0 for the type, which selects the default
            // case, then false and null; a null bundle keeps the field defaults instead.
            outageType = bundle.getInt("OUTAGE_TYPE");
            shouldCallAlly = bundle.getBoolean("shouldCallAlly");
            outageView = bundle.getString("outageView");
        }
    }

    private void bindEvents() {
        callAllyButton.setOnClickListener(this);
        exploreMoreButton.setOnClickListener(this);
    }

    @Override
    public void onPositive() {
        // Listener callback that asks the host to navigate using the call destination strings.
        navigationCallbacks.onNavigate(getString(R.string.navigation_call_ally),
                getString(R.string.navigation_call_ally_bank_number));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not ZelleNavigationCallbacks fails here with a ClassCastException
        // carrying the context's description, before onCreateView uses the callbacks.
        try {
            navigationCallbacks = (ZelleNavigationCallbacks) context;
        } catch (ClassCastException ignored) {
            throw new ClassCastException(context.toString() + " must implement  OutagePresenter.OutageViewListener)");
        }

    }

    @Override
    public void onClick(View view) {
        // Clicks are not acted on here but passed to the presenter as positive or negative
        // actions.
        switch (view.getId()) {
            case R.id.rtp_outage_call_ally:
                presenter.onPositiveClicked();
                break;
            case R.id.rtp_outage_explore_more:
                presenter.onNegativeClicked();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Arguments are read before the views are built so showOutage sees the final type and
        // text; the presenter is created before bindEvents so clicks can reach it.
        readArguments(getArguments());

        presenter = new ZelleDialogPresenter(this);

        View view = inflater.inflate(R.layout.rtp_outage_layout, container, false);

        bindViews(view);
        bindEvents();
        showOutage(view.getContext());
        // The host's onClose is called right after the outage content is set.
        navigationCallbacks.onClose();
        AnalyticsTracker.getInstance().trackState("Send Money with Zelle", "Zelle Outage", "");

        return view;
    }

    @Override
    public void onNegative() {
        // The factory may return null, in which case nothing is started.
        Intent intent = DeviceSettings.SnapshotIntentFactory.createIntent(4);
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    protected String getTitle() {
        return null;
    }
}
