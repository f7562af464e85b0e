/*
 * Screen that offers to resend a one-time verification code, by text message or voice call, to the
 * phone number passed in its arguments. onCreateView reads the remaining attempt count and phone
 * number from the arguments. It then creates a presenter bound to this view, binds the views and
 * buttons, and copies the token id, label and value from the activity's PaymentDraft. Both click
 * handlers pass those fields to submitTransfer, so they must be filled before a button can be
 * pressed. The presenter answers through the InvoiceView callbacks, which hide the progress bar
 * and pass errors or the next step to the hosting RTPActivity.
 */
package com.dralevan.MobileBanking.rtp;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.payment.PaymentDraft;
import app.transfer2.InvoiceView;
import app.transfer2.ZelleStatusPresenter;
import app.tracking2.AnalyticsTracker;
import app.banking.model.ValidationAttemptsResponse;
import app.bank.data.ServiceError;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.rdsn.BaseFragment2;

public class RtpResendOtpFragment extends BaseFragment2 implements InvoiceView {

    /**
     * Created anew in every onCreateView with this fragment as its view, and nothing else assigns
     * it.
     */
    private ZelleStatusPresenter presenter;
    /**
     * Stays null when the fragment has no arguments, and that null is what the attempts label then
     * receives.
     */
    private String attemptsText = null;
    /**
     * Defaults to 0, so a fragment created without arguments shows both resend buttons disabled.
     */
    private int remainingAttempts = 0;
    /**
     * These four fields default to empty strings so that submitTransfer receives "" rather than
     * null when the draft or the arguments lack a value.
     */
    private String tokenTypeLabel = "";
    private String tokenId = "";
    private String tokenValue = "";
    private String phoneNumber = "";
    private RTPActivity activity;
    private Button smsButton;
    private Button voiceButton;
    /**
     * Attached to the error dialog in showError, where pressing its button tells the presenter the
     * flow was cancelled.
     */
    private final DialogInterface.OnClickListener resendListener = new DialogInterface.OnClickListener() {
        @Override // android.content.DialogInterface.OnClickListener
        public void onClick(DialogInterface dialog, int which) {
            RtpResendOtpFragment.this.presenter.onCancelled();
        }
    };

