/*
 * Verification-code step of the payment flow. It reads the phone token and the remaining resend
 * attempts from its arguments, shows the formatted phone number, and lets a
 * TransferConfirmPresenter drive the screen. Each edit of the code goes to presenter.onOtpChanged,
 * and setSubmitEnabled is the only place that later enables Submit. Submit sends the code together
 * with the draft from the activity's session store, and Resend opens step 27. Presenter callbacks
 * are forwarded to the hosting RTPActivity for progress, errors and navigation, and showSuccess
 * moves on to confirmation step 13.
 */
package com.dralevan.MobileBanking.rtp;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.rdsn.BaseFragment2;

import app.bank.data.ServiceError;
import app.banking.model.ValidationAttemptsResponse;
import app.payment.PaymentDraft;
import app.transfer2.TransferConfirmPresenter;
import app.transfer2.TransferConfirmView;

/**
 * Step 26 of the send flow (written from its callers): the code sent to the phone chosen on the
 * two-factor screen ("selectedToken") is entered and submitted with the payment; resend opens step
 * 27 with the attempts left ("remainingResentAttempts").
 */
public class OowVerifyCodeFragment extends BaseFragment2 implements TransferConfirmView {

    private RTPActivity activity;
    private TransferConfirmPresenter presenter;
    private String selectedToken;
    /**
     * Kept as text: it is set from the arguments and replaced by showRetryCount, and showResend
     * turns it back into an int.
     */
    private String remainingAttempts;
    private EditText codeInput;
    private Button submitButton;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be an RTPActivity or this cast throws; the title is set before the view is
        // inflated.
        activity = (RTPActivity) getActivity();
        activity.setTitle(getString(R.string.rtp_verification_code));
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.rtp_2fa_validate_otp, container, false);
        if (getArguments() != null) {
            selectedToken = getArguments().getString("selectedToken");
            remainingAttempts = getArguments().getString("remainingResentAttempts");
        }
        // Created after the arguments are read and before the listeners below, which call it.
        presenter = new TransferConfirmPresenter(this);
        ((TextView) view.findViewById(R.id.rtp_validate_code_info)).setText(getString(R.string.rtp_validate_code_for_number));
        ((TextView) view.findViewById(R.id.rtp_validate_token_contact)).setText(AmountParser.formatPhoneNumber(selectedToken));
        codeInput = view.findViewById(R.id.editText);
        submitButton = view.findViewById(R.id.btn_submit);
        // Submit starts disabled, and in this class only setSubmitEnabled turns it back on.
        submitButton.setEnabled(false);
        codeInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change passes the whole current text, not just the edited part, to the
                // presenter.
                presenter.onOtpChanged(s.toString());
            }

            public void afterTextChanged(Editable s) {
            }
        });
        submitButton.setOnClickListener(this::onSubmit);
        view.findViewById(R.id.btn_rtp_two_factor_cancel).setOnClickListener(v -> presenter.onCancelClicked());
        view.findViewById(R.id.rtp_validate_code_resend).setOnClickListener(v -> showResend());
        return view;
    }

    /** The code goes with the payment's reference id and the phone it was sent to. */
    private void onSubmit(View view) {
        PaymentDraft draft = activity.getSessionStore();
        // Without a from account, an empty reference id is sent.
        String referenceId = draft.getFromAccount() != null ? draft.getFromAccount().getSecondaryCode() : "";
        presenter.submitTransfer(view, referenceId, selectedToken, getString(R.string.rtp_string_text),
                codeInput.getText().toString(), draft);
    }

    private void showResend() {
        Bundle data = new Bundle();
        // The phone goes under a key taken from a string resource, unlike the literal attempts
        // key, so step 27 has to read it with that same resource string.
        data.putString(getString(R.string.rtp_string_phone_number), selectedToken);
        // The digit check keeps parseInt from throwing: "3" gives 3, while null, "", "-1" or "2a"
        // give 0.
        data.putInt("remainingResentAttempts", remainingAttempts != null && remainingAttempts.matches("\\d+") ? Integer.parseInt(remainingAttempts) : 0);
        activity.showFragmentForStep(27, data);
    }

    @Override
    public void showProgress() {
        activity.showProgress();
    }

    @Override
    public void hideProgress() {
        activity.hideProgress();
    }

    @Override
    public void showLoading() {
        activity.showProgress();
    }

    @Override
    public void hideLoading() {
        activity.hideProgress();
    }

    @Override
    public void showError(ServiceError error) {
        // The progress indicator is hidden before the error is shown.
        activity.hideProgress();
        activity.showError(error);
    }

    @Override
    public void showGenericError() {
        activity.hideProgress();
        activity.showGenericError();
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        submitButton.setEnabled(enabled);
    }

    @Override
    public void onCancel() {
        activity.showCancelWarning();
    }

    @Override
    public void showRetryCount(int remaining) {
        // Stored as text so that the next resend reparses it in the same way as the original
        // argument.
        remainingAttempts = String.valueOf(remaining);
    }

    @Override
    public void hideKeyboard(View token) {
        AmountParser.hideKeyboard(activity);
    }

    @Override
    public void showSuccess() {
        activity.hideProgress();
        // The flow's timeout is cancelled before moving to step 13, which receives no arguments.
        activity.cancelTimeout();
        activity.showFragmentForStep(13, null);
    }

    @Override
    public void showResultError(ValidationAttemptsResponse error) {
        activity.hideProgress();
        activity.showErrorFor(error);
    }

    @Override
    protected CharSequence getTitle() {
        return getString(R.string.rtp_verification_code);
    }
}
