/*
 * Lets the user pick one of the phone tokens stored in the session for a verification code, then
 * send it by text or voice. populatePhones builds one row per token, and each row and its radio
 * button carry the token's index as a tag. Clicks go to presenter.onPageCount, and showPageCount
 * updates the check marks, selectedIndex and the send buttons. The send buttons call
 * presenter.onMessage. showMessage then gathers the account id, the from-account codes and the
 * selected token for presenter.beginResult, and showLink forwards the selected token and remaining
 * attempts to step 26. The presenter is created in onCreateView rather than injected.
 */
package com.dralevan.MobileBanking.rtp;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import app.bank.data.ServiceError;
import app.banking.model.ValidationAttemptsResponse;
import app.banking.model.VendorAccount;
import app.payment.PaymentDraft;
import app.tracking2.AnalyticsTracker;
import app.transfer2.ZelleResultPresenter;
import app.transfer2.ZelleResultView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.rdsn.BaseFragment2;

import java.util.ArrayList;
import java.util.Iterator;

public class TwoFactorPhoneFragment extends BaseFragment2 implements ZelleResultView {

    private ZelleResultPresenter presenter;
    /**
     * Holds one entry per phone token at the same index. showPageCount reads and writes check
     * states by that index.
     */
    private final ArrayList<RadioButton> radioButtons = new ArrayList<RadioButton>();
    private RTPActivity activity;
    private LinearLayout phonesList;
    private Button sendTextButton;
    private Button sendVoiceButton;
    private Button cancelButton;
    private TextView headerText;
    /**
     * -1 means nothing is selected. The send buttons are disabled while it holds.
     */
    private int selectedIndex = -1;
    private ArrayList<String> phoneTokens;

    private void bindViews(View rootView) {
        phonesList = (LinearLayout) rootView.findViewById(R.id.linearLayout_phones_list);
        sendTextButton = (Button) rootView.findViewById(R.id.button_send_text);
        sendVoiceButton = (Button) rootView.findViewById(R.id.button_send_voice);
        cancelButton = (Button) rootView.findViewById(R.id.button_2fa_cancel);
        headerText = (TextView) rootView.findViewById(R.id.textView_header);
    }

    private void bindEvents() {
        sendTextButton.setOnClickListener(this::onSendTextClicked);
        sendVoiceButton.setOnClickListener(this::onSendVoiceClicked);
        cancelButton.setOnClickListener(this::onCancelClicked);
    }

    private LinearLayout createPhoneRow(LayoutInflater inflater, ViewGroup container, String formattedToken, int index) {
        LinearLayout row = (LinearLayout) inflater.inflate(R.layout.rtp_2fa_select_phone_list_item, container, false);
        RadioButton radioButton = (RadioButton) row.findViewById(R.id.radioButton_select_phone);
        // The row and its radio button carry the same index, so clicking either selects the same
        // phone.
        radioButton.setTag(Integer.valueOf(index));
        radioButton.setOnClickListener(this::onRadioSelected);
        radioButtons.add(radioButton);
        ((TextView) row.findViewById(R.id.textView_phone)).setText(formattedToken);
        row.setTag(Integer.valueOf(index));
        row.setOnClickListener(this::onRowSelected);
        return row;
    }

    private void onSendTextClicked(View view) {
        presenter.onMessage(getString(R.string.rtp_string_text));
    }

    private void onSendVoiceClicked(View view) {
        presenter.onMessage(getString(R.string.rtp_string_voice));
    }

    private void onCancelClicked(View view) {
        presenter.onCancel();
    }

    private void onRadioSelected(View view) {
        presenter.onPageCount(((Integer) view.getTag()).intValue());
    }

    private void onRowSelected(View view) {
        presenter.onPageCount(((Integer) view.getTag()).intValue());
    }

