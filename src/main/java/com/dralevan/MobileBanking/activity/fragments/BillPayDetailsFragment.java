/*
 * Shows one bill payment as a list of labeled rows and offers cancel and edit actions when the
 * payment allows them. onCreateView binds the views, builds a header with a clickable link, then
 * calls init, which runs populateDetails. populateDetails matches each label from a string-array
 * resource against the static payment and keeps only rows that have values. refreshPaymentDetails
 * later rebuilds the rows from a Payment2 record, falling back to the static payment. Both
 * builders hand character ranges for highlighting to the adapter. Cancel opens a consent dialog,
 * and a confirmed answer asks the activity to reload, while the load callbacks leave the screen or
 * refresh it.
 */
package com.dralevan.MobileBanking.activity.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dralevan.MobileBanking.BaseFragment;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.activity.AllyBankUserActivity;
import com.dralevan.MobileBanking.activity.adapters.BillPayDetailAdapter;
import com.dralevan.MobileBanking.activity.adapters.BillPayDetailItem;

import app.account.support.Logger;
import app.activity.ActivityLoadListener;
import app.activity.ActivityUtil;
import app.auth3.AppSession;
import app.auth3.BillPayManager;
import app.banking.ui.ConsentDialog;
import app.tracking2.AnalyticsTracker;
import app.util3.HtmlUtils;

import app.callback.ConsentListener;

