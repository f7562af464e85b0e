/*
 * Review screen for a money request. It shows the amount, the sender's name, a token line and
 * footer text, and for phone or email recipients an optional note of up to 140 characters with a
 * live countdown. initComponent injects the presenter and configuration. onCreateView then binds
 * views, fills them from the activity's session store and wires listeners, in that order, because
 * filling and wiring use the bound fields. Send validates and filters the note, stores it on the
 * session store and asks the presenter to show the review. Cancel calls the presenter's
 * showLoading. The presenter replies through ReviewViewActions callbacks, most of which are
 * forwarded to the hosting RTPActivity.
 */
package com.dralevan.MobileBanking.rtp;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;

import app.di.providers.ComponentInitActivity;
import app.di.providers.NavigationModule;
import app.cms.CmsRepository;
import app.bank.data.ServiceError;
import app.extensions.StringExtensionsKt;
import app.banking.model.AccountWithCfi;
import app.payment.Recipient;
import app.transfer2.ReviewView;
import app.tracking2.AnalyticsTracker;
import app.util3.StringUtils;
import app.zelle.di.ZelleFragmentComponent;

import javax.inject.Inject;

public class RtpReviewFragment extends ComponentInitActivity implements View.OnClickListener, ReviewView.ReviewViewActions {
    private TextView titleView;
    private TextView recipientNameView;
    private TextView recipientTokenView;
    private TextView dateView;
    private TextView messageView;

    private RTPActivity activity;
    private EditText notesEditText;
    private TextView characterCountView;

    private Button sendButton;
    private Button cancelButton;
    private LinearLayout detailsContainer;

    /**
     * Both fields are package-visible so that RtpReviewInjector can set them. They are set only
     * once inject runs in initComponent.
     */
    @Inject ReviewView presenter;
    @Inject CmsRepository config;

    public RtpReviewFragment() {
    }

    @Override
    protected void initComponent(final ZelleFragmentComponent component) {
        // plus builds a subcomponent that holds a navigator wrapping this screen. inject then
        // fills the @Inject fields, which onClick needs for the presenter and the forbidden-word
        // list.
        component.plus(new NavigationModule.NavigatorHolder(this))//Initialize navigator
                .inject(this);//injects all intended fields
    }

    @Override
    public void showNoData() {
        // The back stack is cleared first, so that after step 25 opens, pressing back cannot
        // return to this review.
        RtpNavigator.clearBackStack();
        this.activity.showFragmentForStep(25, null);
    }

    @Override
    public void showProgress() {
        this.activity.showProgress(false);
    }

    @Override
    public void hideProgress() {
        this.activity.hideProgress();
    }

