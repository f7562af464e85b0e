/*
 * Shows the result screen after a payment. It reads the PaymentDraft from the hosting
 * RTPActivity's session store and fills in the amount, recipient names, optional note and
 * availability message, and an optional notice for an unregistered token. It then records an
 * analytics page state. onAttach must run first: it injects the BillPayService and casts the
 * context to RTPActivity, which every later method relies on. Three buttons, wired by the
 * generated binder, clear the session and return to the landing screen, open the activity tab, or
 * open the snapshot home screen.
 */
package com.dralevan.MobileBanking.rtp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import banking.payment.action.PaymentAction;
import app.tracking2.AnalyticsTracker;
import analytics.AnalyticsEvent;
import app.intent.DeviceSettings;
import app.payment.PaymentDraft;
import app.payment.Recipient;
import app.auth3.AppSession;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.managers.AccountsManager;
import com.dralevan.MobileBanking.rdsn.BaseFragment2;
import com.dralevan.MobileBanking.zelleactivity.ui.ZelleActivityActivity;

import billpay.BillPayService;

import java.util.HashMap;
import java.util.Objects;

import javax.inject.Inject;

public class RTPConfirmationFragment extends BaseFragment2 {

    @Inject
    BillPayService presenter;

    @BindView(R.id.title_send_amount)
    TextView mAmountSent;

    @BindView(R.id.rtp_confirmation_to_recipient_name)
    TextView mToSentName;

    @BindView(R.id.rtp_confirmation_to_recipient_short_name)
    TextView mToSentShortName;

    @BindView(R.id.rtp_confirmation_for_reason_note)
    TextView mTransferReason;

    @BindView(R.id.rtp_confirmation_avilability)
    TextView mmPaymentInfo;

    @BindView(R.id.rtp_confirmation_token_availability)
    TextView mmPaymentInfoToken;

    /**
     * The hosting activity, cast in onAttach. The session store comes from here.
     */
    private RTPActivity activity;

    /**
     * Chooses the page title from the instant flag and sends it with a COMPLETE_TRANSACTION data
     * layer.
     */
    private void trackPayment(boolean isInstantPayment) {
        String pageTitle = isInstantPayment ? "Payment Sent" : "Payment Processed";
        HashMap<String, Object> analyticsDataLayer = AnalyticsTracker.getInstance().buildParams(
                AnalyticsEvent.COMPLETE_TRANSACTION,
                "Send Money");
        AnalyticsTracker.getInstance().trackPageState(pageTitle, "Send Money", "", analyticsDataLayer);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Objects.requireNonNull((AllyBankApplication.getComponent())).inject(this);
        if (presenter != null) {
            presenter.setAction(PaymentAction.ZelleAction.INSTANCE);
        }
        // A host that is not an RTPActivity makes this cast throw ClassCastException.
        activity = (RTPActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.rtp_confirmation_layout, container, false);
    }

    @OnClick
    void onGoToSnapshotClicked() {
        Intent homeScreenIntent = DeviceSettings.SnapshotIntentFactory.createSnapshotIntent();
        // When no snapshot intent is available, the tap does nothing.
        if (homeScreenIntent != null) {
            startActivity(homeScreenIntent);
        }
    }

    @OnClick
    void onSendAnotherClicked() {
        // Wipes the stored draft before resetting the back stack, so the new landing screen starts
        // empty.
        activity.getSessionStore().clearAll();
        RtpNavigator.clearBackStack();
        RtpNavigator.replaceFragment(RTPLandingFragment.newInstance(), true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keeps the Unbinder so the bindings can be released later.
        unbinder = ButterKnife.bind(this, view);

        PaymentDraft paymentDraft = activity.getSessionStore();
        if (paymentDraft != null) {

            // Puts "$" in front of whatever getAmount returns; for example, 25.00 becomes
            // "$25.00".
            String amountToSent = "$" + paymentDraft.getAmount();
            String toName = getString(R.string.confirmation_sent, amountToSent);
            mAmountSent.setText(toName);

            String formattedName = AmountParser.formatSenderName(paymentDraft.getSender());
            mToSentShortName.setText(AmountParser.formatShortName(formattedName));
            mToSentName.setText(getString(R.string.to, formattedName));

            // The note line appears only when the delivery method text is non-empty, and is hidden
            // otherwise.
            if (!TextUtils.isEmpty(paymentDraft.getDeliveryMethod())) {
                mTransferReason.setText(getString(R.string.rtp_confirmation_for,
                        paymentDraft.getDeliveryMethod()));
            } else {
                mTransferReason.setVisibility(View.GONE);
            }

            // Once the result is shown, calls onLogout on the accounts manager and turns the
            // session security manager back on.
            AccountsManager.getInstance().onLogout();
            AppSession.getInstance().getSecurityManager().setEnabled(true);

            boolean isInstantTransfer = false;
            String transferSpeed = activity
                    .getSessionStore()
                    .getAccount()
                    .getSpeedType();
            // Counts as instant only if the speed type matches the instant string, ignoring case,
            // and the draft is for today. Otherwise the future-dated message is used.
            if (transferSpeed != null
                    && transferSpeed.equalsIgnoreCase(getString(R.string.rtp_transfer_speed_instant))
                    && paymentDraft.isUseToday()) {
                isInstantTransfer = true;
                mmPaymentInfo.setText(getString(R.string.rtp_funds_available_message_instant,
                        paymentDraft.getSender().getFullName()));
            } else {

                String date = paymentDraft.getDate();
                String todayString = " (" + getString(R.string.today_text) + ")";
                // Strips the " (<today text>)" suffix, so "<date> (<today text>)" becomes just
                // "<date>" inside the message.
                if (date.contains(todayString)) {
                    date = date.replace(todayString, "");
                }

                mmPaymentInfo.setText(getString(R.string.rtp_funds_available_message_future_dated, date));
            }

            // The token notice shows only when the account is not enrolled and the recipient is
            // not an ACCOUNT-type recipient. It gets its own content description for screen
            // readers.
            if (!paymentDraft.getAccount().isEnrolled()
                    && !paymentDraft.getRecipient().getType().equals(Recipient.RecipientType.ACCOUNT)) {
                mmPaymentInfoToken.setVisibility(View.VISIBLE);
                mmPaymentInfoToken.setText(getString(R.string.rtp_token_unregistered_notification,
                        paymentDraft.getSender().getFullName()));
                mmPaymentInfoToken.setContentDescription(getString(R.string.rtp_token_unregistered_notification_content,
                        paymentDraft.getSender().getFullName(), getString(R.string.rtp_token_unregistered_content)));
            }

            // Runs on each view creation, using the flag worked out above.
            trackPayment(isInstantTransfer);
        }
    }

    @OnClick
    void onViewZelleActivityClicked() {
        // Opens the activity screen at tab index 1, then resets this flow to the landing screen
        // behind it.
        startActivity(ZelleActivityActivity.createTabIntent(getContext(), 1));
        RtpNavigator.clearBackStack();
        RtpNavigator.replaceFragment(RTPLandingFragment.newInstance(), true);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.rtp_confirmation_fragment_instant_payment_title);
    }
}
