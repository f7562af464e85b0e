/*
 * Runs the amount-entry step of a request-money flow. It shows the sender nickname and
 * destination, an editable amount, a one-row account summary and a review button. Each edit goes
 * through a TextWatcher to presenter.bindAmountField along with that watcher. bindTextField takes
 * such a watcher, detaches it, reformats the text as currency, writes the text back and reattaches
 * the watcher. The formatted amount is saved in the activity's session store, and review is
 * enabled only for at least one dollar with an account selected. The presenter drives progress,
 * errors, limit warnings and the account row.
 */
package com.dralevan.MobileBanking.rtp;

import app.account.support.Logger;
import app.banking.model.AccountSummary;
import app.banking.model.VendorAccount;
import app.bank.data.ServiceError;
import app.di.providers.ComponentInitActivity;
import app.di.providers.RtpAccountInjector;
import app.format.StyledTypefaceSpan;
import app.payment.SummaryItem;
import app.tracking2.AnalyticsTracker;
import app.transfer2.ZelleView;
import app.util3.CurrencyFormatter;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.rtp.adapters.RTPDetailsAdapter;

import app.zelle.di.ZelleFragmentComponent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

public class RTPAmountFragment extends ComponentInitActivity implements View.OnClickListener, ZelleView.ZelleAmountView {


    private static final String TAG = RTPAmountFragment.class.getName();

    /**
     * Provided through initComponent; user actions and lifecycle steps below are forwarded to it.
     */
    @Inject
    ZelleView presenter;

    /**
     * Host activity cached in onCreateView; session-store reads go through it, so methods using it
     * assume onCreateView has run.
     */
    private RTPActivity activity;
    private View rootView;
    private ListView detailsListView;
    private TextView recipientDetail;
    private TextView recipientToken;
    private TextView amountTitle;
    private LinearLayout amountContainer;
    private EditText amountInput;
    private Button reviewButton, viewLimitsButton;
    /**
     * amountValue is the last text this fragment wrote into the amount field and is used to skip
     * reformatting unchanged text; limitAmount holds the formatted limit from showLimitWarning
     * until acceptLimitListener applies it.
     */
    private String amountValue, limitAmount;
    /**
     * Backing list for the summary adapter; showReceipt clears it and adds exactly one row on each
     * call.
     */
    private final ArrayList<SummaryItem> items = new ArrayList<>();
    /**
     * True until the first showReceipt call; only on that call does an inactive or missing default
     * account force the select-account placeholder.
     */
    private boolean firstUpdate = true;


    /**
     * Runs after populateFields so updateReviewButton sees the amount restored from the session
     * store; the review button is the only view wired to onClick here.
     */
    private void bindEvents() {
        reviewButton.setOnClickListener(this);
        updateReviewButton();
        amountInput.setOnTouchListener(this::onAmountTouch);
        amountInput.setOnEditorActionListener(this::onEditorAction);
    }

    private void bindViews() {
        detailsListView = rootView.findViewById(R.id.details_listview);
        recipientDetail = rootView.findViewById(R.id.recipient_detail);
        recipientToken = rootView.findViewById(R.id.recipient_detail_token);
        amountContainer = rootView.findViewById(R.id.amount_container);
        amountInput = rootView.findViewById(R.id.editText_amount_value);
        reviewButton = rootView.findViewById(R.id.button_review);
        amountTitle = rootView.findViewById(R.id.title_amount);
        viewLimitsButton = rootView.findViewById(R.id.rtp_details_button_viewlimits);
    }

    /**
     * Treats the digits as cents: "1234" becomes 12.34, which is then formatted as currency.
     * Non-empty input with no digits is treated as zero.
     */
    private String formatAmountInput(String enteredText) {
        // Null or empty text is returned unchanged and never reaches applyAmount, so the session
        // amount is left as it was.
        if (enteredText != null && !enteredText.isEmpty()) {
            enteredText = AmountParser.extractDigits(enteredText);
            if (enteredText.isEmpty()) {
                enteredText = "0";
            }
            // Example: "1234" parses to 1234.0, dividing by 100 gives 12.34, and "%.2f" with
            // Locale.US renders "12.34" with a dot separator whatever the device locale.
            BigDecimal bigDecimal = new BigDecimal(Double.parseDouble(enteredText) / 100);
            enteredText = String.format(Locale.US, "%.2f", bigDecimal);
            // If the currency formatter throws, the plain two-decimal string is kept and the error
            // is only logged.
            try {
                enteredText = CurrencyFormatter.formatStringNumber(enteredText);
            } catch (Exception e) {
                Logger.error(TAG, e.getMessage(), e);
            }
            // Each non-empty input is stored in the session and re-checks the review button before
            // the text is returned to bindTextField.
            applyAmount(enteredText);
        }
        return enteredText;
    }

