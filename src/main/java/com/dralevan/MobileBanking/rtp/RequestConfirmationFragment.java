/*
 * Shows the confirmation after a money request is sent, filled from the RTPActivity's session
 * draft, and offers three ways out. onAttach injects the payment service from the application
 * component and sets its payment action before keeping the host activity. onViewCreated records
 * the completed-request analytics state and fills in the amount, sender and optional note. Send
 * another clears the draft, resets the flow and returns to the landing screen; the activity button
 * opens tab 0 of ZelleActivityActivity and resets to landing without clearing the draft.
 */
package com.dralevan.MobileBanking.rtp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.intent.DeviceSettings;
import app.di8.AppComponent;
import app.payment.PaymentDraft;
import app.tracking2.AnalyticsTracker;
import analytics.AnalyticsEvent;
import banking.payment.action.PaymentAction;
import billpay.BillPayService;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.rdsn.BaseFragment2;
import com.dralevan.MobileBanking.zelleactivity.ui.ZelleActivityActivity;

import java.util.HashMap;
import java.util.Objects;

import javax.inject.Inject;

public class RequestConfirmationFragment extends BaseFragment2 {

    @Inject
    BillPayService presenter;
    private RTPActivity activity;
    @BindView(R.id.title_send_amount)
    TextView mAmountSent;
    @BindView(R.id.rtp_confirmation_to_recipient_name)
    TextView mToSentName;
    @BindView(R.id.rtp_confirmation_to_recipient_short_name)
    TextView mToSentShortName;
    @BindView(R.id.rtp_confirmation_for_reason_note)
    TextView mTransferReason;
    @BindView(R.id.button_send_another)
    Button requestButton;

    @BindView(R.id.rtp_confirmation_avilability)
    TextView mmPaymentInfo;

    /**
     * requireNonNull throws if the application component has not been built yet; the payment
     * action is set only when injection supplied a service.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppComponent component = AllyBankApplication.getComponent();
        Objects.requireNonNull(component)
            .inject(this);
        if (presenter != null) {
            presenter.setPaymentAction(PaymentAction.ZelleAction.INSTANCE);
        }

        // The cast throws unless the host is an RTPActivity, whose session store the click
        // handlers and onViewCreated rely on.
        activity = (RTPActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.rtp_confirmation_layout, container, false);
    }

    /**
     * Does nothing when no snapshot intent is available.
     */
    @OnClick
    void onGoToSnapshotClicked() {
        Intent intent = DeviceSettings.SnapshotIntentFactory.createIntent();
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * The draft is cleared before the flow is reset and the landing screen shown, so nothing from
     * this request stays in the session store.
     */
    @OnClick
    void onSendAnotherClicked() {
        activity.getSessionStore().clearAll();
        RtpNavigator.resetRtpFlow();
        RtpNavigator.navigateTo(RTPLandingFragment.newInstance(), true);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        HashMap<String, Object> params = AnalyticsTracker.getInstance().buildParams(AnalyticsEvent.COMPLETE_TRANSACTION, "Request Money");

        AnalyticsTracker.getInstance().trackPageState("Request Sent", "Request Money", "", params);
        PaymentDraft draft = activity.getSessionStore();
        if (draft != null) {
            // Amount
            String amount = "$" + draft.getAmount();
            mAmountSent.setText(getString(R.string.confirmation_request, amount));
            // sender's identifier
            String senderName = AmountParser.formatSenderName(draft.getSender());
            String shortName = AmountParser.formatShortName(senderName);
            mToSentShortName.setText(shortName);
            mToSentName.setText(getString(R.string.from_small, senderName));

            // TextUtils.isEmpty covers null as well, so a missing or empty delivery method hides
            // the note line.
            if (!TextUtils.isEmpty(draft.getDeliveryMethod())) {
                mTransferReason.setText(getString(R.string.rtp_confirmation_for, draft.getDeliveryMethod()));
            } else {
                mTransferReason.setVisibility(View.GONE);
            }
            // The payment info line is hidden whenever a draft exists.
            mmPaymentInfo.setVisibility(View.GONE);

        }
        requestButton.setText(getString(R.string.rtp_send_another_request_button_text));
    }

    /**
     * Unlike send-another, this resets the flow without clearing the session store.
     */
    @OnClick
    void onViewZelleActivityClicked() {
        startActivity(ZelleActivityActivity.createTabIntent(getContext(), 0));
        RtpNavigator.resetRtpFlow();
        RtpNavigator.navigateTo(RTPLandingFragment.newInstance(), true);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.request_confirmation_fragment_title);
    }

}
