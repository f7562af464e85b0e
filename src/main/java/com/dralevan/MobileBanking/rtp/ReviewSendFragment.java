/*
 * Shows the review screen for a single send and hands the confirmed payment to the presenter.
 * Amount, recipient, delivery date and an optional 140-character note are read from the session
 * store of the hosting RTPActivity. On Send, the note is rejected if containsBadWord flags it;
 * otherwise it is filtered against userSession's forbidden words and stored through
 * setDeliveryMethod before presenter.routeTransfer runs. The presenter answers through the
 * ZelleOtpCallbacks methods, which either open a numbered step on the activity or show a dialog.
 * The duplicate-payment and mismatch dialogs lead back into presenter.sendOtp or
 * presenter.loadRecipients. onCreateView expects the host to be an RTPActivity with a non-null
 * session store, since populateReview reads it without a null check.
 */
package com.dralevan.MobileBanking.rtp;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.banking.model.CodePair;
import app.banking.model.PopRiskMitigation;
import app.bank.data.ServiceError;
import app.cms.CmsRepository;
import app.di.providers.ComponentInitActivity;
import app.di.providers.FeatureFlagInjector;
import app.extensions.StringExtensionsKt;
import app.model.customer.TokenRequest;
import app.payment.Recipient;
import app.transfer2.ZelleOtpView;
import app.tracking2.AnalyticsTracker;
import app.util3.CurrencyFormatter;
import app.util3.StringUtils;

import com.dralevan.MobileBanking.R;
import com.dralevan.zelle.network.response.SmsPhoneTokens;