    /**
     * Returns false so the touch is not consumed and the EditText still handles focus and cursor
     * placement itself.
     */
    private boolean onAmountTouch(View view, MotionEvent event) {
        presenter.showLoading();
        return false;
    }

    /**
     * Hides the cursor on any editor action. It validates the raw field text only on the Enter key
     * or the Done action and returns true to consume those. Other actions return false so default
     * handling continues.
     */
    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        amountInput.setCursorVisible(false);
        if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || actionId == EditorInfo.IME_ACTION_DONE) {
            hideKeyboard(view);
            presenter.validateAmount(amountInput.getText().toString());
            return true;
        }
        return false;
    }

    /**
     * Saves the text in the session store, then strips "$" and "," so it parses as a number. For
     * example, "$1,234.50" becomes "1234.50" and enables review if an account is selected. The
     * text must parse after stripping or parseDouble throws; a null amount disables review.
     */
    private void applyAmount(String enteredText) {
        ((RTPActivity) requireActivity()).getSessionStore().setAmount(enteredText);
        if (enteredText != null) {
            enteredText = enteredText.replaceAll("[$,]", "");
        }
        if (enteredText != null && Double.parseDouble(enteredText) >= 1 && activity.getSessionStore().isAccountSelected()) {
            reviewButton.setEnabled(true);
        } else {
            reviewButton.setEnabled(false);
        }
    }

    private void populateFields() {
        // The saved amount is restored before the TextWatcher is attached, so setting it does not
        // reach presenter.bindAmountField.
        amountTitle.setText(getString(R.string.rtp_request_string));

        String nickName = AmountParser.getNickName(activity.getSessionStore().getSender());
        String destination = AmountParser.getDestination(activity.getSessionStore().getSender(), activity.getSessionStore().getRecipient());
        SpannableString recipientDetailStr = new SpannableString(nickName);
        SpannableString recipientTokenDetailStr = new SpannableString(destination);
        Typeface torchRubikLight = Typeface.create("sans-serif-light", Typeface.NORMAL);
        StyledTypefaceSpan span = new StyledTypefaceSpan("", torchRubikLight);
        // The light typeface span covers the whole destination string; the nickname stays
        // unstyled.
        recipientTokenDetailStr.setSpan(span, 0, recipientTokenDetailStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        recipientDetail.setText(recipientDetailStr);
        recipientToken.setText(recipientTokenDetailStr);

        amountInput.setText(activity.getSessionStore().getAmount());
        amountInput.addTextChangedListener(new TextWatcher() {
                                               public void afterTextChanged(Editable s) {
                                                   //nothing to do
                                               }

                                               public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                                   //nothing to do
                                               }

                                               public void onTextChanged(CharSequence enteredText, int start,
                                                                         int before, int count) {
                                                   CharSequence mText = enteredText;
                                                   // For an insertion at position 0 that leaves two
                                                   // characters ending in "0", only the first character
                                                   // is passed on. For example, with the field showing
                                                   // "0" and "5" typed before it, "50" becomes "5",
                                                   // dropping the placeholder zero.
                                                   if (before == 0 && start == 0) {
                                                       if (enteredText.toString().length() == 2 && enteredText.toString().endsWith("0")) {
                                                           mText = String.valueOf(enteredText.charAt(0));
                                                       }
                                                   }
                                                   // The watcher passes itself so bindTextField can
                                                   // detach it while rewriting the field.
                                                   presenter.bindAmountField(mText.toString(), this);
                                               }
                                           }
        );
        amountContainer.setContentDescription(amountInput.getText() + "$s");
        viewLimitsButton.setVisibility(View.GONE);
    }

    /**
     * Same rule as applyAmount but read from the session store: enabled only when the stored
     * amount, stripped of "$" and ",", is at least 1 and an account is selected.
     */
    private void updateReviewButton() {
        String amount = activity.getSessionStore().getAmount();
        if (amount != null) {
            amount = amount.replaceAll("[$,]", "");
        }

        if (amount != null && Double.parseDouble(amount) >= 1
                && activity.getSessionStore().isAccountSelected()) {
            reviewButton.setEnabled(true);
        } else {
            reviewButton.setEnabled(false);
        }
    }

    @Override
    public void bindTextField(String enteredText, TextWatcher textWatcher) {

        // Empty text resets the field to "0". The watcher is removed around each setText so the
        // programmatic change does not come back through onTextChanged. The cursor is moved to the
        // end before the watcher is reattached.
        if (enteredText.isEmpty()) {
            amountInput.removeTextChangedListener(textWatcher);
            amountValue = "0";
            amountInput.setText("0");
            amountContainer.setContentDescription(amountInput.getText() + "$s");
            amountInput.setSelection(amountValue.length());
            amountInput.addTextChangedListener(textWatcher);
        } else if (!enteredText.equals(amountValue)) {

            // Only text that differs from amountValue gets here; text equal to it is left alone.
            amountInput.removeTextChangedListener(textWatcher);
            // Keeps only digits, dots and commas so currency symbols and stray characters are
            // removed before formatting.
            enteredText = enteredText.replaceAll("[^\\d.,]", "");
            amountValue = formatAmountInput(enteredText);
            // A result of exactly "0.00" is shown as a single "0".
            if (amountValue.equals("0.00")) {
                amountValue = "0";
            }
            amountInput.setText(amountValue);

            // Shrink the amount text as it gets longer
            int textLength = amountValue.length();
            int device_size = getResources().getConfiguration().screenLayout &
                    Configuration.SCREENLAYOUT_SIZE_MASK;
            // 1-4 characters use size 75 (85 on extra-large screens), 5-7 use 65 (75), and
            // anything longer uses 50 (55); for example, "12.34" has 5 characters and gets 65.
            switch (textLength) {
                case 1:
                case 2:
                case 3:
                case 4:
                    amountInput.setTextSize(device_size == Configuration.SCREENLAYOUT_SIZE_XLARGE ? 85 : 75);
                    break;
                case 5:
                case 6:
                case 7:
                    amountInput.setTextSize(device_size == Configuration.SCREENLAYOUT_SIZE_XLARGE ? 75 : 65);
                    break;
                default:
                    amountInput.setTextSize(device_size == Configuration.SCREENLAYOUT_SIZE_XLARGE ? 55 : 50);
                    break;
            }
            amountContainer.setContentDescription(amountInput.getText() + "$s");
            // The cursor goes to the end so further digits are appended.
            amountInput.setSelection(amountValue.length());
            amountInput.addTextChangedListener(textWatcher);
        }
    }

    @Override
    protected void initComponent(ZelleFragmentComponent fragmentComponent) {
        // Builds the subcomponent with an RtpAccountModule for this fragment and injects the
        // presenter field.
        fragmentComponent.plus(new RtpAccountInjector.RtpAccountModule(this))
                .inject(this);
    }

    @Override
    public void showConfirmDialog() {
        activity.showFragmentForStep(24, null);
    }

    @Override
    public void dismissProgress() {
        activity.setLoading(false);
    }

    @Override
    public void showProgress() {
        // The presenter calls this as its request starts; dismissProgress ends the loading.
        activity.setLoading(true);
    }

    @Override
    public void showError(ServiceError error) {
        activity.showError(error);
    }

    @Override
    public void hideKeyboard(View view) {
        activity.hideKeyboard(view);
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden on any click; only the review button triggers validation of the
        // whole session store.
        activity.hideKeyboard(view);
        if (view.getId() == R.id.button_review) {
            presenter.validateTransfer(activity.getSessionStore());
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle Bundle) {

        // The activity is cached before the views are built because populateFields and
        // updateReviewButton read its session store.
        activity = (RTPActivity) getActivity();
        if (activity != null) {
            activity.setTitle(getString(R.string.rtp_amount_fragment_title));
        }

        super.onCreateView(layoutInflater, viewGroup, Bundle);
        rootView = layoutInflater.inflate(R.layout.rtp_details_screen,
                viewGroup, false);

        // Views are found first, then filled, then wired, since bindEvents reads reviewButton and
        // the restored amount; the presenter starts only once all views exist.
        bindViews();
        populateFields();
        bindEvents();
        presenter.submitTransfer(activity.getSessionStore());
        AnalyticsTracker.getInstance().trackState("Enter Amount", "Request Money", "");

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the presenter, then clears the account-selected flag that applyAmount and
        // updateReviewButton both require before enabling review.
        presenter.detachView();
        activity.getSessionStore().setAccountSelected(false);
    }

    @Override
    public void setInputEnabled(boolean enabled) {
        amountInput.setCursorVisible(enabled);
    }

    @Override
    public void focusInput() {
        amountInput.requestFocus();
    }

    @Override
    public void showLimitWarning(String transLimitMsg, double limitAmt) {

        // The formatted limit is kept in limitAmount so acceptLimitListener can apply it; the
        // message fills the string resource with the lowercased limit text and the same formatted
        // amount.
        limitAmount = CurrencyFormatter.formatDollars(limitAmt);
        transLimitMsg = String.format(getString(R.string.zelle_request_amount_limit_exceed), transLimitMsg.toLowerCase(), CurrencyFormatter.formatDollars(limitAmt));
        RtpNavigator.showChoiceDialog(getString(R.string.zelle_amount_limit_title), transLimitMsg,
                "Yes", "No, Thanks", acceptLimitListener, resetAmountListener);
    }

    @Override
    public void showReceipt(AccountSummary summary) {
        VendorAccount vendorAccount = activity.getSessionStore().getSchedule();
        // A default account marks the session as having an account selected, whatever its status.
        if (vendorAccount != null && vendorAccount.isDefaultAccount()) {
            activity.getSessionStore().setAccountSelected(true);
        }
        SummaryItem summaryItem = null;
        boolean isSuspended = false;
        // No usable default account unless it is active (status missing, or neither suspended nor closed)
        if (!((vendorAccount != null && vendorAccount.isDefaultAccount()) &&
                (vendorAccount.getVendorAccountStatus() == null ||
                        (!vendorAccount.getVendorAccountStatus().equalsIgnoreCase("Suspended") &&
                                !vendorAccount.getVendorAccountStatus().equalsIgnoreCase("Closed"))))) {
            isSuspended = true;
        }
        // On the first update, any missing, non-default, suspended or closed account shows the
        // select-account placeholder. Later updates show it when the account is suspended or none
        // is selected, because && binds tighter than ||.
        if (isSuspended && firstUpdate) {
            summaryItem = new SummaryItem(SummaryItem.SummaryField.TOMY,
                    getString(R.string.rtp_select_account), "");
            reviewButton.setEnabled(false);
        } else if (vendorAccount != null && (vendorAccount.getVendorAccountStatus() != null &&
                vendorAccount.getVendorAccountStatus().equalsIgnoreCase("Suspended")) ||
                !activity.getSessionStore().isAccountSelected()) {
            summaryItem = new SummaryItem(SummaryItem.SummaryField.TOMY,
                    getString(R.string.rtp_select_account), "");
            reviewButton.setEnabled(false);
        } else {
            // Details row: nickname and masked number, with the available balance as the second
            // line.
            summaryItem = new SummaryItem(SummaryItem.SummaryField.TOMY,
                    vendorAccount.getAccountNickname() + " " + vendorAccount.getMaskedAccountNumber(),
                    getString(R.string.available_balance) + " " + vendorAccount.getAvailableBalanceText());
        }

        // The row is disabled, the list is rebuilt with this single item, and the list view's
        // height is fitted to its content after the adapter is set.
        summaryItem.setEnabled(false);
        items.clear();
        items.add(summaryItem);
        RTPDetailsAdapter adapter = new RTPDetailsAdapter(items, activity);
        detailsListView.setAdapter(adapter);
        AmountParser.fitListViewHeight(detailsListView);
        // Later calls no longer take the first-update placeholder branch.
        firstUpdate = false;
    }

    @Override
    public void showMessage(String errorMessage) {
        RtpNavigator.showAlertDialog(null, errorMessage, getString(R.string.ok), null);
    }

    @Override
    protected String getTitle() {
        return null;
    }

    private final DialogInterface.OnClickListener resetAmountListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            // Resets the amount to "0" and disables review; amountValue is set before setText so
            // it matches the new field text.
            amountValue = "0";
            reviewButton.setEnabled(false);
            amountInput.setText(amountValue);
        }
    };
    private final DialogInterface.OnClickListener acceptLimitListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            // Accepting the limit sets the amount to the limit amount and re-evaluates the review button.
            applyAmount(limitAmount);
            // applyAmount has already stored the limit in the session, so the field is refilled
            // from that stored value.
            amountInput.setText(activity.getSessionStore().getAmount());
        }
    };
}