    @Override
    public void showServerError(AccountWithCfi response) {
        // Passes the server response back to the presenter together with the current session
        // store.
        this.presenter.showReviewError(this.activity.getSessionStore(), response);
    }

    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button_send) {
            // An empty field stores a null note. Whitespace-only text passes this check and is
            // trimmed to "" below.
            if (!TextUtils.isEmpty(this.notesEditText.getText())) {
                // Trimming happens before newlines are replaced, so trailing newlines vanish
                // instead of becoming spaces. For example, "Lunch\nmoney\n" becomes "Lunch money".
                String userNote = this.notesEditText.getText().toString().trim()
                        .replaceAll("\\n", " ");
                // A match shows an alert and returns early. Nothing is stored and the presenter is
                // not called, so the user can edit the note and try again.
                if (StringUtils.INSTANCE.containsBadWord(userNote)) {
                    final String noteWarning = getString(R.string.transfer_note_card_data_error);
                    this.activity.showSimpleAlert(
                            getString(R.string.something_went_wrong),
                            noteWarning,
                            null,
                            null);
                    return;
                }
                // Notes that pass are filtered against the forbidden-word list from the CMS
                // repository before they are stored.
                String filteredNote = StringExtensionsKt.filterBadWords(userNote, config.getForbiddenWords());
                this.activity.getSessionStore().setDeliveryMethod(filteredNote);
            } else {
                this.activity.getSessionStore().setDeliveryMethod(null);
            }
            // Reached in both note branches, so the presenter always sees the session store after
            // its note field is updated.
            this.presenter.showReview(this.activity.getSessionStore());
        } else if (view.getId() == R.id.button_cancel) {
            this.presenter.showLoading();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.activity = (RTPActivity) getActivity();
        RTPActivity hostActivity = this.activity;
        // Only setting the title is guarded against a null host. populateViews and later calls use
        // the activity without a check.
        if (hostActivity != null) {
            hostActivity.setTitle(getString(R.string.review_and_request_title));
        }
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.rtp_review_screen, container, false);
        bindViews(view);
        populateViews();
        bindEvents();
        AnalyticsTracker.getInstance().trackState("Review and Request", "Request Money", "");
        return view;
    }

    private void bindViews(View view) {
        this.titleView = (TextView) view.findViewById(R.id.title_send_amount);
        this.recipientNameView = (TextView) view.findViewById(R.id.recipient_name);
        this.recipientTokenView = (TextView) view.findViewById(R.id.recipient_name_and_token);
        this.dateView = (TextView) view.findViewById(R.id.date);
        this.messageView = (TextView) view.findViewById(R.id.message);
        this.notesEditText = (EditText) view.findViewById(R.id.notes_subject);
        this.characterCountView = (TextView) view.findViewById(R.id.characterCount);
        this.detailsContainer = (LinearLayout) view.findViewById(R.id.linearLayout_details_container);
        this.sendButton = (Button) view.findViewById(R.id.button_send);
        this.cancelButton = (Button) view.findViewById(R.id.button_cancel);
    }

    private void populateViews() {
        String t = buildRequestTitle();
        this.titleView.setText(t);
        // The name view shows the sender's contact name after formatName. The token view shows the
        // same name unformatted inside the "from" template.
        String name = AmountParser.formatName(AmountParser.getContactName(this.activity.getSessionStore().getSender()));
        this.recipientNameView.setText(name);
        TextView textView = this.recipientTokenView;
        Object[] formatArgs = new Object[1];
        formatArgs[0] = AmountParser.getContactName(this.activity.getSessionStore().getSender());
        textView.setText(getString(R.string.from_small, formatArgs));
        String date = buildDateText();
        this.dateView.setText(date);
        String msg = getString(R.string.request_amonunt_footer);
        this.messageView.setText(StringExtensionsKt.fromHtml2(msg));
        this.sendButton.setText(getString(R.string.rtp_request_string));
        updateSendControls();
    }

    private void updateSendControls() {
        // With no session store or recipient, the details container keeps its layout visibility
        // and the note field is left unconfigured.
        if (this.activity.getSessionStore() == null || this.activity.getSessionStore().getRecipient() == null) {
            return;
        }
        Recipient.RecipientType recipientType = this.activity.getSessionStore().getRecipient().getType();
        // ACCOUNT recipients get no note section. PHONE and EMAIL show it and set it up. Any other
        // type leaves the container as laid out.
        if (recipientType.equals(Recipient.RecipientType.ACCOUNT)) {
            this.detailsContainer.setVisibility(View.GONE);
        } else if (recipientType.equals(Recipient.RecipientType.PHONE) || recipientType.equals(Recipient.RecipientType.EMAIL)) {
            this.detailsContainer.setVisibility(View.VISIBLE);
            // 1 is the plain-text input class, and 6 is the Done editor action, used both as the
            // action label id and as the IME option.
            this.notesEditText.setRawInputType(1);
            this.notesEditText.setImeActionLabel(getResources().getString(R.string.done), 6);
            this.notesEditText.setImeOptions(6);
            // The length filter caps the note at 140 characters, matching the counter's starting
            // value and the countdown in afterTextChanged.
            this.notesEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(140)});
            this.characterCountView.setText(getString(R.string.review_screen_character_text, Integer.valueOf(140).toString()));
        }
    }

    private String buildRequestTitle() {
        String requestLabel = getString(R.string.rtp_request_string);
        StringBuilder sb = new StringBuilder();
        sb.append(requestLabel);
        sb.append(" $");
        // The amount is appended exactly as the store returns it, with no currency formatting. For
        // example, a stored 25.50 gives the label followed by " $25.50".
        sb.append(this.activity.getSessionStore().getAmount());
        return sb.toString();
    }

    private String buildDateText() {
        // The text is the "at" label, a space, then the token formatted by AmountParser from the
        // sender and the recipient.
        String dateText = getString(R.string.string_at) + " " + AmountParser.formatToken(
                this.activity.getSessionStore().getSender(), this.activity.getSessionStore().getRecipient());
        return dateText;
    }

    private void bindEvents() {
        // The details container and the note field also route clicks to onClick, which acts only
        // on the send and cancel ids.
        this.detailsContainer.setOnClickListener(this);
        this.notesEditText.setOnClickListener(this);
        this.sendButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        this.notesEditText.addTextChangedListener(new TextWatcher() {

            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable s) {
                // The remaining count is 140 minus the current length. For example, a 25-character
                // note shows "115". The length filter keeps this between 0 and 140.
                String remaining = Integer.valueOf(140 - s.toString().length()).toString();
                RtpReviewFragment.this.characterCountView.setText(RtpReviewFragment.this.getString(R.string.review_screen_character_text, remaining));
            }
        });
        // The handler returns false, so the note field's default editor-action handling still
        // runs.
        this.notesEditText.setOnEditorActionListener((view, actionId, event) -> onNotesEditorAction(view, actionId, event));
    }

    // Editor actions are not consumed here
    private static boolean onNotesEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        return false;
    }

    @Override
    public void goBack() {
        // Asks for confirmation through the activity instead of leaving the screen directly.
        this.activity.showConfirmDialog(this.activity,
                getString(R.string.cancel_confirm_message_request));
    }

    @Override
    public void showDateError(ServiceError message) {
        // Date and amount errors are both passed unchanged to the activity's showError.
        this.activity.showError(message);
    }

    @Override
    public void showAmountError(ServiceError message) {
        this.activity.showError(message);
    }
}