    /**
     * Attached to error dialogs, so confirming the error passes control to presenter.onDone.
     */
    private final DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int id) {
            presenter.onDone();
        };
    };

    private void populatePhones(LayoutInflater inflater) {

        // The button list and the selection are reset before rows are built, so indices line up
        // with the current tokens.
        radioButtons.clear();
        selectedIndex = -1;
        String toToken = getString(R.string.string_tokens);
        // With no tokens, the no-phone header is shown and both send buttons stay disabled.
        if (phoneTokens == null || phoneTokens.size() == 0) {
            headerText.setText(getString(R.string.rtp_2fa_header_no_phone));
            toToken = getString(R.string.rtp_2fa_header_no_phone);
            sendTextButton.setEnabled(false);
            sendVoiceButton.setEnabled(false);
        } else {
            for (int i = 0; i < phoneTokens.size(); i++) {
                String formattedToken = AmountParser.formatPhoneNumber(phoneTokens.get(i));
                LinearLayout row = createPhoneRow(inflater, phonesList, formattedToken, i);
                phonesList.addView(row);
            }
            // A single phone is selected automatically through the presenter, and both send
            // buttons are enabled straight away.
            if (phoneTokens.size() == 1) {
                presenter.onPageCount(0);
                sendTextButton.setEnabled(true);
                sendVoiceButton.setEnabled(true);
                toToken = getString(R.string.string_token);
            }

            getString(R.string.send_token_accessibility_description, phoneTokens.size(), toToken);

            headerText.setText(getString(R.string.rtp_2fa_header));
        }
    }

    @Override
    public void showDone() {
        activity.cancelTransaction();
    }

    @Override
    public void showError(ServiceError serviceError) {
        hideProgressBar();
        // Hides the progress bar first, then shows the service error with okListener attached.
        activity.showErrorMessage(
                serviceError.getTitle(),
                serviceError.getMessage(),
                null,
                serviceError.isFatal(),
                activity,
                okListener,
                null);

    }

    @Override
    public void showMessage(String transactionId) {
        PaymentDraft session = activity.getSessionStore();
        VendorAccount currentLookup = session.getSchedule();
        // The account id and both codes default to empty strings when the schedule, the
        // from-account or a code is missing.
        String recipientId = "";
        if (currentLookup != null) {
            recipientId = session.getSchedule().getAccountId() != null
                    ? session.getSchedule().getAccountId()
                    : recipientId;
        }
        String senderLabel = "";
        String senderRouting = "";
        if (session.getFromAccount() != null) {
            senderLabel = session.getFromAccount().getSecondaryCode() != null
                    ? activity.getSessionStore().getFromAccount().getSecondaryCode()
                    : senderLabel;
            senderRouting = session.getFromAccount().getPrimaryCode() != null
                    ? session.getFromAccount().getPrimaryCode()
                    : senderRouting;
        }

        String token = null;
        // A token is taken only for a valid selection. A missing or blank token means beginResult
        // is not called.
        if (selectedIndex >= 0 && phoneTokens != null && !phoneTokens.isEmpty()) {
            token = phoneTokens.get(selectedIndex);
        }
        if (token != null && !token.trim().isEmpty()) {
            presenter.beginResult(
                    recipientId,
                    senderRouting,
                    senderLabel,
                    token,
                    transactionId,
                    getString(R.string.rtp_2fa_otp_send)
            );
        }
    }

    @Override
    public void showResult(ValidationAttemptsResponse validationAttemptsResponse) {
        hideProgressBar();
        activity.showErrorFor(validationAttemptsResponse);
    }

    @Override
    public void showPageCount(int phoneIndex) {
        // -1 unchecks every button. A new index unchecks the previous one and checks the new one;
        // for example, moving from 0 to 2 unchecks button 0 and checks button 2. The same index
        // leaves the check marks as they are.
        if (phoneIndex == -1) {
            Iterator<RadioButton> itr = radioButtons.iterator();
            while (itr.hasNext()) {
                ((RadioButton) itr.next()).setChecked(false);
            }
        } else if (selectedIndex != phoneIndex) {
            if (selectedIndex >= 0) radioButtons.get(selectedIndex).setChecked(false);
            radioButtons.get(phoneIndex).setChecked(true);
        }
        selectedIndex = phoneIndex;
        // The send buttons are enabled exactly when a phone is selected.
        if (phoneIndex == -1) {
            sendTextButton.setEnabled(false);
            sendVoiceButton.setEnabled(false);
        } else {
            sendTextButton.setEnabled(true);
            sendVoiceButton.setEnabled(true);
        }
    }

    @Override
    public void showLink(String remainingResentAttempts) {
        hideProgressBar();
        Bundle args = new Bundle();
        if (phoneTokens != null && !phoneTokens.isEmpty()) {
            // Expects a phone to be selected whenever tokens exist, because selectedIndex is used
            // as a list index here.
            args.putString("selectedToken", phoneTokens.get(selectedIndex));
        }
        args.putString("remainingResentAttempts", remainingResentAttempts);
        activity.showFragmentForStep(26, args);
    }

    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    public void hideProgress() {
        activity.setLoading(false);
    }

    @Override
    public void onCancel() {
        activity.showCancelWarning();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (RTPActivity) getActivity();
        activity.setTitle(getString(R.string.rtp_landing_2fa_title));
        super.onCreateView(inflater, container, savedInstanceState);
        // A new presenter is built each time the view is created, with this fragment as its view.
        presenter = new ZelleResultPresenter(this);
        View view = inflater.inflate(R.layout.rtp_two_factor_authentication, container, false);
        if (activity.getSessionStore() != null) {
            // Tokens are read from getEmails only when a session exists. Otherwise the field keeps
            // its current value, and a null list gives the no-phone state.
            phoneTokens = activity.getSessionStore().getEmails();
        }
        // Views must be bound before the events and the rows, since both use the buttons, the
        // header and the list container.
        bindViews(view);
        bindEvents();
        populatePhones(inflater);
        AnalyticsTracker.getInstance().trackState("Additional Verification", "Send Money 2FA", "");
        return view;
    }

}
