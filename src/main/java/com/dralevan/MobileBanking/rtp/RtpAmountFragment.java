/*
 * Drives the amount-entry screen of the send-money flow. It reads and writes the shared session
 * draft held by RTPActivity and treats typed digits as cents. It enables the Review button only
 * when the amount fits the from-account's balance, and it lists the from-account, send-date and
 * delivery rows. onCreateView injects the presenter, binds the views, attaches a text watcher and
 * finally hands the draft to presenter.submitTransfer. The overridden view-interface methods
 * render results: showReceipt builds the rows, bindTextField rewrites each edit, and the prompt
 * methods open dialogs. The dialogs' handlers write the chosen amount or delivery speed back to
 * the draft. Navigation goes through step numbers passed to RTPActivity.showFragmentForStep.
 */
package com.dralevan.MobileBanking.rtp;

import app.di.providers.RtpContactsInjector;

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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import app.payment.Recipient;
import app.payment.SummaryItem;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.rtp.adapters.RTPDetailsAdapter;

import app.transfer2.ZelleView;

import app.di.providers.ComponentInitActivity;

import app.zelle.di.ZelleFragmentComponent;

import app.bank.data.ServiceError;

import app.banking.model.AccountSummary;
import app.banking.model.VendorAccount;

import app.limits.TransferLimits;

import app.account.support.Logger;

import app.tracking2.AnalyticsTracker;

import app.model.customer.TokenRequest;

import app.format.StyledTypefaceSpan;

import app.util3.CurrencyFormatter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