import app.bank.data.BillPayment;
import app.bank.data.LinkedAccount;
import app.bank.data.Payment2;
import app.bank.data.PaymentDetails;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class BillPayDetailsFragment extends BaseFragment
		implements View.OnClickListener, AdapterView.OnItemClickListener, ConsentListener, ActivityLoadListener {

	/**
	 * Label-only templates in resource order, refilled by populateDetails. refreshPaymentDetails
	 * walks this list, so it needs init to have run first.
	 */
	private ArrayList<BillPayDetailItem> detailItems;
	private Button cancelButton;
	private View buttonsSeparator;
	private AllyBankUserActivity activity;
	private ListView listView;
	private FragmentManager fragmentManager;
	private BillPayDetailAdapter adapter;

	/**
	 * Supplied by the caller before the view is created. The payee branches replace its linked
	 * account, the paid-from text reads its masked number, and edit and consent pass it on.
	 */
	private BillPayment account;
	private Button editButton;
	private MenuItem searchMenuItem;
	/**
	 * Records whether the search action view was expanded when this screen appeared, so
	 * navigateBack can expand it again when returning to history.
	 */
	private boolean searchMenuShown = false;
	private boolean fromHistory = false;
	private LinearLayout headerView;
	/**
	 * paymentId and paymentType are zeroed by init and set by refreshPaymentDetails. navigateBack
	 * reads them to choose between refreshing and popping.
	 */
	private String paymentId = null;
	private int paymentType = 0;
	/**
	 * Static, so one value is shared by every instance and outlives any single fragment.
	 * setPayment writes it and both row builders read it.
	 */
	private static PaymentDetails payment;
	/**
	 * Set when the amount row finds a same-day or overnight payment type. It is never reset to
	 * false within this class, so a true value stays for later calls.
	 */
	private boolean hasExpeditedFee = false;

	/**
	 * Opens the full site in the browser.
	 */
	private void openFullSite() {
		// Reached only through the clickable span in the payee-info header built in onCreateView.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("https://www.bank.example?fullsite=true"));
		startActivity(intent);
	}

	/**
	 * Success and failure take the same path, so the screen is left or refreshed whatever the load
	 * result.
	 */
	@Override
	public void onLoadComplete() {
		navigateBack();
	}

	@Override
	public void onLoadFailed() {
		navigateBack();
	}

	private void navigateBack() {
		// The fragment is looked up before the back stack is touched, so its tag still belongs to
		// the screen being left when the history check below runs.
		Fragment currentFragment = fragmentManager.findFragmentById(R.id.activity_content);
		Logger.debug("Activity-BillPayDetailsFragment", "currentFragment.getTag():: " + currentFragment.getTag());
		// For payment type 8 the screen stays and the activity is asked to refresh with the stored
		// id and type. Every other type, including the 0 set by init, pops back.
		if (paymentType == 8) {
			activity.showProgress(false);
			activity.refreshActivityData(paymentId, paymentType);
		} else {
			fragmentManager.popBackStack();
		}
		// Returning to history restores its title and shows search again. Search is re-expanded
		// only if onActivityCreated found it expanded, and help stays hidden.
		if (currentFragment.getTag() != null && currentFragment.getTag().equalsIgnoreCase("ActivityBillPayDetailsFromHistory")) {
			activity.setTitle(getResources().getString(R.string.billpay_history_title));
			searchMenuItem.setVisible(true);
			if (searchMenuShown) {
				MenuItemCompat.expandActionView(searchMenuItem);
			}
			activity.getMenu().findItem(R.id.action_help).setVisible(false);
		}

	}

	/**
	 * Sets the buttons from the payment's editable and cancellable flags, rebuilds the label
	 * templates, builds rows for the labels that have data, and installs a new adapter with
	 * highlight ranges and an optional footer.
	 */
	private void populateDetails() {
		String title = null;
		BillPayManager billPayManager = null;
		// A failure here is only logged. billPayManager stays null, which rules out the
		// cancel-only branch and hides edit in the final branch.
		try {
			billPayManager =  AppSession.getInstance().getAccountManager();
		} catch (Exception e) {
			Logger.error("Activity-BillPayDetailsFragment", "Exception while fetching Bill Pay Manager instance:: " + e.getMessage(), e);
		}

		// History views and a missing payment get no buttons. The list's bottom margin is set to
		// zero so it fills the space the hidden buttons left.
		if (fromHistory || payment == null) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)listView.getLayoutParams();
			params.bottomMargin = 0;
			listView.setLayoutParams(params);
			cancelButton.setVisibility(View.GONE);
			editButton.setVisibility(View.GONE);
			buttonsSeparator.setVisibility(View.GONE);
		}else if(!payment.isEditable() && !payment.isCancellable()){
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)listView.getLayoutParams();
			params.bottomMargin = 0;
			listView.setLayoutParams(params);
			cancelButton.setVisibility(View.GONE);
			editButton.setVisibility(View.GONE);
			buttonsSeparator.setVisibility(View.GONE);
		}else if(!payment.isEditable() && payment.isCancellable()
			&& billPayManager != null && billPayManager.isAnyAccountActive()) {
				// Showing only the Cancel button
				cancelButton.setOnClickListener(this);
				// Reached only when the payment is cancellable and not editable and an account is
				// active. Cancel keeps its layout visibility and only gets a listener here.
				editButton.setVisibility(View.GONE);
		}else if(payment.isEditable() && !payment.isCancellable()){
			// Showing only the edit button
			editButton.setOnClickListener(this);
			// Edit-only case. Edit keeps its layout visibility and only gets a listener.
			cancelButton.setVisibility(View.GONE);
		}else {
			// Catches both flags being true, and also cancellable without an active account or
			// without a manager. For example, with editable false, cancellable true and a null
			// manager, cancel is shown and edit is hidden.
			cancelButton.setVisibility(View.VISIBLE);
			cancelButton.setOnClickListener(this);

			if ( billPayManager != null &&
				billPayManager.isAnyAccountActive()) {
				editButton.setVisibility(View.VISIBLE);
				editButton.setOnClickListener(this);
			} else {
				editButton.setVisibility(View.GONE);
			}
		}

		// Cleared first so repeated calls do not duplicate templates. Row order follows the
		// billpay_detail_items array.
		detailItems.clear();
		String[] stringArray = getResources().getStringArray(R.array.billpay_detail_items);
		if (stringArray != null && stringArray.length > 0) {
			for (String item : stringArray) {
				detailItems.add(new BillPayDetailItem(item, null));
			}
		}
		// The highlight flags and indices stay false and zero unless a row below sets them, and
		// they are always passed to the adapter.
		boolean highlightTextEnabledForPayeeInfo = false;
		boolean highlightTextEnabledForPaidFromInfo = false;
		// startIndex and endIndex hold the payee highlight. The plain and bold pairs hold the two
		// ranges in the paid-from text.
		int startIndex = 0, endIndex = 0, plainTextStartIndex = 0, plainTextEndIndex = 0, boldTextStartIndex = 0, boldTextEndIndex = 0;
		// Detecting which item to display.
		ArrayList<BillPayDetailItem> list = new ArrayList<BillPayDetailItem>();
		// Only labels that match a branch below and have data become rows in list. Any other label
		// is dropped.
		for (BillPayDetailItem item : detailItems) {
			// A match here reads payment, and the earlier block for a null payment only hides the
			// buttons, so a null payment skips the rows entirely.
			if (payment == null) {
				break;
			}
			// Payee row: name, a space, then the payee account number. For example, "Gas" and
			// "1234" give "Gas 1234".
			if (item.getLabel().equals(getResources().getString(R.string.billpay_detail_to_payee))) {
				if (payment.getDisplayPayeeName() != null && payment.getDisplayPayeeName().trim().length() > 0) {
					String payeeName = payment.getDisplayPayeeName();
					String encryptedAccountNumber = payment.getPayeeAccountNumber();
					LinkedAccount paidToAccount = new LinkedAccount();
					paidToAccount.setEncryptedAccountNumber(encryptedAccountNumber);
					// This replaces the linked account on the caller's BillPayment with one that
					// carries the payee's account number.
					account.setAccount(paidToAccount);
					String payeeString;
					// A status equal to either info-needed string shows the header and highlights
					// the status in parentheses. For example, "Gas 1234" plus a 6-letter status
					// gives startIndex 8 and endIndex 16, covering "(XXXXXX)".
					if (payment.getPayeeStatus() != null && (payment.getPayeeStatus().equalsIgnoreCase(getResources().getString(R.string.billpay_details_payee_info_needed)) ||
							payment.getPayeeStatus().equalsIgnoreCase(getResources().getString(R.string.billpay_payee_info_needed)))) {
						headerView.setVisibility(View.VISIBLE);
						// The header view is added to the list only in this case. In the other
						// case it is only hidden.
						listView.addHeaderView(headerView);
						highlightTextEnabledForPayeeInfo = true;
						payeeString = payeeName + " " + encryptedAccountNumber + "(" + payment.getPayeeStatus() + ")";
						startIndex = (payeeName + " " + encryptedAccountNumber).length();
						endIndex = payeeString.length();
						Logger.debug("Activity-BillPayDetailsFragment", "payeeString:: " + payeeString);
						Logger.debug("Activity-BillPayDetailsFragment", "startIndex:: " + startIndex + " endIndex:: " + endIndex);
					} else {
						headerView.setVisibility(View.GONE);
						highlightTextEnabledForPayeeInfo = false;
						payeeString = payeeName + " " + encryptedAccountNumber;
					}
					list.add(new BillPayDetailItem(item.getLabel(), payeeString));
				}
			} else if (item.getLabel().equals(getResources().getString(R.string.billpay_detail_from))) {
				// The paid-from row is built only when the payment's account number is non-blank.
				if (payment.getAccountNumber().trim().length() > 0) {
					String testString = "";
					String paidFromPlainString = null;
					// For a suspended payment the suspended label and text are joined by the
					// system line separator. If reading them fails, testString stays empty, but
					// the highlight flag is still set.
					if (payment.isSuspended()) {
						try {
							testString = getResources().getString(R.string.activity_billpay_details_suspended_label) + System.getProperty("line.separator")
									+ getResources().getString(R.string.activity_billpay_details_suspended_text);
						} catch (Exception e) {
							Logger.error("Activity-BillPayDetailsFragment", "Exception while fetching suspendedText " + e.getMessage(), e);
						}
						highlightTextEnabledForPaidFromInfo = true;
					}
					// When canStop is "true" a fixed resource string replaces the nickname and
					// masked-number text.
					if (payment.getCanStop() != null && payment.getCanStop().equalsIgnoreCase("true")) {
						paidFromPlainString = getResources().getString(R.string.billpay_payment_non_ally);
					} else {
						if (payment.getAccountNickname() != null && payment.getAccountNickname().trim().length() > 0) {
							paidFromPlainString = payment.getAccountNickname() + " " + account.getMaskedAccountNumber();
						} else {
							// With no nickname the text starts with a space followed by the masked
							// number.
							paidFromPlainString = "" + " " + account.getMaskedAccountNumber();
						}
					}
					// Worked example: a plain text of 8 chars, separator "\n", a label of 9 chars
					// and a text of 20 chars give plain 9..18 (the label) and bold 19..39 (the
					// text). The names follow the adapter's parameters.
					if (testString.trim().length() > 0) {
						/*Get the starting and ending index of your string*/
						plainTextStartIndex = (paidFromPlainString + System.getProperty("line.separator")).length();
						plainTextEndIndex = (paidFromPlainString + System.getProperty("line.separator") + getResources().getString(R.string.activity_billpay_details_suspended_label)).length();
						boldTextStartIndex = (paidFromPlainString + System.getProperty("line.separator") + getResources().getString(R.string.activity_billpay_details_suspended_label) + System.getProperty("line.separator")).length();
						boldTextEndIndex = (paidFromPlainString + System.getProperty("line.separator") + testString).length();
						list.add(new BillPayDetailItem(item.getLabel(), paidFromPlainString + System.getProperty("line.separator") + testString));
					} else {
						list.add(new BillPayDetailItem(item.getLabel(), paidFromPlainString));
					}
				}
			} else if (item.getLabel().equals(getResources().getString(R.string.amount))) {
				// The amount row is added only when it is non-blank. A fee row can still follow
				// even when the amount is missing.
				if (payment.getAmount() != null && payment.getAmount().trim().length() > 0) {
					list.add(new BillPayDetailItem(item.getLabel(), payment.getAmount()));
				}
				if(payment.getPaymentType()!=null) {
					String paymentFee = "";
					// Same-day and overnight payments each add a fee row right after the amount
					// and choose the footer message. A null fee shows as an empty value.
					if (payment.getPaymentType().equalsIgnoreCase(getString(R.string.billpay_payment_type_sameday))) {
						hasExpeditedFee = true;
						if(payment.getPaymentFee()!=null)
							paymentFee = payment.getPaymentFee();
						title = getString(R.string.billpay_same_day_message);

						list.add(new BillPayDetailItem(getString(R.string.billpay_same_day_fee), paymentFee));
					} else if (payment.getPaymentType().equalsIgnoreCase(getString(R.string.billpay_payment_type_overnight))) {
						hasExpeditedFee = true;
						if(payment.getPaymentFee()!=null)
							paymentFee = payment.getPaymentFee();
						title = getString(R.string.billpay_overnight_message);
						list.add(new BillPayDetailItem(getString(R.string.billpay_overnight_check_fee), paymentFee));
					}
				}
			} else if (item.getLabel().equals(getResources().getString(R.string.billpay_detail_scheduled_date))) {
				if (payment.getPaymentDate() != null && payment.getPaymentDate().trim().length() > 0) {
					// The date is parsed as MM/dd/yy so it can be compared with today field by
					// field.
					Calendar scheduledDate = ActivityUtil.parseCalendar(payment.getPaymentDate(), "MM/dd/yy");
					Calendar today = Calendar.getInstance(Locale.US);
					// Only scheduled or in-process payments that fall on today's year, month and
					// day show the today text. Every other date is shown in long format.
					if (payment.getStatus() != null &&
							(payment.getStatus().equalsIgnoreCase(getString(R.string.activity_fragment_scheduled_title_scheduled))
							|| payment.getStatus().equalsIgnoreCase(getString(R.string.activity_fragment_scheduled_title_inprocess)))) {
						if (scheduledDate.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
								scheduledDate.get(Calendar.MONTH) == today.get(Calendar.MONTH) &&
								scheduledDate.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH)) {
							list.add(new BillPayDetailItem(item.getLabel(), getString(R.string.today_text)));
						} else {
							list.add(new BillPayDetailItem(item.getLabel(), ActivityUtil.formatDateLong(payment.getPaymentDate())));
						}
					} else {
						list.add(new BillPayDetailItem(item.getLabel(), ActivityUtil.formatDateLong(payment.getPaymentDate())));
					}
				}
			} else if (item.getLabel().equals(getResources().getString(R.string.billpay_detail_frequency))) {
				// The frequency row appears only when recurring is "true". A blank frequency still
				// adds the row with an empty value.
				String recurring = payment.recurring;
				if (recurring != null && recurring.equalsIgnoreCase("true")) {
					if (payment.getFrequency() != null && payment.getFrequency().trim().length() > 0) {
						list.add(new BillPayDetailItem(item.getLabel(), payment.getFrequency()));
					} else {
						list.add(new BillPayDetailItem(item.getLabel(), ""));
					}
				}
			} else if (item.getLabel().equals(getResources().getString(R.string.billpay_detail_confirmation))) {
				if (payment.getConfirmationNumber() != null && payment.getConfirmationNumber().trim().length() > 0) {
					list.add(new BillPayDetailItem(item.getLabel(), payment.getConfirmationNumber()));
				}
			} else if (item.getLabel().equals(getResources().getString(R.string.billpay_detail_status))) {
				if(payment.getStatus()!=null && payment.getStatus().trim().length()>0){
					// The status is upper-cased with the default locale before display.
					list.add(new BillPayDetailItem(item.getLabel(), payment.getStatus().toUpperCase()));
				}
			} else if (item.getLabel().equals(getResources().getString(R.string.billpay_notetoself))) {
				// The note and memo checks use length without trim, so a value of only spaces
				// still makes a row.
				if ( payment.getNote() != null && payment.getNote().length()>0) {
					String note = payment.getNote();
					list.add(new BillPayDetailItem(item.getLabel(), note));
				}
			} else if (item.getLabel().equals(getResources().getString(R.string.billpay_memotopayee))) {
				if ( payment.getMemo() != null && payment.getMemo().length()>0) {
					list.add(new BillPayDetailItem(item.getLabel(), payment.getMemo()));
				}
			}
		}

		// The footer needs an expedited fee, a scheduled or in-process status and a chosen
		// message. Each call that passes adds another footer view.
		if (hasExpeditedFee && payment.getStatus() != null && (payment.getStatus().equalsIgnoreCase(getString(R.string.activity_fragment_scheduled_title_scheduled))
			|| payment.getStatus().equalsIgnoreCase(getString(R.string.activity_fragment_scheduled_title_inprocess)))) {
			if (title != null) {
				LayoutInflater localLayoutInflater = LayoutInflater.from(activity);
				TextView localTextView = (TextView) localLayoutInflater.inflate(R.layout.billpay_payment_details_footer, null);
				localTextView.setText(title);
				listView.addFooterView(localTextView);
			}
		}
		// A new adapter is built on every call, so the highlight ranges always match this list.
		// The progress indicator is hidden only after the adapter is set.
		adapter = new BillPayDetailAdapter(activity, list);
		adapter.setPayeeHighlight(highlightTextEnabledForPayeeInfo, startIndex, endIndex);
		adapter.setPaidFromHighlight(highlightTextEnabledForPaidFromInfo, plainTextStartIndex, plainTextEndIndex, boldTextStartIndex, boldTextEndIndex);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		activity.hideProgress();
	}

	/**
	 * Zeroes paymentId and paymentType so a later load callback pops the back stack unless
	 * refreshPaymentDetails sets type 8. It must run after the views are bound, because
	 * populateDetails uses them.
	 */
	private void init() {
		paymentId = null;
		paymentType = 0;
		activity = (AllyBankUserActivity) getActivity();
		fragmentManager = getActivity().getSupportFragmentManager();
		detailItems = new ArrayList<BillPayDetailItem>();
		populateDetails();
	}

	/**
	 * This rebuilds the rows from detailItems using the record's values first and falling back to
	 * payment. Nothing happens when paymentRecord is null, and any exception is logged and
	 * swallowed after the progress indicator is hidden.
	 */
	public void refreshPaymentDetails(String paymentId, int paymentType, Payment2 paymentRecord) {
		if (paymentRecord != null) {
			try {
				// The id and type are stored before the rebuild, so the next load callback sees
				// them even if the rebuild throws.
				this.paymentId = paymentId;
				this.paymentType = paymentType;
				activity.showProgress(false);
				ArrayList<BillPayDetailItem> list = new ArrayList<BillPayDetailItem>();
				// Walks the templates from the last populateDetails without resetting them. Labels
				// are matched against a partly different set of strings than populateDetails uses.
				Iterator<BillPayDetailItem> iterator = detailItems.iterator();
				boolean highlightTextEnabledForPayeeInfo = false;
				boolean highlightTextEnabledForPaidFromInfo = false;
				int startIndex = 0;
				int endIndex = 0;
				int plainTextStartIndex = 0;
				int plainTextEndIndex = 0;
				int boldTextStartIndex = 0;
				int boldTextEndIndex = 0;
				while (iterator.hasNext()) {
					BillPayDetailItem item = iterator.next();
					// The payee name and account number are split by the line separator here, not
					// a space. The indices work the same way, so "Gas", "\n" and "1234" give a
					// startIndex of 8.
					if (item.getLabel().equals(getResources().getString(R.string.billpay_detail_payee))) {
						if (payment.getDisplayPayeeName() != null && payment.getDisplayPayeeName().trim().length() > 0) {
							String payeeName = payment.getDisplayPayeeName();
							String encryptedAccountNumber = payment.getPayeeAccountNumber();
							LinkedAccount paidToAccount = new LinkedAccount();
							paidToAccount.setEncryptedAccountNumber(encryptedAccountNumber);
							account.setAccount(paidToAccount);
							String payeeString;
							if (payment.getPayeeStatus() != null && (payment.getPayeeStatus().equalsIgnoreCase(getResources().getString(R.string.billpay_details_payee_info_needed)) ||
									payment.getPayeeStatus().equalsIgnoreCase(getResources().getString(R.string.billpay_payee_info_needed)))) {
								headerView.setVisibility(View.VISIBLE);
								listView.addHeaderView(headerView);
								highlightTextEnabledForPayeeInfo = true;
								payeeString = payeeName + System.getProperty("line.separator") + encryptedAccountNumber + "(" + payment.getPayeeStatus() + ")";
								startIndex = (payeeName + System.getProperty("line.separator")
										+ encryptedAccountNumber).length();
								endIndex = payeeString.length();
								Logger.debug("Activity-BillPayDetailsFragment", "payeeString:: "
										+ payeeString);
								Logger.debug("Activity-BillPayDetailsFragment", "startIndex:: "
										+ startIndex + " endIndex:: " + endIndex);
							} else {
								headerView.setVisibility(View.GONE);
								highlightTextEnabledForPayeeInfo = false;
								payeeString = payeeName + System.getProperty("line.separator")
										+ encryptedAccountNumber;
							}
							list.add(new BillPayDetailItem(item.getLabel(), payeeString));
						}
					} else if (item.getLabel().equals(getResources().getString(R.string.billpay_detail_paid_from))) {
						// The record's masked number is preferred. The payment's account number is
						// used only when the record's is blank.
						if (paymentRecord.getMaskedAccountNumber().trim().length() > 0) {
							String testString = "";
							// Suspension comes from the vendor account status equal to
							// "suspended", and the fixed string comes from paper payment equal to
							// "true". The record's account indicator is used as the prefix.
							if (paymentRecord.getVendorAccountStatus() != null && paymentRecord.getVendorAccountStatus().equalsIgnoreCase("suspended")) {
								testString = getResources().getString(R.string.activity_billpay_details_suspended_label) + System.getProperty("line.separator")
										+ getResources().getString(R.string.activity_billpay_details_suspended_text);
								highlightTextEnabledForPaidFromInfo = true;
							}
							String paidFromPlainString;
							if (paymentRecord.isPaperPaymentEnabled() != null && paymentRecord.isPaperPaymentEnabled().equalsIgnoreCase("true")) {
								paidFromPlainString = getResources().getString(R.string.billpay_payment_non_ally);
							} else {
								if (paymentRecord.getAccountIndicator() != null && paymentRecord.getAccountIndicator().trim().length() > 0) {
									paidFromPlainString = paymentRecord.getAccountIndicator() + " " + paymentRecord.getMaskedAccountNumber();
								} else {
									paidFromPlainString = "" + " " + paymentRecord.getMaskedAccountNumber();
								}
							}
							if (testString.trim().length() > 0) {
								/**
								 * Get the starting and endding index of your string
								 */
								plainTextStartIndex = (paidFromPlainString + System.getProperty("line.separator")).length();
								plainTextEndIndex = (paidFromPlainString + System.getProperty("line.separator") + getResources().getString(R.string.activity_billpay_details_suspended_label)).length();
								boldTextStartIndex = (paidFromPlainString + System.getProperty("line.separator") + getResources().getString(R.string.activity_billpay_details_suspended_label) + System.getProperty("line.separator")).length();
								boldTextEndIndex = (paidFromPlainString + System.getProperty("line.separator") + testString).length();
								list.add(new BillPayDetailItem(item.getLabel(), paidFromPlainString + System.getProperty("line.separator") + testString));
							} else {
								list.add(new BillPayDetailItem(item.getLabel(), paidFromPlainString));
							}
						} else if (payment.getAccountNumber().trim().length() > 0) {
							String testString = "";
							String paidFromPlainString;
							if (payment.isSuspended()) {
								testString = getResources().getString(R.string.activity_billpay_details_suspended_label) + System.getProperty("line.separator")
										+ getResources().getString(R.string.activity_billpay_details_suspended_text);
								highlightTextEnabledForPaidFromInfo = true;
							}
							if (payment.getCanStop() != null && payment.getCanStop().equalsIgnoreCase("true")) {
								paidFromPlainString = getResources().getString(R.string.billpay_payment_non_ally);
							} else {
								if (payment.getAccountNickname() != null && payment.getAccountNickname().trim().length() > 0) {
									paidFromPlainString = payment.getAccountNickname() + " " + account.getMaskedAccountNumber();
								} else {
									paidFromPlainString = "" + " " + account.getMaskedAccountNumber();
								}
							}
							if (testString.trim().length() > 0) {
								/**
								 * Get the starting and endding index of your string
								 */
								plainTextStartIndex = (paidFromPlainString + System.getProperty("line.separator")).length();
								plainTextEndIndex = (paidFromPlainString + System.getProperty("line.separator") +
										getResources().getString(R.string.activity_billpay_details_suspended_label)).length();
								boldTextStartIndex = (paidFromPlainString + System.getProperty("line.separator") +
										getResources().getString(R.string.activity_billpay_details_suspended_label)
										+ System.getProperty("line.separator")).length();
								boldTextEndIndex = (paidFromPlainString + System.getProperty("line.separator") + testString).length();
								list.add(new BillPayDetailItem(item.getLabel(), paidFromPlainString + System.getProperty("line.separator") + testString));
							} else {
								list.add(new BillPayDetailItem(item.getLabel(), paidFromPlainString));
							}
						}
					} else if (item.getLabel().equals(getResources().getString(R.string.amount))) {
						// The amount comes only from the record's getAmountEncrypted value. No fee
						// rows or footer are added on this path.
						if (paymentRecord.getAmountEncrypted() != null && paymentRecord.getAmountEncrypted().trim().length() > 0) {
							list.add(new BillPayDetailItem(item.getLabel(), paymentRecord.getAmountEncrypted()));
						}
					} else if (item.getLabel().equals(getResources().getString(R.string.billpay_detail_scheduled_date))) {
						// The record's date is always shown in long format, with no today
						// substitution.
						if (paymentRecord.getPaymentDate() != null && paymentRecord.getPaymentDate().trim().length() > 0) {
							list.add(new BillPayDetailItem(item.getLabel(), ActivityUtil.formatDateLong(paymentRecord.getPaymentDate())));
						}
					} else if (item.getLabel().equals(getResources().getString(R.string.billpay_detail_frequency))) {
						// The recurring flag comes from the record, but the frequency text comes
						// from the static payment.
						if (paymentRecord.getRecurring() != null && paymentRecord.getRecurring().equalsIgnoreCase("true")) {
							if (payment.getFrequency() != null && payment.getFrequency().trim().length() > 0) {
								list.add(new BillPayDetailItem(item.getLabel(), payment.getFrequency()));
							} else {
								list.add(new BillPayDetailItem(item.getLabel(), ""));
							}
						}
					} else if (item.getLabel().equals(getResources().getString(R.string.billpay_detail_delivery_type))) {
						// The delivery type is taken from the record first and then from the
						// payment. The row is left out when both are blank.
						if (paymentRecord.getDeliveryType() != null && paymentRecord.getDeliveryType().trim().length() > 0) {
							list.add(new BillPayDetailItem(item.getLabel(), paymentRecord.getDeliveryType()));
						} else if (payment.getDeliveryType() != null && payment.getDeliveryType().trim().length() > 0) {
							list.add(new BillPayDetailItem(item.getLabel(), payment.getDeliveryType()));
						}
					} else if (item.getLabel().equals(getResources().getString(R.string.billpay_detail_check_status))) {

						// A check status is shown only when the delivery type equals the check
						// string. A cleared check adds the payment's cleared date on a second
						// line.
						if (paymentRecord.getCheckStatus() != null && paymentRecord.getDeliveryType() != null && paymentRecord.getDeliveryType()
								.equalsIgnoreCase(getResources().getString(R.string.billpay_delivery_type_check))) {
							String checkStatus;
							if (paymentRecord.getCheckStatus().equalsIgnoreCase(getResources().getString(R.string.billpay_check_status_cleared))
									&& payment.getCheckClearedDate() != null) {
								checkStatus = paymentRecord.getCheckStatus() + System.getProperty("line.separator")
										+ ActivityUtil.formatDateLong(payment.getCheckClearedDate());
							} else {
								checkStatus = paymentRecord.getCheckStatus();
							}
							list.add(new BillPayDetailItem(item.getLabel(), checkStatus));
						} else if ((payment.getCheckStatus() != null && payment.getDeliveryType() != null && payment.getDeliveryType().equalsIgnoreCase(getResources().
								getString(R.string.billpay_delivery_type_check)))) {
							String checkStatus;
							if (payment.getCheckStatus().equalsIgnoreCase(getResources().getString(R.string.billpay_check_status_cleared))
									&& payment.getCheckClearedDate() != null) {
								checkStatus = payment.getCheckStatus() + System.getProperty("line.separator")
										+ ActivityUtil.formatDateLong(payment.getCheckClearedDate());
							} else {
								checkStatus = payment.getCheckStatus();
							}
							list.add(new BillPayDetailItem(item.getLabel(), checkStatus));
						}
					} else if (item.getLabel().equals(getResources().getString(R.string.billpay_detail_check_number))) {
						// The check number is taken from the static payment and is shown only for
						// check delivery.
						if ((payment.getCheckNumber() != null && payment.getDeliveryType() != null &&
								payment.getDeliveryType()
								.equalsIgnoreCase(getResources().getString(R.string.billpay_delivery_type_check)))) {
							list.add(new BillPayDetailItem(item.getLabel(), payment.getCheckNumber()));
						} else if ((payment.getCheckNumber() != null && payment.getDeliveryType() != null &&
								payment.getDeliveryType()
								.equalsIgnoreCase(getResources().getString(R.string.billpay_delivery_type_check)))) {
							list.add(new BillPayDetailItem(item.getLabel(), payment.getCheckNumber()));
						}
					} else if (item.getLabel().equals(getResources().getString(R.string.billpay_detail_confirmation))) {
						// The confirmation number is taken from the record first, then from the
						// payment.
						if (paymentRecord.getConfirmationNumber() != null && paymentRecord.getConfirmationNumber().trim().length() > 0) {
							list.add(new BillPayDetailItem(item.getLabel(), paymentRecord.getConfirmationNumber()));
						} else if (payment.getConfirmationNumber() != null && payment.getConfirmationNumber().trim().length() > 0) {
							list.add(new BillPayDetailItem(item.getLabel(), payment.getConfirmationNumber()));
						}
					} else if (item.getLabel().equals(getResources().getString(R.string.billpay_detail_status))) {
						// The status comes only from the record and is upper-cased, with no
						// fallback to the payment.
						if (paymentRecord.getStatus() != null && paymentRecord.getStatus().trim().length() > 0) {
							list.add(new BillPayDetailItem(item.getLabel(), paymentRecord.getStatus().toUpperCase()));
						}
					}
				}
				// The adapter is replaced as in populateDetails, but no footer is added on this
				// path.
				adapter = new BillPayDetailAdapter(activity, list);
				adapter.setPayeeHighlight(highlightTextEnabledForPayeeInfo, startIndex, endIndex);
				adapter.setPaidFromHighlight(highlightTextEnabledForPaidFromInfo, plainTextStartIndex, plainTextEndIndex, boldTextStartIndex, boldTextEndIndex);
				listView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				activity.hideProgress();
			}catch (Exception e) {
				// On any exception the previous adapter stays in place and only the progress
				// indicator is hidden.
				Logger.error("Activity-BillPayDetailsFragment", "Exception while refreshPaymentDetails " + e.getMessage(), e);
				activity.hideProgress();
			}

		}
	}

	/**
	 * Set from history status
	 *
	 * @param fromHistory
	 */
	public void setFromHistory(boolean fromHistory) {
		this.fromHistory = fromHistory;
	}

	public void setAccount(BillPayment account) {
		// Must be set before onCreateView, because populateDetails writes into this object.
		this.account = account;
	}

	public void setPayment(PaymentDetails payment) {
		// Writes the static field, so the value reaches every instance and remains after this
		// fragment is gone.
		BillPayDetailsFragment.payment = payment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Saves whether search was expanded, then collapses and hides it while details are shown.
		// navigateBack restores it when going back to history.
		super.onActivityCreated(savedInstanceState);
		// This local variable shadows the field, which onCreateView has already set.
		AllyBankUserActivity activity = (AllyBankUserActivity)getActivity();
		if (activity != null && activity.getMenu() != null) {
			searchMenuItem = activity.getMenu().findItem(R.id.action_activity_search);
			if (MenuItemCompat.isActionViewExpanded(searchMenuItem)) {
				searchMenuShown = true;
				MenuItemCompat.collapseActionView(searchMenuItem);
			} else {
				searchMenuShown = false;
			}
			searchMenuItem.setVisible(false);
		}

	}

	@Override
	public void onClick(View v) {
		// Cancel opens a consent dialog with this fragment as the listener and records an
		// analytics state. Edit hands the current account to the activity's bill pay screen.
		int id = v.getId();
		switch (id) {
			case R.id.button_cancel_billpay_payment:
				String[] title = { getResources().getString(R.string.billpay_cancel_payment_title) };
				ConsentDialog.getInstance().show(getActivity(), title, null, getResources().getStringArray(R.array.billpay_cancel_selection_options),
						BillPayDetailsFragment.this, false);
				AnalyticsTracker.getInstance().trackState("Cancel Bill Pay", "Accounts", "Activity");
				break;
			case R.id.button_edit_billpay_payment:
				((AllyBankUserActivity) getActivity()).openBillPay(account);
				break;
			default:
				break;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The activity and title are set before inflating. The header is inflated on its own and
		// reaches the list only in the payee-info-needed case.
		activity = (AllyBankUserActivity) getActivity();
		activity.setTitle(getResources().getString(R.string.billpay_details_title));
		super.onCreateView(inflater, container, savedInstanceState);
		View contentView = inflater.inflate(R.layout.layout_billpay_details, container, false);
		headerView = (LinearLayout)inflater.inflate(R.layout.billpay_header_layout,null);
		listView = (ListView) contentView.findViewById(R.id.listview_billpay_details);
		cancelButton = (Button) contentView.findViewById(R.id.button_cancel_billpay_payment);
		editButton = (Button) contentView.findViewById(R.id.button_edit_billpay_payment);
		buttonsSeparator = contentView.findViewById(R.id.billpay_buttons_separator);
		editButton.setText(getString(R.string.edit_payment));
		String title = getResources().getString(R.string.activity_billpay_details_payee_info_needed_header);
		SpannableString spannableString = new SpannableString(title);
		// The span underlines its text, colors it from the theme attribute and opens the full site
		// when tapped.
		ClickableSpan clickableSpan = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				openFullSite();
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				ds.setUnderlineText(true);
				ds.setColor(HtmlUtils.resolveColorInt(getContext(), R.attr.textColorRed));
			}

		};
		// Fixed offsets 90 to 115 require the header string to be at least 115 characters long, or
		// setSpan throws.
		spannableString.setSpan(clickableSpan, 90, 115, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		TextView headerTextView = (TextView)headerView.findViewById(R.id.textview_billpay_details_header);
		headerTextView.setText(spannableString);
		// LinkMovementMethod is what passes taps to the ClickableSpan.
		headerTextView.setMovementMethod(LinkMovementMethod.getInstance());
		// Called last because populateDetails needs every view bound above.
		init();
		return contentView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Reads the option from the tapped list's adapter. The cast means every item must be a
		// String.
		BaseAdapter adapter = (BaseAdapter) ((ListView) parent).getAdapter();
		String selectedOption = (String) adapter.getItem(position);
		Logger.debug("Activity-BillPayDetailsFragment", "selected Option:: " + adapter.getItem(position));
		// "Yes" is only logged here. "No" dismisses the activity's dialog if it is open.
		if (selectedOption.equalsIgnoreCase(getResources().getString(R.string.billpay_cancel_yes))) {
			Logger.debug("Activity-BillPayDetailsFragment", "Yes, Cancel payment.........");
		} else if (selectedOption.equalsIgnoreCase(getResources().getString(R.string.billpay_cancel_no))) {
			Logger.debug("Activity-BillPayDetailsFragment", "Don't cancel payment............");
			if (activity.getDialog() != null) {
				if (activity.getDialog().isShowing()) {
					activity.getDialog().dismiss();
				}
			}
		}
	}

	@Override
	public void onResume() {
		// Each time the screen returns, the toolbar is reset, help is hidden when a menu exists,
		// and the details view is tracked.
		super.onResume();
		if (activity != null) {
			activity.resetToolbar();
			if(activity.getMenu()!=null)
				activity.getMenu().findItem(R.id.action_help).setVisible(false);
		}
		AnalyticsTracker tracker = AnalyticsTracker.getInstance();
		tracker.trackState("Bill Pay Details", "Accounts", "Activity");
	}

	@Override
	public void onConsentResult(String value) {
		// Only the yes text starts a reload filtered by the account's payment id. Any other value
		// is ignored.
		if (value.equalsIgnoreCase(getString(R.string.billpay_cancel_yes_text))) {
			((AllyBankUserActivity) getActivity()).reloadWithFilter(account.getPaymentId());
		}

	}
}
