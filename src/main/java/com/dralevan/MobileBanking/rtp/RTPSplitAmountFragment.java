/*
 * Lets the user enter the total amount of a split request and shows the funding account before
 * moving on to review. Each edit of the amount field is stripped of its dollar sign, then parsed
 * and reformatted by the injected presenter. The result is stored in totalAmount and written back
 * with a small superscript "$", while a hidden mirror text view sets the field's font size. The
 * Review button needs an amount of at least one per person (the contacts plus the user) and the
 * session's reviewed flag, which showSplitResult sets and onDestroy clears. The AmountView
 * callbacks it implements navigate, show dialogs or toggle loading through RtpNavigator.
 */
package com.dralevan.MobileBanking.rtp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralevan.MobileBanking.R;

import app.banking.model.AccountSummary;
import app.banking.model.VendorAccount;
import app.zelle.di.ZelleFragmentComponent;
import app.bank.data.ServiceError;
import app.util3.StringSanitizer;
import app.di.providers.ComponentInitActivity;
import app.di.providers.RtpSplitAmountInjector;
import app.transfer2.AmountInputPresenter;
import app.auth3.AppSession;
import app.tracking2.AnalyticsTracker;

import javax.inject.Inject;

/**
 * Must be attached to an RTPActivity, since onAttach casts the context and throws otherwise; that
 * activity's session store is read in onViewCreated, showSplitResult and onDestroy.
 */
public class RTPSplitAmountFragment extends ComponentInitActivity implements AmountInputPresenter.AmountView {

    /**
     * Hidden copy of the amount text; each layout change of it resets the amount field's size to
     * this view's text size minus 4 px.
     */
    @BindView(R.id.invisibleTextView)
    TextView invisibleTextView;
    @Inject
    AmountInputPresenter presenter;
    @BindView(R.id.editText_amount_value)
    EditText mAmountEditText;
    @BindView(R.id.recipient_detail)
    TextView mRecipientName;
    @BindView(R.id.button_review)
    Button reviewBtn;
    @BindView(R.id.nickname)
    TextView accountNickname;
    @BindView(R.id.accountNumber)
    TextView accountNumber;
    @BindView(R.id.balance)
    TextView accountBalance;
    @BindView(R.id.account_container)
    View accountContainer;
    private RTPActivity activity;
    /**
     * Last amount parsed from the field; the Review enable check, the minimum-amount check and the
     * review screen all use this value instead of re-reading the text.
     */
    private double totalAmount = 0D;
    /**
     * Stays true until the first showSplitResult call, and only that first call can take the
     * unusable-account branch there.
     */
    boolean firstUpdate = true;