public class RtpAmountFragment extends ComponentInitActivity
		implements View.OnClickListener, ZelleView.ZelleSpeedView {

	/**
	 * Filled by the inject(this) call in initComponent. onCreateView calls injectDependencies
	 * before the presenter is first used.
	 */
	@Inject
	ZelleView.ZelleRecipientView presenter;

	/**
	 * Used only as the logging tag when currency formatting fails.
	 */
	private final String tag = RtpAmountFragment.class.getName();
	private View rootView;
	private ListView detailsListView;
	private TextView recipientDetail, recipientToken, enrolledWithZelleAs;
	private LinearLayout amountContainer;
	private EditText amountInput;
	private Button reviewButton;
	/**
	 * The last text bindTextField wrote into the field. An edit equal to it is not reformatted
	 * again.
	 */
	private String amountText;

	private TextView amountError;
	private TextView amountTitle;
	private RTPDetailsAdapter adapter;
	/**
	 * Holds the three rows: from account, send date and delivery. showReceipt rebuilds them, while
	 * refreshItems and updateFromAccount edit them in place before handing them to the adapter.
	 */
	private final ArrayList<SummaryItem> items = new ArrayList<SummaryItem>();
	private RTPActivity activity;
	/**
	 * Null until showReceipt runs; focusInput reads it.
	 */
	private AccountSummary accountData = null;
	/**
	 * True only until the first showReceipt finishes, so a default account that is not usable gets
	 * the placeholder branch on that first pass alone.
	 */
	private boolean firstLoad = true;
	private Button viewLimitsButton;

	private void showLimitsDialog(RTPActivity activity, String title, String cancelMsg, String thanksMsg,
								  final String amount) {

		// The dialog is not cancelable. The positive button writes the given amount into the draft
		// and the field, and the negative button resets the amount to "0".
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(title)
				.setMessage(cancelMsg)
				.setCancelable(false)
				.setPositiveButton(thanksMsg, (dialog, id) -> onLimitsOk(amount, dialog, id))
				.setNegativeButton(getString(R.string.no_thanks), (dialog, id) -> onLimitsCancel(dialog, id))
				.show();
	}

	private void updateFromAccount(VendorAccount fromAccount) {
		boolean valid;
		// Edits only the FROM row already in items. With an empty list, as on the first
		// showReceipt, nothing happens. A null, status-less or Suspended account leaves the row
		// unchanged.
		for (int i = 0; i < items.size(); i++) {
			SummaryItem item = items.get(i);
			if (item.getField().equals(SummaryItem.SummaryField.FROM)) {
				valid = fromAccount != null && fromAccount.getVendorAccountStatus() != null && !fromAccount.getVendorAccountStatus().equalsIgnoreCase("Suspended");
				if (valid) {
					item.setLabel(fromAccount.getAccountNickname() + " " + fromAccount.getMaskedAccountNumber());

					String balance = activity.getString(R.string.available_balance) + " "
							+ fromAccount.getAvailableBalanceText();
					item.setValue(balance);
				}
			}
		}
	}

	private void bindEvents() {
		reviewButton.setOnClickListener(this);
		// Review starts disabled, and validateAmount is the only method that enables it.
		reviewButton.setEnabled(false);
		detailsListView.setOnItemClickListener((parent, view, position, id) -> onItemClick(parent, view, position, id));
		// Returning true for move events consumes drags so the list does not scroll by touch. Taps
		// still reach the item click listener.
		detailsListView.setOnTouchListener((v, event) -> isScrollTouch(v, event));
		amountInput.setOnTouchListener((v, event) -> onAmountTouch(v, event));
		amountInput
				.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
		viewLimitsButton.setOnClickListener(this);
	}

	private void bindViews() {
		detailsListView = (ListView) rootView.findViewById(R.id.details_listview);
		recipientDetail = (TextView) rootView.findViewById(R.id.recipient_detail);
		recipientToken = (TextView) rootView.findViewById(R.id.recipient_detail_token);
		enrolledWithZelleAs = (TextView) rootView.findViewById(R.id.enrolled_with_zelle_as);
		amountContainer = (LinearLayout) rootView.findViewById(R.id.amount_container);
		amountInput = (EditText) rootView.findViewById(R.id.editText_amount_value);
		reviewButton = (Button) rootView.findViewById(R.id.button_review);
		amountError = (TextView) rootView.findViewById(R.id.amount_error);
		amountTitle = (TextView) rootView.findViewById(R.id.title_amount);
		viewLimitsButton = (Button) rootView.findViewById(R.id.rtp_details_button_viewlimits);

	}

	private void validateAmount(String amount) {

		// Does nothing unless the amount text is non-blank and the draft's schedule account exists
		// with a status other than Suspended. In the other cases the button and error label keep
		// their current state.
		if (amount != null && !amount.trim().isEmpty() && activity.getSessionStore().getSchedule() != null
				&& activity.getSessionStore().getSchedule().getVendorAccountStatus() != null
				&& !activity.getSessionStore().getSchedule().getVendorAccountStatus().equalsIgnoreCase("Suspended")) {

			// Keeps digits, dots and commas. dollarsOf then reads only the digits as cents, so
			// "$12.34" gives 12.34.
			amount = amount.replaceAll("[^\\d.,]", "");
			double enteredAmount = dollarsOf(amount);

			String backenAvailBal = activity.getSessionStore().getSchedule().getAvailableBalanceText();
			String availBalance = AmountParser.extractDigits(backenAvailBal);

			// A balance text starting with '-' is made negative. For example, "-12.50" gives the
			// digits "1250", then "-1250", then -12.5 after the division below.
			if (backenAvailBal != null && backenAvailBal.length()>0) {
				if (backenAvailBal.charAt(0) == '-') {
					availBalance = "-" + availBalance;
				}
			}

			double availableBalance = Double.parseDouble(availBalance) / 100;



	        // Only an amount of at least one dollar on a reviewed draft can enable Review. For
	        // example, "0.99" disables it and hides the error.
	        if (enteredAmount >= 1.00 && activity.getSessionStore().isReviewed()) {
	            if (enteredAmount > availableBalance) {
	                amountError.setVisibility(View.VISIBLE);
	                // When the amount is over the balance, the error is shown in both cases.
	                // Review stays enabled for a later send date and is disabled for a send today.
	                if (activity.getSessionStore().isUseToday())
	                    reviewButton.setEnabled(false);
	                else
	                    reviewButton.setEnabled(true);

	                amountError.setText(getString(R.string.amount_exceed_available_bal_error));
	                amountError.setText(getString(R.string.amount_exceed_available_bal_error));
				} else {
					reviewButton.setEnabled(true);
					amountError.setVisibility(View.GONE);
				}
			} else {
				reviewButton.setEnabled(false);
				amountError.setVisibility(View.GONE);
			}

		}

	}

	/** The text's digits read as cents, in dollars; text with no digits is zero. */
	private static double dollarsOf(String amount) {
		String digits = AmountParser.extractDigits(amount);
		// For example, "1,234.56" gives the digits "123456", so the result is 1234.56.
		return digits.isEmpty() ? 0 : Double.parseDouble(digits) / 100;
	}

	/**
	 * Reads the digits as cents and returns a currency-formatted string, such as "1234" giving
	 * "12.34" before formatting; this is also saved to the draft. Null or empty input is returned
	 * as it is and not saved; non-empty input with no digits is treated as zero.
	 */
	private String formatAmount(String amount) {

		if (amount != null && !amount.isEmpty()) {
			double dAmount = dollarsOf(amount);
			// Locale.US keeps '.' as the decimal separator whatever the device locale, so "1234"
			// becomes 12.34 and then "12.34".
			amount =String.format(Locale.US, "%.2f", new BigDecimal(dAmount));
			try {
				amount = CurrencyFormatter.formatStringNumber(amount);
			} catch (Exception exception) {
				// If the formatter fails, the plain two-decimal string is kept and still saved.
				Logger.error(tag, exception.getMessage(), exception);
			}
			
			saveAmount(amount);

		}

		return amount;

	}

	private SummaryItem createDeliveryItem() {

		SummaryItem deliveryItem = null;
		// Expects the draft to have an account. The instant row appears only when its speed type
		// equals the instant text, ignoring case, and the send date is today. Any other case,
		// including a null speed type, gives the three-day standard row.
		String standardDeliveryPref = activity.getSessionStore().getAccount().getSpeedType();

		if (standardDeliveryPref != null && standardDeliveryPref.equalsIgnoreCase(getString(R.string.rtp_transfer_speed_instant))
				&& activity.getSessionStore().isUseToday()) {
			deliveryItem = new SummaryItem(SummaryItem.SummaryField.DELIVERY, getString(R.string.delivery_one_time_instant),
					"");
		} else {
			deliveryItem = new SummaryItem(SummaryItem.SummaryField.DELIVERY, getString(R.string.delivery_three_day_standard),
					"");
		}

		return deliveryItem;
	}

	private void onReminderCancel() {

		AnalyticsTracker.getInstance().trackActionOnPage("Enter Amount","Send Money", null,"Reminder Modal Cancel");

        // return to the contacts screen
        RtpNavigator.popBackStackTo(RTPContactsFragment.class.getSimpleName());
    }

	private void onReminderNext() {

		AnalyticsTracker.getInstance().trackActionOnPage("Enter Amount","Send Money", null,"Reminder Modal Next");

        // Navigates to step 11 before the recipient request is sent.
        activity.showFragmentForStep(11, null);

		// Consent is always set here. The token type is "PHONE" for a phone recipient and "EMAIL"
		// for any other type.
		TokenRequest q = new TokenRequest();
		q.setSafeUseAlertConsent(true);
		q.setContactTokenId(activity.getSessionStore().getRecipient().getValue2());
		if (activity.getSessionStore().getRecipient().getType().equals(Recipient.RecipientType.PHONE))
		    q.setTokenType("PHONE");
		else
			q.setTokenType("EMAIL");

        presenter.loadRecipients(q);

    }

	private void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

		presenter.onItemSelected(adapterView, position, view);

	}

    private static boolean isScrollTouch(View v, MotionEvent event) {

        return event.getAction() == MotionEvent.ACTION_MOVE;
	}

	private boolean onAmountTouch(View view, MotionEvent motionEvent) {
		presenter.showLoading();

		// Returning false lets the EditText still handle the touch, so focus and the cursor behave
		// normally after showLoading.
		return false;
	}

	private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {

	    // Runs for every editor action, before checking whether the action is Done or Enter.
	    presenter.hideLoading();

		// A hardware Enter or the IME Done action hides the keyboard, sends the current text to
		// the presenter for validation and consumes the event. Anything else falls through to
		// default handling.
		if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || actionId == EditorInfo.IME_ACTION_DONE) {

			hideKeyboard(view);
			presenter.validateAmount(amountInput.getText().toString());

			return true;
		}

		return false;
	}

	private void onLimitsConfirm(String amount, DialogInterface dialog, int id) {
		// Positive choice of the instant dialog: keeps the offered amount.
		setAmount(amount);
	}

	private void onStandardDelivery(DialogInterface dialog, int id) {

		// set standard delivery option dialog
		activity.getSessionStore().getAccount().setSpeedType(getString(R.string.delivery_standard));
		// Rebuilds the delivery row from the new speed type and revalidates the amount.
		refreshItems();
	}

	private void onZelleNext(DialogInterface dialog, int which) {
		dialog.dismiss();

		// Next on the safe-use dialog continues exactly as onReminderNext does.
		onReminderNext();
	}

	private void onZelleCancel(DialogInterface dialog, int which) {

		dialog.dismiss();
		onReminderCancel();
	}

	private void onLimitsOk(String amount, DialogInterface dialog, int id) {
		// Positive choice of the limits dialog: accepts the offered amount.
		setAmount(amount);
	}

	private void onLimitsCancel(DialogInterface dialog, int id) {
		// limits cancel dialog
		setAmount("0");
	}

	private void saveAmount(final String amount) {

		// The draft stores the amount as display text, such as a formatted value or "0".
		activity.getSessionStore().setAmount(amount);

	}

	private void setupViews() {

		amountTitle.setText(getString(R.string.title_send));

		// The sender name is shown as is; the token line gets a light sans-serif span across its
		// full length.
		String tag = AmountParser.formatSenderName(activity.getSessionStore().getSender());
		String token = AmountParser.formatToken(activity.getSessionStore().getSender(),
				activity.getSessionStore().getRecipient());

		SpannableString spannableString = new SpannableString(tag);
		SpannableString spannableStringToken = new SpannableString(token);
		Typeface robotoLightTypeface = Typeface.create("sans-serif-light", Typeface.NORMAL);
		spannableStringToken.setSpan(new StyledTypefaceSpan("", robotoLightTypeface), 0, spannableStringToken.length(),
				Spanned.SPAN_INCLUSIVE_INCLUSIVE);

		recipientDetail.setText(spannableString);
		recipientToken.setText(spannableStringToken);

		// Set before the watcher is attached, so restoring the saved amount is not reformatted
		// here.
		amountInput.setText(activity.getSessionStore().getAmount());

		
		amountInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				// When two characters ending in 0 arrive at position 0 with nothing replaced, only
				// the first is passed on. For example, if the field holds "0" and "5" is typed
				// before it, the text "50" is sent as "5".
				if (before == 0 && start == 0 && s.toString().length() == 2 && s.toString().endsWith("0")) {
					s = String.valueOf(s.charAt(0));
				}

                // Passes the watcher itself so bindTextField can detach it while rewriting the
                // field.
                presenter.bindAmountField(s.toString(), this);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// The content description repeats the shown amount and is refreshed each time
		// bindTextField rewrites the field.
		amountContainer.setContentDescription(amountInput.getText() + "$s");
	}

	private void setAmount(String amount) {

		activity.getSessionStore().setAmount(amount);
		// Writing the stored value into the field fires the attached watcher. The new amount
		// therefore goes through presenter.bindAmountField and validation like a typed edit.
		amountInput.setText(activity.getSessionStore().getAmount());

	}

	private void showInstantDialog(final RTPActivity activity, String title, String cancelMsg, String thanksMsg,
								   final String amount) {

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// The dialog is not cancelable. The positive button keeps the amount, and the negative
		// button switches the draft to standard delivery.
		builder.setTitle(title)
				.setMessage(cancelMsg)
				.setCancelable(false)
				.setPositiveButton(thanksMsg,(dialog, id) -> onLimitsConfirm(amount, dialog, id))
				.setNegativeButton("Send as Standard Delivery", (dialog, id) -> onStandardDelivery(dialog, id))
				.show();
	}

	// Loop through items and refresh
	public void refreshItems() {
		// Needs showReceipt to have built items and the adapter. A send-date change reruns
		// validateAmount, because a send today decides the over-balance case.
		for (int i = 0; i < items.size(); i++) {
			SummaryItem item = items.get(i);

			if (item.getField().equals(SummaryItem.SummaryField.SENDDATE)) {

				item.setLabel(activity.getSessionStore().getDate());
				validateAmount(amountInput.getText().toString());

			} else if (item.getField().equals(SummaryItem.SummaryField.DELIVERY)) {

				item.setLabel(createDeliveryItem().getLabel());

			}
		}

		adapter.setItems(items);

	}

	@Override
	public void showSendDateSelector() {

		activity.showFragmentForStep(11, null);

	}

	@Override
	public void showStandardSpeedPrompt(final String amount) {

		// Both strings come from the same amount. The dialog text shows one, and the positive
		// button saves the other as the new amount.
		String messageAmount = CurrencyFormatter.formatStringDollars(amount);
		String limitAmount = CurrencyFormatter.formatStringDollars(amount);

		String standardMsg = getString(R.string.rtp_standard_msg_1);
		standardMsg = String.format(standardMsg, messageAmount);

		String messageOk = getString(R.string.rtp_confirm_yes);

		showLimitsDialog(activity, getString(R.string.rtp_limits_header), standardMsg,
				messageOk, limitAmount);

	}

	@Override
	public void showDeliveryOptions() {

		activity.openDeliveryOptions();

	}

	@Override
	public void showSelectedAccount(TransferLimits limits) {

		// The enrollment line is only ever shown here, never hidden. A null limits object or an
		// empty label leaves it as it was.
		if (limits != null) {
			String label = limits.getEnrollmentLabel();

			if (label != null && !label.isEmpty()) {
				String selectedLabel = getString(R.string.rtp_enrolled_with_zelle_as, label);
				enrolledWithZelleAs.setText(selectedLabel);
				enrolledWithZelleAs.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void bindTextField(String originalString, TextWatcher watcher) {
		// Empty text means the field was cleared. It becomes "0" with the watcher detached, so
		// setText does not re-enter, and Review is disabled.
		if (originalString.isEmpty()) {
			String zero = "0";
			amountInput.removeTextChangedListener(watcher);
			amountInput.setText(zero);
			amountText = zero;
			saveAmount(zero);
			reviewButton.setEnabled(false);
			amountContainer.setContentDescription(amountInput.getText() + "$s");
			amountInput.setSelection(amountText.length());
			amountInput.addTextChangedListener(watcher);
		} else {
			// Skips text identical to the last write, so the rewrite below runs once per real
			// edit.
			if (!originalString.equals(amountText)) {
				amountInput.removeTextChangedListener(watcher);

				// Keeps digits and commas and removes dots, so every digit shifts as cents. For
				// example, "12.34" followed by a typed "5" gives "12345", formatted as 123.45.
				String cleanString = originalString.replaceAll("[^\\d.,]", "");
				cleanString = cleanString.replace(".", "");

				String formatted = formatAmount(cleanString);
				// A zero amount shows as "0" rather than "0.00".
				if (formatted.equals("0.00")) {
					amountText = "0";
				} else {
					amountText = formatted;
				}
				amountInput.setText(amountText);
				// deal with amount size
				int screenSize = (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK);
				// Font size follows text length. One to four characters get 75 (85 on xlarge),
				// five to seven get 65 (75), and longer text gets 50 (55). For example, "123.45"
				// has six characters and gets 65.
				switch (amountText.length()) {
					case 7:
					case 6:
					case 5:
						if (screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
							amountInput.setTextSize(75);
						} else {
							amountInput.setTextSize(65);
						}
						break;
					case 4:
					case 3:
					case 2:
					case 1:
						if (screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
							amountInput.setTextSize(85);
						} else {
							amountInput.setTextSize(75);
						}
						break;
					default:
						if (screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
							amountInput.setTextSize(55);
						} else {
							amountInput.setTextSize(50);
						}
						break;
				}
				amountContainer.setContentDescription(amountInput.getText() + "$s");
				// The cursor goes to the end so the next digit appends. The watcher is reattached
				// only after the rewrite.
				amountInput.setSelection(amountText.length());
				amountInput.addTextChangedListener(watcher);
			}

		}

		// Runs on the raw text in both branches. For "" it does nothing, so Review stays disabled.
		validateAmount(originalString);
	}

	@Override
	public void showLimitExceeded() {
		String message = getString(R.string.rpt_standard_msg_2);
		activity.showErrorDialog(activity, message, getString(R.string.ok_button), getString(R.string.rtp_limits_header));
	}

	@Override
	public void showAccountPicker(Recipient.RecipientType recipientType) {
		int message;

		// A phone recipient gets the phone message; any other type gets the email message.
		if (recipientType == Recipient.RecipientType.PHONE)
			message = R.string.zelleSafeUserPhoneMessage;
		else
			message = R.string.zelleSafeUserEmailMessage;

		AlertDialog.Builder b = new AlertDialog.Builder(activity);
		// Next continues to the recipient request; Cancel pops back to the contacts screen.
		b.setMessage(getString(message))
				.setCancelable(false)
				.setTitle(R.string.zelleSafeTitle)
				.setPositiveButton(getString(R.string.next), (dialog, which) -> onZelleNext(dialog, which))
				.setNegativeButton(getString(R.string.cancel), (dialog, which) -> onZelleCancel(dialog, which))
				.show();

	}

	@Override
	protected void initComponent(ZelleFragmentComponent zelleFragmentComponent) {
		zelleFragmentComponent.plus(new RtpContactsInjector.RtpContactsModule(this))
				.inject(this);
	}

	@Override
	public void dismissProgress() {

		activity.setLoading(false);

	}

	@Override
	public void showInstantSpeedPrompt(final String amount) {

		String messageAmount = CurrencyFormatter.formatStringDollars(amount);
		String limitAmount = CurrencyFormatter.formatStringDollars(amount);

		String instantMsg1 = String.format(getString(R.string.rtp_instant_msg_1), messageAmount);
		String instantMessage2 = String.format(getString(R.string.rtp_instant_msg_2), messageAmount);

		showInstantDialog(activity, getString(R.string.rtp_limits_header), instantMsg1, instantMessage2,
				limitAmount);

	}

	@Override
	public void showProgress() {

		// The presenter calls this as its request starts; dismissProgress ends the loading.
		activity.setLoading(true);

	}

	@Override
	public void focusInput() {
		// Requires showReceipt to have set accountData. The account picker at step 4 opens only
		// when there is at least one account.
		if (accountData.getAccounts().size()>0)
		{
			Bundle args = new Bundle();
			args.putParcelableArrayList("primary_accounts", accountData.getAccounts());
			args.putBoolean("isSendFlow", true);
			activity.showFragmentForStep(4, args);
		}

	}

	@Override
	public void showError(ServiceError error) {

		activity.showServiceError(error, activity);

	}

	@Override
	public void hideKeyboard(View view) {

		activity.hideKeyboard(view);

	}

	@Override
	public void onClick(View v) {
		activity.hideKeyboard(v);
		if (v.getId() == R.id.button_review) {
			// Review hands the whole draft to the presenter; the view-limits button opens step 30.
			presenter.validateTransfer(activity.getSessionStore());
		} else if (v.getId() == R.id.rtp_details_button_viewlimits) {
			activity.showFragmentForStep(30, null);
		}

	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {

		// The cast requires the host to be an RTPActivity.
		activity = (RTPActivity) getActivity();
		if (activity != null)
			activity.setTitle(getString(R.string.rtp_amount_fragment_title));
		setHasOptionsMenu(false);

		// Injection comes before setupViews and bindEvents, because both use the presenter.
		this.injectDependencies();

		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.rtp_details_screen, container, false);

		bindViews();
		setupViews();
		bindEvents();

		AnalyticsTracker.getInstance().trackState("Enter Amount", "Send Money", "");

		// Called last, once every view that the view-interface methods write to is bound.
		presenter.submitTransfer(activity.getSessionStore());

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		presenter.detachView();
        // Resetting the flag makes the next visit start unreviewed until showReceipt sets it
        // again.
        if (activity != null)
            activity.getSessionStore().setReviewed(false);
    }

	@Override
	public void setInputEnabled(boolean enabled) {
		amountInput.setCursorVisible(enabled);
	}

	@Override
	public void showReceipt(AccountSummary accountData) {
		VendorAccount account = activity.getSessionStore().getSchedule();
		SummaryItem.SummaryField fromAccountField = SummaryItem.SummaryField.FROM;
		String fromAccountLabel;
		String fromAccountValue;
		SummaryItem fromAccountItem;
		boolean defaultAccount;

		// A default account marks the draft reviewed before the branches and validateAmount below
		// read that flag.
		if (account != null && account.isDefaultAccount())
			activity.getSessionStore().setReviewed(true);

		// Updates the previous rows before items is rebuilt below. On the first call it has no
		// effect.
		updateFromAccount(account);

		this.accountData = accountData;

		// A default account counts as usable when its status is absent, or is neither Suspended
		// nor Closed.
		defaultAccount = account != null && account.isDefaultAccount() &&
				(account.getVendorAccountStatus() == null
						|| (!account.getVendorAccountStatus().equalsIgnoreCase("Suspended")
						&& !account.getVendorAccountStatus().equalsIgnoreCase("Closed")));



		// The first matching case wins. A non-usable account on the first pass, a Suspended
		// account or an unreviewed draft all show the select-account placeholder with Review
		// disabled. Otherwise the row shows the nickname, masked number and balance.
		if (!defaultAccount && firstLoad) {
			fromAccountLabel = getString(R.string.rtp_select_account);
			fromAccountItem = new SummaryItem(fromAccountField, fromAccountLabel, "");
			reviewButton.setEnabled(false);
		} else if (account != null && account.getVendorAccountStatus() != null &&
				account.getVendorAccountStatus().equalsIgnoreCase("Suspended")) {
			fromAccountLabel = getString(R.string.rtp_select_account);
			fromAccountItem = new SummaryItem(fromAccountField, fromAccountLabel, "");
			reviewButton.setEnabled(false);
		} else if (!activity.getSessionStore().isReviewed()) {
			fromAccountLabel = getString(R.string.rtp_select_account);
			fromAccountItem = new SummaryItem(fromAccountField, fromAccountLabel, "");
			reviewButton.setEnabled(false);
		} else {
			fromAccountField = SummaryItem.SummaryField.FROM;
			fromAccountLabel = account.getAccountNickname() + " " + account.getMaskedAccountNumber();
			fromAccountValue = getString(R.string.available_balance) + " " + account.getAvailableBalanceText();
			fromAccountItem = new SummaryItem(fromAccountField, fromAccountLabel, fromAccountValue);
		}

		// send date
		SummaryItem.SummaryField sendDateField = SummaryItem.SummaryField.SENDDATE;
		String sendDateLabel = activity.getSessionStore().getDate();
		String sendDateValue = "";
		SummaryItem sendDateItem = new SummaryItem(sendDateField, sendDateLabel, sendDateValue);

		// delivery
		SummaryItem deliveryItem = createDeliveryItem();

		// build listview items
		items.clear();
		items.add(fromAccountItem);
		items.add(sendDateItem);
		items.add(deliveryItem);

		// listview setup
		adapter = new RTPDetailsAdapter(items, activity);
		// A new adapter is created on each call; refreshItems later pushes edits into this one.
		detailsListView.setAdapter(adapter);
		AmountParser.fitListViewHeight(detailsListView);

		// Runs after the reviewed flag and rows are settled, and may enable Review for the stored
		// amount.
		validateAmount(activity.getSessionStore().getAmount());

		firstLoad = false;
	}

    @Override
    public void showMessage(String message) {
        RtpNavigator.showMessageDialog(null, message, getString(R.string.ok), null);
    }

	@Override
	public void setSendDate(String formattedDate) {

		// Only stores the date. The row changes on the next refreshItems or showReceipt.
		activity.getSessionStore().setDate(formattedDate);

	}

	@Override
	protected String getTitle() {
		// Returns null; the screen title is set in onCreateView instead.
		return null;
	}


}