    public RtpResendOtpFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be an RTPActivity, or this cast throws. The reference is kept for every
        // later callback.
        this.activity = (RTPActivity) getActivity();
        this.activity.setTitle(getString(R.string.rtp_verification_code));
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_rtp_settings_resend_otp, container, false);
        if (getArguments() != null) {
            // getInt returns 0 when the key is absent, which disables both buttons in bindViews.
            this.remainingAttempts = getArguments().getInt("remainingResentAttempts");
            // Chooses singular or plural wording. For example, 1 gives "1 attempt", while 3 gives
            // "3 attempts" and 0 gives "0 attempts".
            if (this.remainingAttempts == 1) {
                this.attemptsText = new SpannableStringBuilder(getString(R.string.rtp_otp_attempts_remaining, this.remainingAttempts + " attempt")).toString();
            } else {
                this.attemptsText = new SpannableStringBuilder(getString(R.string.rtp_otp_attempts_remaining, this.remainingAttempts + " attempts")).toString();
            }
            // The argument key is the value of a string resource. The phone number is overwritten
            // only when that entry exists, and stays "" otherwise.
            if (getArguments().getString(getString(R.string.rtp_string_phone_number)) != null) {
                this.phoneNumber = getArguments().getString(getString(R.string.rtp_string_phone_number));
            }
        }
        // Order matters: bindViews reads attemptsText and phoneNumber set above, and bindEvents
        // needs the buttons that bindViews looks up.
        this.presenter = new ZelleStatusPresenter(this);
        bindViews(view);
        bindEvents();
        // The token fields are read after the buttons are wired but before any click can happen.
        // Each value is copied only when both the draft part and the value are non-null.
        PaymentDraft draft = this.activity.getSessionStore();
        if (draft.getAccount() != null) {
            if (draft.getAccount().getTokenId() != null) {
                this.tokenId = draft.getAccount().getTokenId();
            }
        }
        if (draft.getRecipient() != null) {
            if (draft.getRecipient().getLabel() != null) {
                this.tokenTypeLabel = draft.getRecipient().getLabel();
            }
            if (draft.getRecipient().getValue2() != null) {
                this.tokenValue = draft.getRecipient().getValue2();
            }
        }
        AnalyticsTracker.getInstance().trackState("Verification Code", "Send Money 2FA", "");
        return view;
    }

    private void bindViews(View view) {
        TextView resendCodeText = (TextView) view.findViewById(R.id.textview_resend_code_for_number);
        resendCodeText.setText(getString(R.string.rtp_resend_code_for_number));
        TextView settingsPhoneNumberTextView = (TextView) view.findViewById(R.id.textview_settings_phone_number);
        // A null or blank phone number leaves the layout's own text in place.
        if (this.phoneNumber != null && !this.phoneNumber.trim().isEmpty()) {
            settingsPhoneNumberTextView.setText(this.phoneNumber);
        }
        ((TextView) view.findViewById(R.id.textview_attempts_remaining)).setText(this.attemptsText);
        this.smsButton = (Button) view.findViewById(R.id.button_settings_phone_sms);
        this.voiceButton = (Button) view.findViewById(R.id.button_settings_phone_voice);
        // Only exactly zero attempts disables the buttons. Any other count, including negative,
        // leaves them enabled.
        if (this.remainingAttempts == 0) {
            this.smsButton.setEnabled(false);
            this.voiceButton.setEnabled(false);
        }
        view.findViewById(2131362649).setVisibility(View.GONE);
    }

    private void bindEvents() {
        this.smsButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                onSmsClicked(view);
            }
        });
        this.voiceButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                onVoiceClicked(view);
            }
        });
    }

    /**
     * The two click handlers differ only in the channel string passed as the fifth argument to
     * submitTransfer.
     */
    private void onSmsClicked(View view) {
        String formattedPhone = AmountParser.formatPhoneNumber(this.phoneNumber);
        String sentToPhone_Text = getString(R.string.rtp_2fa_otp_send);
        this.presenter.submitTransfer(this.tokenId, this.tokenValue, this.tokenTypeLabel, formattedPhone, getString(R.string.rtp_string_text), sentToPhone_Text);
    }

    private void onVoiceClicked(View view) {
        String formattedPhone = AmountParser.formatPhoneNumber(this.phoneNumber);
        String sentToPhone_Text = getString(R.string.rtp_2fa_otp_send);
        this.presenter.submitTransfer(this.tokenId, this.tokenValue, this.tokenTypeLabel, formattedPhone, getString(R.string.rtp_string_voice), sentToPhone_Text);
    }

    @Override
    protected String getTitle() {
        return null;
    }

    /**
     * When the presenter calls this, the fragment hands straight off to the activity's
     * cancelTransaction.
     */
    @Override
    public void showLoading() {
        this.activity.cancelTransaction();
    }

    @Override
    public void showInvoice(ValidationAttemptsResponse response) {
        hideProgressBar();
        this.activity.showErrorFor(response);
    }

    @Override
    public void showInvoiceError(String attemptsLeft) {
        hideProgressBar();
        this.activity.getSupportFragmentManager().popBackStack(TwoFactorPhoneFragment.class.getName(), 0);
        Bundle bundle = new Bundle();
        bundle.putString("selectedToken", this.phoneNumber);
        bundle.putString("remainingResentAttempts", attemptsLeft);
        this.activity.showFragmentForStep(26, bundle);
    }

    @Override
    public void showProgress() {
        showProgressBar();
    }

    @Override
    public void showError(ServiceError err) {
        hideProgressBar();
        // The dialog shows the error's title, message and fatal flag, and its button runs
        // resendListener, which calls onCancelled.
        this.activity.showErrorMessage(err.getTitle(), err.getMessage(), null, err.isFatal(), this.activity, this.resendListener, null);
    }
}