    /**
     * Runs on every layout change of the mirror view; COMPLEX_UNIT_PX is used because getTextSize
     * returns pixels, so the value is not scaled for density a second time.
     */
    private void updateInvisibleTextSize(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        final float newSize = invisibleTextView.getTextSize() - 4;
        mAmountEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);
    }

    /**
     * Hides the cursor for any editor action, but consumes only Enter or Done: it hides the
     * keyboard and asks the presenter to check the split across recipientCount + 1 people, the
     * extra one being the user. Other actions return false so default IME handling still runs.
     */
    private boolean onAmountEditorAction(int recipientCount, TextView view, int actionId, KeyEvent keyEvent) {
        mAmountEditText.setCursorVisible(false);
        if ((keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
            hideKeyboard(view);
            presenter.checkSplitAmount(mAmountEditText.getText().toString(), recipientCount + 1);
            return true;
        }
        return false;
    }

    /**
     * Shows the cursor again and returns false, so the touch is not consumed and the field still
     * gets its default touch handling.
     */
    private boolean onAmountTouch(View v, MotionEvent event) {
        mAmountEditText.setCursorVisible(true);
        return false;
    }

    /**
     * A null account shows the select-account prompt and blanks the number and balance, so no
     * earlier account stays on screen.
     */
    private void updateAccountInfo(VendorAccount selectedAccount) {
        if (selectedAccount != null) {
            accountNickname.setText(selectedAccount.getAccountNickname());
            accountNumber.setText(selectedAccount.getMaskedAccountNumber());
            accountBalance.setText(getString(R.string.rdc_available_balance, selectedAccount.getAvailableBalanceText()));
        } else {
            accountNickname.setText(getString(R.string.rtp_select_account));
            accountNumber.setText("");
            accountBalance.setText("");
        }

    }

    @Override
    public void showErrorDialog(String title, String message) {
        RtpNavigator.showDialog(title, message, getString(android.R.string.ok), null);
    }

    @Override
    public void onAmountValid() {
        RtpNavigator.navigateTo(SplitReviewFragment.newInstance(totalAmount), true);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.rtp_split_amount_fragment_title);
    }

    @Override
    protected void initComponent(ZelleFragmentComponent component) {
        component.plus(new RtpSplitAmountInjector.RtpSplitAmountModule(this))
                .inject(this);
    }

    @Override
    public void showLoading() {
        RtpNavigator.setLoading(true);
    }

    @Override
    public void hideLoading() {
        RtpNavigator.dismissLoading();
    }

    @Override
    public void showError(ServiceError error) {
        RtpNavigator.showServiceError(error);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (RTPActivity) context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_rtp_split_amount, container, false);
    }

    /**
     * Clears the reviewed flag so a later visit keeps Review disabled until showSplitResult sets
     * the flag again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        activity.getSessionStore().setReviewed(false);
    }

    /**
     * Checks the stored totalAmount rather than the field text; moving on to the review screen
     * happens in onAmountValid.
     */
    @OnClick(R.id.button_review)
    public void onReviewClicked(View v) {
        RtpNavigator.hideKeyboard(v);
        presenter.checkMinimumAmount(totalAmount);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Number of contacts in the bill manager; the split checks below add the user as one more
        // person.
        final int recipientCount = AppSession.getInstance().getBillManager().getContactList().size();
        String recipientNames = getResources().getQuantityString(R.plurals.rtp_between_you_and_x_others, recipientCount, recipientCount);
        mRecipientName.setText(recipientNames);
        AnalyticsTracker.getInstance().trackState("Total Amount", "Split Money", "");
        mAmountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                CharSequence amountText = StringSanitizer.removeDollarSign(s.toString());

                // Only for insertions (before == 0) at position 0 or 1: if the stripped text is
                // exactly two characters ending in "0", the second character is dropped, so "70"
                // becomes "7" before parsing.
                if (before == 0 && (start == 0 || start == 1)) {
                    if (amountText.toString().length() == 2 && amountText.toString().endsWith("0")) {
                        amountText = String.valueOf(amountText.charAt(0));
                    }
                }

                // Parsing and reformatting on every edit keeps the field in the presenter's
                // format, and the parsed value is what Review later checks.
                totalAmount = presenter.parseAmount(amountText.toString());
                String amountString = presenter.formatAmount(totalAmount);
                final SpannableStringBuilder ssb = new SpannableStringBuilder(amountString);
                // Shrinks the "$" to a third of the text size and raises it as a superscript; the
                // superscript span is EXCLUSIVE_INCLUSIVE, so it also covers text inserted right
                // after the sign.
                int index = amountString.indexOf("$");
                ssb.setSpan(new SuperscriptSpan(), index, index + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                ssb.setSpan(new RelativeSizeSpan(0.33f), index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The watcher is detached while the formatted text is set, or setText would call
                // onTextChanged again and loop; the cursor then goes to the end so typing
                // continues after the last digit.
                mAmountEditText.removeTextChangedListener(this);
                mAmountEditText.setText(ssb);
                mAmountEditText.setSelection(mAmountEditText.getText().length());
                mAmountEditText.addTextChangedListener(this);
                // Example: with 2 contacts, 3 people share the amount, so Review is enabled only
                // when totalAmount >= 3 and the session is marked reviewed.
                reviewBtn.setEnabled(totalAmount >= (recipientCount+1) && activity.getSessionStore().isReviewed());

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the text into the hidden view, whose resulting layout change triggers
                // updateInvisibleTextSize.
                invisibleTextView.setText(s.toString(), TextView.BufferType.EDITABLE);
            }
        });

        invisibleTextView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> updateInvisibleTextSize(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
        // The watcher is already registered, so this first text also goes through parsing,
        // formatting and the Review check.
        mAmountEditText.setText(presenter.formatAmount(totalAmount));
        mAmountEditText.setOnEditorActionListener((v, actionId, keyEvent) -> onAmountEditorAction(recipientCount, v, actionId, keyEvent));
        mAmountEditText.setOnTouchListener((v, event) -> onAmountTouch(v, event));
        // Starts the presenter's split work with the shared session draft; the account shown on
        // screen is set later in showSplitResult.
        presenter.splitTransfer(activity.getSessionStore());
    }

    /**
     * Sets the reviewed flag only when the scheduled account exists, is the default account, and
     * its status is null or neither "Suspended" nor "Closed" (case-insensitive). Because && binds
     * tighter than ||, a null status counts as usable, and the flag is never cleared here.
     */
    @Override
    public void showSplitResult(AccountSummary accountSummary) {
        VendorAccount schedule = activity.getSessionStore().getSchedule();
        if (schedule != null && schedule.isDefaultAccount() && (schedule.getVendorAccountStatus() == null || !schedule.getVendorAccountStatus().equalsIgnoreCase("Suspended") && !schedule.getVendorAccountStatus().equalsIgnoreCase("Closed"))) {
            activity.getSessionStore().setReviewed(true);
        }

        // isClosed is the exact negation of that usability test. Later calls skip the first branch
        // and instead check the suspended string resource and the reviewed flag, so an account
        // that was usable once keeps the flag set.
        boolean isClosed = !(schedule != null && schedule.isDefaultAccount() && (schedule.getVendorAccountStatus() == null || !schedule.getVendorAccountStatus().equalsIgnoreCase("Suspended") && !schedule.getVendorAccountStatus().equalsIgnoreCase("Closed")));
        if (isClosed && firstUpdate) {
            updateAccountInfo(null);
            reviewBtn.setEnabled(false);
        } else if ((schedule != null && schedule.getVendorAccountStatus() != null && schedule.getVendorAccountStatus().equalsIgnoreCase(getString(R.string.suspended_text))) || !activity.getSessionStore().isReviewed()) {
            updateAccountInfo(null);
            reviewBtn.setEnabled(false);
        } else {
            // Only this branch shows the account; Review is not enabled here but by the next
            // amount edit through the watcher.
            updateAccountInfo(schedule);
        }
        firstUpdate = false;
    }
}