import app.zelle.di.ZelleFragmentComponent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ReviewSendFragment extends ComponentInitActivity implements View.OnClickListener, ZelleOtpView.ZelleOtpCallbacks {

    /**
     * Filled by initComponent. Its forbidden-word list is applied to the note when Send is
     * pressed.
     */
    @Inject
    CmsRepository userSession;
    /**
     * Receives routeTransfer, sendOtp, loadRecipients and hideLoading calls, and is released in
     * onDestroy.
     */
    @Inject
    ZelleOtpView presenter;

    private TextView sendAmountText;
    private TextView recipientNameText;
    private TextView recipientNameAndTokenText;
    private TextView dateText;
    private TextView messageText;
    private EditText notesInput;
    private Button sendButton;
    private Button cancelButton;
    private LinearLayout detailsContainer;
    /**
     * Cast from getActivity in onCreateView. Every read of payment data in this class goes through
     * its getSessionStore().
     */
    private RTPActivity activity;
    private TextView characterCountText;

    private void bindEvents() {
        detailsContainer.setOnClickListener(this);
        notesInput.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        notesInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts down from the same 140 used by the LengthFilter in configureNoteInput.
                // For example, a 25-character note displays 115.
                Integer characterNumber = 140 - s.toString().length();
                characterCountText.setText(getString(R.string.review_screen_character_text, characterNumber.toString()));
            }
        });

        // The handler always returns false, so the Done action is not consumed and the framework's
        // default handling still runs.
        notesInput.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
    }

    private void bindViews(View view) {
        sendAmountText = (TextView)view.findViewById(R.id.title_send_amount);
        recipientNameText = (TextView) view.findViewById(R.id.recipient_name);
        recipientNameAndTokenText = (TextView) view.findViewById(R.id.recipient_name_and_token);
        dateText = (TextView) view.findViewById(R.id.date);
        messageText = (TextView) view.findViewById(R.id.message);
        notesInput = (EditText) view.findViewById(R.id.notes_subject);
        characterCountText = (TextView) view.findViewById(R.id.characterCount);
        detailsContainer = (LinearLayout)view.findViewById(R.id.linearLayout_details_container);
        sendButton = (Button)view.findViewById(R.id.button_send);
        cancelButton = (Button)view.findViewById(R.id.button_cancel);
    }

    /**
     * isSingleDuplicate chooses quantity 1 or 2 for the plural resource, which picks singular or
     * plural wording around the recipient. The template is then filled with the formatted amount,
     * number, date and that wording, in that order.
     */
    private String duplicatePaymentMessage(String amount, String number,
                                           String date, boolean isSingleDuplicate,
                                           String recipient) {
        int duplicateNumber = isSingleDuplicate ? 1 : 2;
        String toText = getResources().getQuantityString(R.plurals.zelle_duplicate_other, duplicateNumber, recipient);
        String template = getString(R.string.zelleDuplicatePaymentMessage);
        return String.format(template, CurrencyFormatter.formatStringDollars(amount), number, date, toText);
    }

    private String mismatchMessage(String accountType, Recipient.RecipientType candidateType) {
        // A null account type becomes an empty string, so the message never prints the word null.
        String candidateValue = accountType == null ? "" : accountType;
        // Only PHONE selects the phone template. Every other type, including null, gets the email
        // wording.
        int templateRes = candidateType == Recipient.RecipientType.PHONE
                ? R.string.zelleMismatchPhoneMessage
                : R.string.zelleMismatchEmailMessage;
        return String.format(getString(templateRes), candidateValue);
    }

    private String sendTitle() {
        // The stored amount is appended as-is after a dollar sign, without CurrencyFormatter. A
        // stored "25.00" gives the title text followed by " $25.00".
        return getString(R.string.title_send) + " $" + activity.getSessionStore().getAmount();

    }

    private String dateSummary(String dateLabel) {
        return getString(R.string.text_on) + " " + dateLabel;
    }

    private String recipientSummary() {
        // Joins the to-label, the formatted sender name, the at-label and the formatted token with
        // single spaces between them.
        return getString(R.string.string_to) + " " + AmountParser.formatSenderName(activity.getSessionStore().getSender()) + " " + getString(R.string.string_at) + " " + AmountParser.formatToken(activity.getSessionStore().getSender(), activity.getSessionStore().getRecipient());
    }

    /**
     * Runs when the mismatch dialog is cancelled. It asks for recipients again with consent false,
     * sending the recipient's value2 as the token id. Token type is PHONE for phone recipients and
     * EMAIL for any other type. It then returns to the contacts screen.
     */
    private void submitPayment() {
        AnalyticsTracker.getInstance().trackActionOnPage("Review and Send", "Send Money", null, "Are You Sure Modal No");
        TokenRequest issueType = new TokenRequest();
        issueType.setSafeUseAlertConsent(false);
        issueType.setContactTokenId(activity.getSessionStore().getRecipient().getValue2());
        if (activity.getSessionStore().getRecipient().getType().equals(Recipient.RecipientType.PHONE))
            issueType.setTokenType("PHONE");
        else
            issueType.setTokenType("EMAIL");
        // Cleared here, whereas submitPaymentForced sets it to true before sending.
        activity.getSessionStore().setRecurring(false);
        presenter.loadRecipients(issueType);
        RtpNavigator.goBackTo(RTPContactsFragment.class.getSimpleName());
    }

    private void confirmChallenge() {
        AnalyticsTracker.getInstance().trackActionOnPage("Review and Send", "Send Money", null, "Are You Sure Modal Yes");
        // The memo is set before sendOtp, so the presenter receives the session with the flag
        // already present.
        activity.getSessionStore().setMemo("true");
        presenter.sendOtp(activity.getSessionStore());
    }

    /**
     * Runs when a duplicate payment is confirmed. It marks the session recurring and then sends
     * the OTP with that session.
     */
    private void submitPaymentForced() {
        AnalyticsTracker.getInstance().trackActionOnPage("Review and Send", "Send Money", null, "Are You Sure Modal Yes");
        activity.getSessionStore().setRecurring(true);
        presenter.sendOtp(activity.getSessionStore());
    }

    private void onDuplicateConfirm(DialogInterface dialog, int which) {
        submitPaymentForced();
    }

    private void onChallengeFailedOk(String message, DialogInterface dialog, int which) {
        // Only an exact match with the challenge-failed text cancels the whole transaction. Any
        // other message just closes the dialog.
        if (message.equals(getString(R.string.zelle_challenge_failed_message))) {
            activity.cancelTransaction();
        } else {
            dialog.cancel();
        }
    }

    private void onMismatchNext(DialogInterface dialog, int which) {
        // The dialog is dismissed first, so it is gone before the OTP request starts.
        dialog.dismiss();
        confirmChallenge();
    }

    private void onMismatchCancel(DialogInterface dialog, int which) {
        // The dialog is dismissed first, then the payment is rerouted through a new recipient
        // lookup.
        dialog.dismiss();
        submitPayment();
    }

    private static boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        return false;
    }

    private void configureNoteInput() {
        // With no session or no recipient, the details container keeps the visibility set by the
        // layout.
        if (activity.getSessionStore() == null) return;
        if (activity.getSessionStore().getRecipient() == null) return;
        Recipient.RecipientType recipientType = activity.getSessionStore().getRecipient().getType();
        // Account recipients get no note field. Phone and email recipients get a 140-character
        // single-line note. Any other type leaves the container untouched.
        if (recipientType.equals(Recipient.RecipientType.ACCOUNT)) {
            detailsContainer.setVisibility(View.GONE);
        } else if (recipientType.equals(Recipient.RecipientType.PHONE) || recipientType.equals(Recipient.RecipientType.EMAIL)) {
            detailsContainer.setVisibility(View.VISIBLE);
            notesInput.setRawInputType(InputType.TYPE_CLASS_TEXT);
            notesInput.setImeActionLabel(getResources().getString(R.string.done), EditorInfo.IME_ACTION_DONE);
            notesInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
            notesInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(140)});
            // Shows the full 140 before any typing. After that, the TextWatcher in bindEvents
            // keeps the count current.
            characterCountText.setText(getString(R.string.review_screen_character_text, Integer.valueOf(140).toString()));
        }
    }

    private void populateReview() {
        String senderLabel = AmountParser.formatTitle(AmountParser.formatSenderName(activity.getSessionStore().getSender()));
        recipientNameText.setText(senderLabel);
        recipientNameAndTokenText.setText(recipientSummary());
        sendAmountText.setText(sendTitle());
        configureNoteInput();
        String deliverySpeed = activity.getSessionStore().getSchedule().getAvailableBalanceText();
        // The "deliver in minutes" text appears only when the speed label matches the instant
        // label, ignoring case, and the session is also set to today. Every other combination
        // shows the scheduled date.
        if (deliverySpeed != null && deliverySpeed.equalsIgnoreCase(getString(R.string.rtp_transfer_speed_instant)) && activity.getSessionStore().isUseToday()) {
            dateText.setText(getString(R.string.deliver_in_minutes));
            messageText.setText(StringExtensionsKt.fromHtml(getString(R.string.review_send_footer_text_today)));
        } else {
            String normalDate = activity.getSessionStore().getDate();

            // Every occurrence of the today label is removed, and the remainder, including any
            // leftover spaces, is shown after the on-label.
            if (normalDate.contains(getResources().getString(R.string.calendar_today_label))) {
                normalDate = normalDate.replace(getResources().getString(R.string.calendar_today_label), "");
            }

            dateText.setText(dateSummary(normalDate));
            messageText.setText(StringExtensionsKt.fromHtml(getString(R.string.review_send_footer_text_future_date)));
        }
    }

    @Override
    public void showPhoneTokens(ArrayList<SmsPhoneTokens> phoneArrayList, String selectedPhoneNumber, String transactionId, int reSendCount) {
        // Only the transaction id and the resend count are forwarded, under these bundle keys, to
        // step 29.
        Bundle bundle = new Bundle();
        bundle.putString("transaction_id", transactionId);
        bundle.putInt("remaining_attempts", reSendCount);
        activity.showFragmentForStep(29, bundle);
    }

    @Override
    protected void initComponent(ZelleFragmentComponent zelleFragmentComponent) {
        // Builds the component with a feature-flag module for this fragment and fills the @Inject
        // fields userSession and presenter.
        zelleFragmentComponent.featureFlags(new FeatureFlagInjector.FeatureFlagModule(this)).inject(this);
    }

    @Override
    public void showError(ServiceError serviceError) {
        activity.showServiceError(serviceError, activity);
    }

    /**
     * Calls setLoading(true), which is the same call other screens use to show a loader.
     */
    @Override
    public void showProgress() {
        activity.setLoading(true);
    }

    @Override
    public void showOtpEntry(CodePair contactResponse) {
        // The code pair is stored before navigating, so step 20 finds it in the session store.
        activity.getSessionStore().setToAccount(contactResponse);
        activity.showFragmentForStep(20, null);
    }

    @Override
    public void hideProgress() {
        activity.hideProgress();
    }

    @Override
    public void showTokenEntry(CodePair contactResponse) {
        // Stored as the from-account before step 19 opens, mirroring showOtpEntry's to-account.
        activity.getSessionStore().setFromAccount(contactResponse);
        activity.showFragmentForStep(19, null);
    }

    @Override
    public void showResult(PopRiskMitigation popRiskMitigation) {
        // Clears the navigator's stack of shown screens before the result step, step 13, opens.
        RtpNavigator.dismissAll();
        activity.showFragmentForStep(13, null);
    }

    @Override
    public void showAccountSelection(String value2, Recipient.RecipientType type) {
        // The dialog cannot be dismissed without a choice. Next continues with the OTP, and Cancel
        // re-requests recipients.
        new AlertDialog.Builder(activity)
                .setMessage(mismatchMessage(value2, type))
                .setCancelable(false)
                .setTitle(R.string.zelleMismatchTitle)
                .setPositiveButton(getString(R.string.next), (dialog, which) -> onMismatchNext(dialog, which))
                .setNegativeButton(getString(R.string.cancel), (dialog, which) -> onMismatchCancel(dialog, which))
                .show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_send) {
            // An empty note stores null, so a note from an earlier attempt does not carry over.
            if (!TextUtils.isEmpty(notesInput.getText())) {
                // The note is trimmed and each newline is turned into a space. For example,
                // "hi\nthere " becomes "hi there".
                String deliveryMethod = notesInput.getText().toString().trim().replaceAll("\\n", " ");
                // A flagged note shows an alert and returns before routeTransfer, so nothing is
                // sent.
                if (StringUtils.INSTANCE.containsBadWord(deliveryMethod)) {
                    activity.showSimpleAlert(getString(R.string.something_went_wrong), getString(R.string.transfer_note_card_data_error), null, null);
                    return;
                }
                List<String> forbiddenWords = userSession.getForbiddenWords();
                deliveryMethod = StringExtensionsKt.filterBadWords(deliveryMethod, forbiddenWords);
                activity.getSessionStore().setDeliveryMethod(deliveryMethod);
            } else {
                activity.getSessionStore().setDeliveryMethod(null);
            }
            // Runs for both the noted and the empty-note case, after the session store has been
            // updated.
            presenter.routeTransfer(activity.getSessionStore());
        } else if (v.getId() == R.id.button_cancel) {
            presenter.hideLoading();
        }
    }

    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title is set only when a host exists. The steps below still use the activity.
        activity = (RTPActivity) getActivity();
        if (activity != null) activity.setTitle(getString(R.string.review_and_send_title));
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.rtp_review_screen, container, false);
        // Views are bound first because populateReview and bindEvents dereference them. Listeners
        // attach after population, so the initial counter text is written without the watcher
        // running.
        bindViews(view);
        populateReview();
        bindEvents();
        AnalyticsTracker.getInstance().trackState("Review and Send", "Send Money", "");
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released after the superclass teardown so the presenter stops working with this
        // fragment.
        presenter.release();
    }

    @Override
    public void showSmsDialog(String amount, String number, String date, boolean isSms, String recipient) {
        // The "don't send" and "send" labels go in as the two button texts. The only listener
        // supplied leads to submitPaymentForced. The isSms flag decides singular or plural wording
        // in the message.
        RtpNavigator.showChoiceDialog(getString(R.string.zelleDuplicateTitle), duplicatePaymentMessage(amount, number, date, isSms, recipient), getString(R.string.zelle_activity_pay_duplicate_dontsend),
                getString(R.string.zelle_activity_pay_duplicate_send), null,
                (dialog, which) -> onDuplicateConfirm(dialog, which));
    }

    @Override
    public void showTwoButtonDialog(String title, String message) {
        // OK has no listener, so it only closes the dialog.
        new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok_button), null)
                .show();
    }

    @Override
    public void showCallDialog(String title, String message) {
        // The OK listener receives the dialog's message, which decides between cancelling the
        // transaction and just closing.
        new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok_button), (dialog, which) -> onChallengeFailedOk(message, dialog, which))
                .show();
    }

    @Override
    public void showSpinner() {
        // Shows the activity's cancel confirmation with the single-send wording.
        activity.showConfirmDialog(activity, getString(R.string.cancel_confirm_message));
    }
}
