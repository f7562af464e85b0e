/*
 * Shows the details of one scheduled bill payment and lets the user cancel or edit it. The host
 * calls setPayment and setPaymentDetails, and optionally setFromHistory, before the view is built,
 * because onCreateView runs init, which fills the list once from that data. populateBillPayDetails
 * picks which buttons show, turns a resource label list into label/value rows for the data
 * present, and hands the list adapter the character ranges to color. Cancel goes through a consent
 * dialog whose answer comes back in userRequestType. Up and back both pop this fragment and, when
 * it was opened from history, restore that screen's title and search item.
 */
package com.dralevan.MobileBanking.activity.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.core.view.MenuItemCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.activity.ActivityNavigationListener;
import com.dralevan.MobileBanking.activity.AllyBankUserActivity;
import com.dralevan.MobileBanking.activity.adapters.BillPayDetailListadapter;
import com.dralevan.MobileBanking.activity.adapters.DetailsListInput;
import com.dralevan.MobileBanking.activity.utilities.ActivityUtil;
import com.dralevan.MobileBanking.common.CustomUserConsentDialog;
import com.dralevan.MobileBanking.common.listeners.CustomDialogSelectionListener;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.MobileBanking.utilities.TypefacedButton;
import com.dralevan.common.objects.Payee;
import com.dralevan.common.objects.PaymentDetails;
import com.dralevan.common.objects.ScheduledPayment;
import com.dralevan.common.sitecatalyst.SiteCatalyst;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own click listener for the two buttons, as the consent-dialog listener for the
 * cancel prompt, and as the navigation listener the host activity calls on up and back presses.
 */
public class ActivityBillPayDetailsFragment extends Fragment implements android.view.View.OnClickListener,
		AdapterView.OnItemClickListener,CustomDialogSelectionListener,ActivityNavigationListener {
	private static String LOG_TAG = "Activity-BillPayDetailsFragment";
	private final static AllyBankLogger LOGGER = AllyBankLogger.getLogger(LOG_TAG);
	private ScheduledPayment mPayment;
	private TypefacedButton mCancelPaymentButton, mEditPaymentButton;
	private AllyBankUserActivity mParentActivity;
	private ListView mBillPayDetailsList;
	private BillPayDetailListadapter mDetailsAdapter;
	private List<DetailsListInput> mBillPayDetailsInput;
	private LinearLayout mPayeeInfoNeededHeader;
	private View mButtonsSeparator;
	/**
	 * Static, so the last value set is shared by every instance of this fragment; it must be set
	 * before onCreateView, because populateBillPayDetails reads it with no null check.
	 */
	private static PaymentDetails mPaymentDetails;
	private FragmentManager mFragmentManager;
	private  MenuItem mSearchItem;
	/**
	 * Set true only when the search action view was expanded on entry and onActivityCreated
	 * collapsed it; onUpOrBackPressed reads it to expand the view again.
	 */
	private boolean isSearchActionCollapsed = false;
	/**
	 * Read only inside populateBillPayDetails, so it has to be set before the view is created;
	 * when true, neither button is shown.
	 */
	private boolean isFromHistory = false;
	
	public void setFromHistory(boolean isFromHistory){
		this.isFromHistory = isFromHistory;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_billpay_details, container, false);
		// Inflated with no parent so it can be added as a list header later, only when the payee
		// status calls for more information.
		mPayeeInfoNeededHeader = (LinearLayout) inflater.inflate(R.layout.billpay_header_layout, null);
		mBillPayDetailsList = (ListView) view.findViewById(R.id.listview_billpay_details);
		mCancelPaymentButton = (TypefacedButton) view.findViewById(R.id.button_cancel_billpay_payment);
		mEditPaymentButton = (TypefacedButton) view.findViewById(R.id.button_edit_billpay_payment);
		mEditPaymentButton.setText(getString(R.string.edit_payment));
		mButtonsSeparator = view.findViewById(R.id.billpay_buttons_separator);
		SpannableString payeeInfoText = new SpannableString(
			getResources().getString(R.string.activity_billpay_details_payee_info_needed_header));
		ClickableSpan payeeInfoClickableSpan = new ClickableSpan(){
		    @Override
		    public void onClick(View widget){
		        launchAllyInBrowser();
		    }
		    
		    @Override
		    public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true);
                ds.setColor(getResources().getColor(R.color.allyWarning));
            }
		};
		// The span covers the fixed character range 90 to 115, so the header string must be at
		// least 115 characters long or setSpan throws; a tap in that range opens the full site in
		// a browser.
		payeeInfoText.setSpan(payeeInfoClickableSpan, 90,115,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		TextView detailsHeaderText = (TextView) mPayeeInfoNeededHeader.findViewById(R.id.textview_billpay_details_header);
		detailsHeaderText.setText(payeeInfoText);
		// Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpan.
		detailsHeaderText.setMovementMethod(LinkMovementMethod.getInstance());
		// init must come after the views above are found, because populateBillPayDetails changes
		// their visibility and layout params.
		init();
		SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(
				SiteCatalyst.VIEWNAMES.PAYMENT_DETAILS,
				SiteCatalyst.SITESECTION.ACCOUNTS,
				SiteCatalyst.SUBCHANNEL.ACTIVITY);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The cast requires the host to be AllyBankUserActivity, with its options menu already
		// created so that findItem has a menu to search.
		mSearchItem = ((AllyBankUserActivity)getActivity()).getMenu().
				findItem(R.id.action_activity_search);
		// An expanded search view is collapsed before the item is hidden, and the flag records
		// that so the view can be expanded again when the user goes back to history.
		if(MenuItemCompat.isActionViewExpanded(mSearchItem)){
			isSearchActionCollapsed = true;
			MenuItemCompat.collapseActionView(mSearchItem);
		}
		else {
			isSearchActionCollapsed = false;
		}
		mSearchItem.setVisible(false);
	}
	
	@Override
	public void onResume() {
		// mParentActivity is set in init from onCreateView, which always runs before onResume.
		// Each resume sets the title, turns off the drawer indicator and hides the help item.
		mParentActivity.mDrawerToggle.setDrawerIndicatorEnabled(false);
		mParentActivity.getSupportActionBar().setTitle(
			getResources().getString(R.string.billpay_details_title));
		mParentActivity.getMenu().findItem(R.id.action_activity_help).setVisible(false);
		super.onResume();
		SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(
				getString(R.string.pagename_bill_pay_details),
				getString(R.string.sitesection_accounts),
				getString(R.string.subchannel_activity));
	}
	
	private void init(){
		// Stored before populateBillPayDetails runs, because that method needs it to build the
		// adapter and to stop the progress dialog.
		mParentActivity = ((AllyBankUserActivity)getActivity());
		mFragmentManager = getActivity().getSupportFragmentManager();
		mBillPayDetailsInput = new ArrayList<DetailsListInput>();
		populateBillPayDetails();
	}

	public void setPayment(ScheduledPayment payment) {
		this.mPayment = payment;
	}
	
	public void setPaymentDetails(PaymentDetails paymentDetail) {
		mPaymentDetails = paymentDetail;
	}
	
	private void populateBillPayDetails(){
		// Details opened from history never show buttons. Otherwise the four combinations of
		// cancellable and editable decide which buttons stay visible and get this fragment as
		// their click listener.
		if(!isFromHistory){
			if(!mPaymentDetails.isCancellable() && !mPaymentDetails.isEditable()){
				//hide the Cancel and Edit buttons and the separator
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBillPayDetailsList.getLayoutParams();
				params.bottomMargin = 0;
				mBillPayDetailsList.setLayoutParams(params);
				mCancelPaymentButton.setVisibility(View.GONE);
				mEditPaymentButton.setVisibility(View.GONE);
				mButtonsSeparator.setVisibility(View.GONE);
			}
			else if(!mPaymentDetails.isCancellable() && mPaymentDetails.isEditable()){
				mEditPaymentButton.setOnClickListener(this);
				mCancelPaymentButton.setVisibility(View.GONE);
				mButtonsSeparator.setVisibility(View.GONE);
			}
			else if(mPaymentDetails.isCancellable() && !mPaymentDetails.isEditable()){
				mCancelPaymentButton.setOnClickListener(this);
				mEditPaymentButton.setVisibility(View.GONE);
				mButtonsSeparator.setVisibility(View.GONE);
			}
			else{
				// Only when both actions are allowed is the separator between the two buttons
				// kept.
				mCancelPaymentButton.setVisibility(View.VISIBLE);
				mEditPaymentButton.setVisibility(View.VISIBLE);
				mCancelPaymentButton.setOnClickListener(this);
				mEditPaymentButton.setOnClickListener(this);
				mButtonsSeparator.setVisibility(View.VISIBLE);
			}
		}
		else{
			//hide the Cancel and Edit buttons and the separator if its from History
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBillPayDetailsList.getLayoutParams();
			params.bottomMargin = 0;
			mBillPayDetailsList.setLayoutParams(params);
			mCancelPaymentButton.setVisibility(View.GONE);
			mEditPaymentButton.setVisibility(View.GONE);
			mButtonsSeparator.setVisibility(View.GONE);
		}
		// Delivery type may be null here, in which case it counts as not electronic; it
		// chooses which label set builds the rows.
		final boolean isElectronic = getResources().getString(R.string.billpay_detail_electronic).equalsIgnoreCase(mPaymentDetails.getDeliveryType());
		// Cleared first so the placeholder rows do not pile up if this method runs again.
		mBillPayDetailsInput.clear();
		if(isElectronic){
			// Each label becomes a placeholder row with a null value. The loop below keeps a label
			// only when it matches one of the known label strings and there is data for it, and
			// kept rows follow the array order.
			String[] electronicOptions = getResources().getStringArray(R.array.billpay_detail_items_electronic);
			if(electronicOptions != null && electronicOptions.length > 0){
				for (String option: electronicOptions) {
					mBillPayDetailsInput.add(new DetailsListInput(option, null));
				}
			}
		}
		else{
			String[] options = getResources().getStringArray(R.array.billpay_detail_items);
			if(options != null && options.length > 0){
				for (String option: options) {
					mBillPayDetailsInput.add(new DetailsListInput(option, null));
				}
			}
		}
		// Character ranges inside the row values that the adapter colors; they stay 0 when no
		// payee status or suspension applies.
		int startIndex = 0,endIndex = 0;
		boolean applyPayeeStatusTextColor = false;
		boolean applySuspendedColor = false;
		int suspendedLabelStart = 0,suspendedLabelEnd = 0;
		int suspendedTextStart = 0,suspendedTextEnd = 0;
		List<DetailsListInput> updatedBillPayDetailsList = new ArrayList<DetailsListInput>();
		for (DetailsListInput detailInput : mBillPayDetailsInput) {
			if(detailInput.getLabel().equals(getResources().getString(R.string.billpay_detail_payee))){
				if(mPaymentDetails.getPayeeName() != null && mPaymentDetails.getPayeeName().trim().length() > 0){
					String payeeName = mPaymentDetails.getPayeeName();
					String payeeAccountNumber = "";
					// Only numbers longer than four characters are masked. For example,
					// "123456789" gives substring(5, 9), which is "6789", so the row shows
					// "...6789". A number of four or fewer characters shows nothing.
					if(mPaymentDetails.getPayeeAccountNumber() != null && mPaymentDetails.payeeAccountNumber.length() > 4){
						String lastFourDigits = mPaymentDetails.payeeAccountNumber.substring(mPaymentDetails.payeeAccountNumber.length() - 4, 
								mPaymentDetails.payeeAccountNumber.length());
						payeeAccountNumber = "..." + lastFourDigits;
						
						// mPayment is what Edit later passes to the edit screen, so it gets a new
						// Payee that holds the full, unmasked payee account number and replaces
						// any payee it had.
						Payee newPayee = new Payee();
						newPayee.setPayeeAccNum(mPaymentDetails.getPayeeAccountNumber());
						mPayment.setPayee(newPayee);
					}
					String payeeString;
					// Either of two info-needed status strings, compared case-insensitively, turns
					// on the header and adds the status in parentheses after the account number.
					if(mPaymentDetails.getPayeeStatus() != null && (mPaymentDetails.getPayeeStatus().equalsIgnoreCase(
					   getResources().getString(R.string.billpay_details_payee_info_needed))||
					   mPaymentDetails.getPayeeStatus().equalsIgnoreCase(getResources().getString(R.string.billpay_payee_info_needed)))){
					    mPayeeInfoNeededHeader.setVisibility(View.VISIBLE);
					    // The header is added each time this branch runs.
					    mBillPayDetailsList.addHeaderView(mPayeeInfoNeededHeader);
					    payeeString = payeeName + System.getProperty("line.separator") + 
							  payeeAccountNumber+"("+mPaymentDetails.getPayeeStatus()+")";
					    applyPayeeStatusTextColor = true;
					    // startIndex is the length of name, separator and masked number. For "Gas
					    // Co", "\n" and "...6789" that is 6 + 1 + 7 = 14. A status of n characters
					    // makes endIndex 14 + n + 2, so the colored range takes in the
					    // parentheses.
					    startIndex = (payeeName + System.getProperty("line.separator") + payeeAccountNumber).length();
					    endIndex = payeeString.length();
					    LOGGER.d("payeeString:: "+payeeString);
					    LOGGER.d("startIndex:: "+startIndex+" endIndex:: "+endIndex);
					}
					else{
					    mPayeeInfoNeededHeader.setVisibility(View.GONE);
					    applyPayeeStatusTextColor = false;
					    payeeString = payeeName + System.getProperty("line.separator") + payeeAccountNumber;
					}
					updatedBillPayDetailsList.add(new DetailsListInput(detailInput.getLabel(), payeeString));
				}
			}
			else if(detailInput.getLabel().equals(getResources().getString(R.string.billpay_detail_paid_from))){
				if(mPaymentDetails.getAccountNumber() != null
						&& mPaymentDetails.getAccountNumber().trim().length() > 0){
					String suspendedText = "";
					// A suspended vendor account adds a label line and a text line under the
					// paid-from value, and the adapter colors them.
					if(mPaymentDetails.isVendorAccountSuspended()){
						applySuspendedColor = true;
						suspendedText = getResources().getString(
								R.string.activity_billpay_details_suspended_label) 
								+ System.getProperty("line.separator")
								+ getResources().getString(R.string.activity_billpay_details_suspended_text);
						
					}
					String paidFromValue;
					// The flag is a string and counts only when it equals "true", case ignored;
					// the row then shows a fixed message and no account.
					if (mPaymentDetails.getNonAllyPayment() != null && mPaymentDetails.getNonAllyPayment().equalsIgnoreCase("true")) {
						paidFromValue = getResources().getString(R.string.billpay_payment_non_ally);
					}
					else{
						String payeeAccountName = "";
						String paidFromAccountNum = "";
						if(mPayment.getMaskedFromAccountNumber() != null &&
									mPayment.getMaskedFromAccountNumber().length() > 4){
							String lastFourDigits = mPayment.getMaskedFromAccountNumber().substring(
											mPayment.getMaskedFromAccountNumber().length() - 4, mPayment.getMaskedFromAccountNumber().length());
							paidFromAccountNum = "..." + lastFourDigits;
						}
						if(mPaymentDetails.getAccountNickName() != null && 
									mPaymentDetails.getAccountNickName().trim().length() > 0){
							payeeAccountName = mPaymentDetails.getAccountNickName();
						}
						// The nickname and the masked number are joined by a space, so when both
						// are missing the value is a single space and the row is still added.
						paidFromValue = payeeAccountName + " " + paidFromAccountNum;
					}
					if(suspendedText.trim().length() > 0){
						// With paidFromValue "Checking ...6789" (16 characters) and a
						// one-character separator, the label starts at 17 and ends at 17 + L for a
						// label of length L. The text starts at 18 + L and ends at 17 + L + 1 + T
						// for text of length T.
						suspendedLabelStart = (paidFromValue + System.getProperty("line.separator")).length();
						suspendedLabelEnd = (paidFromValue + System.getProperty("line.separator") +
											getResources().getString(R.string.activity_billpay_details_suspended_label)).length();
						suspendedTextStart =( paidFromValue + System.getProperty("line.separator") 
								+ getResources().getString(R.string.activity_billpay_details_suspended_label)
								+ System.getProperty("line.separator")).length();
						suspendedTextEnd = (paidFromValue + System.getProperty("line.separator") + suspendedText).length();
						
						updatedBillPayDetailsList.add(new DetailsListInput(detailInput.getLabel(), paidFromValue +
								System.getProperty("line.separator") + suspendedText));
					}
					else{
						updatedBillPayDetailsList.add(new DetailsListInput(detailInput.getLabel(), paidFromValue));
					}
						
					
				} 
			}
			else if(detailInput.getLabel().equals(getResources().getString(R.string.billpay_detail_amount))){
				if(mPaymentDetails.getAmount() != null && mPaymentDetails.getAmount().trim().length() > 0){
					updatedBillPayDetailsList.add(new DetailsListInput(detailInput.getLabel(), mPaymentDetails.getAmount()));
				}
			}
			else if(detailInput.getLabel().equals(getResources().getString(R.string.billpay_detail_scheduled_date))){
				if(mPaymentDetails.getDate() != null && mPaymentDetails.getDate().trim().length() > 0){
					updatedBillPayDetailsList.add(new DetailsListInput(detailInput.getLabel(), ActivityUtil.
							covertDateFormatForActivityDetails(mPaymentDetails.getDate())));
				}
			}
			else if(detailInput.getLabel().equals(getResources().getString(R.string.billpay_detail_frequency))){
				// isRecurring is read without a null check, so it must be set. A recurring payment
				// gets a Frequency row even with no frequency (empty value), and a non-recurring
				// one gets none.
				if(mPaymentDetails.isRecurring.equalsIgnoreCase("true")){
					if(mPaymentDetails.getFrequency()!= null &&mPaymentDetails.getFrequency().trim().length() > 0){
						updatedBillPayDetailsList.add(new DetailsListInput(detailInput.getLabel(), mPaymentDetails.getFrequency()));
					}
					else{
						updatedBillPayDetailsList.add(new DetailsListInput(detailInput.getLabel(), ""));
					}
				}
			}
			else if(detailInput.getLabel().equals(getResources().getString(R.string.billpay_detail_delivery_type))){
				if(mPaymentDetails.getDeliveryType()!= null && mPaymentDetails.getDeliveryType().trim().length() > 0){
					updatedBillPayDetailsList.add(new DetailsListInput(detailInput.getLabel(), mPaymentDetails.getDeliveryType()));
				}
			}
			else if(detailInput.getLabel().equals(getResources().getString(R.string.billpay_detail_check_status))){
				// Check status and check number rows appear only when the delivery type equals the
				// check type, case ignored. A cleared check with a cleared date shows that date,
				// formatted, on a second line.
				if(mPaymentDetails.getCheckStatus() != null && mPaymentDetails.getDeliveryType() != null && 
						mPaymentDetails.getDeliveryType().equalsIgnoreCase(
								getResources().getString(R.string.billpay_delivery_type_check))){
					String checkStatus;
					if(mPaymentDetails.getCheckStatus().equalsIgnoreCase(
							getResources().getString(R.string.billpay_check_status_cleared)) &&
							mPaymentDetails.getCheckClearedDate() != null){
							checkStatus = mPaymentDetails.getCheckStatus() + System.getProperty("line.separator") +
								ActivityUtil.covertDateFormatForActivityDetails(mPaymentDetails.getCheckClearedDate());
					}
					else{
						checkStatus = mPaymentDetails.getCheckStatus();
					}
					
					updatedBillPayDetailsList.add(new DetailsListInput(detailInput.getLabel(), checkStatus));
				}
			}
			else if(detailInput.getLabel().equals(getResources().getString(R.string.billpay_detail_check_number))){
				if(mPaymentDetails.getCheckNumber() != null && mPaymentDetails.getDeliveryType() != null 
						&& mPaymentDetails.getDeliveryType().equalsIgnoreCase(
								getResources().getString(R.string.billpay_delivery_type_check))){
					updatedBillPayDetailsList.add(new DetailsListInput(detailInput.getLabel(), mPaymentDetails.getCheckNumber()));
				}
			}
			else if(detailInput.getLabel().equals(getResources().getString(R.string.billpay_detail_confirmation))){
				if(mPaymentDetails.getConfirmationNumber() != null && mPaymentDetails.getConfirmationNumber().trim().length() > 0){
					updatedBillPayDetailsList.add(new DetailsListInput(detailInput.getLabel(), mPaymentDetails.getConfirmationNumber()));
				}
			}
			else if(detailInput.getLabel().equals(getResources().getString(R.string.billpay_detail_status))){
				if(mPaymentDetails.getStatus() != null && mPaymentDetails.getStatus().trim().length() > 0){
					// The status is upper-cased for display.
					updatedBillPayDetailsList.add(new DetailsListInput(detailInput.getLabel(), mPaymentDetails.getStatus().toUpperCase()));
				}
			}
		}
		mDetailsAdapter = new BillPayDetailListadapter(mParentActivity, updatedBillPayDetailsList);
		// The offsets are positions inside the row value strings built above, not inside the
		// labels.
		mDetailsAdapter.applyPayeeStatusColor(applyPayeeStatusTextColor,startIndex,endIndex);
		mDetailsAdapter.applySuspendedColor(applySuspendedColor,suspendedLabelStart,suspendedLabelEnd,
							suspendedTextStart,suspendedTextEnd);
		mBillPayDetailsList.setAdapter(mDetailsAdapter);
		mDetailsAdapter.notifyDataSetChanged();
		// The host's progress dialog is stopped only after the list has its adapter.
		mParentActivity.stopProgressDialog();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.button_cancel_billpay_payment:
			// The dialog gets this fragment as its listener, so the user's choice comes back
			// through userRequestType.
			String[] dialogTitle = {getResources().getString(R.string.billpay_cancel_payment_title)};
			CustomUserConsentDialog.getInstance().displayUserConsentDialog(getActivity(), dialogTitle,
				null,
				getResources().getStringArray(R.array.billpay_cancel_selection_options),
			this, false);
			SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(
					getString(R.string.pagename_cancel_bill_pay),
					getString(R.string.sitesection_accounts),
					getString(R.string.subchannel_activity));
			break;
		case R.id.button_edit_billpay_payment:
			((AllyBankUserActivity)getActivity()).displayBillPayEdit(mPayment);
			break;
		}
	}
	
	private void launchAllyInBrowser() {
        Intent launchAllySiteIntent=new Intent(Intent.ACTION_VIEW);
        // Sent as an implicit ACTION_VIEW intent; startActivity throws ActivityNotFoundException
        // if no app on the device handles it.
        launchAllySiteIntent.setData(Uri.parse("https://www.bank.example?fullsite=true"));
        startActivity(launchAllySiteIntent);
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The cast to String requires every adapter item to be a String option. Choosing "no"
		// dismisses the host's dialog if it is showing.
		BaseAdapter listAdapter = (BaseAdapter)((ListView)parent).getAdapter();
		String selectedOption = (String) listAdapter.getItem(position);
		LOGGER.d("selected Option:: "+listAdapter.getItem(position));
		if(selectedOption.equalsIgnoreCase(getResources().getString(R.string.billpay_cancel_yes))){
			LOGGER.d("Yes, Cancel payment.........");
		}
		else if(selectedOption.equalsIgnoreCase(getResources().getString(R.string.billpay_cancel_no))){
			LOGGER.d("Don't cancel payment............");
			if ((mParentActivity.getDialog() != null)
					&& (mParentActivity.getDialog().isShowing())) {
				mParentActivity.getDialog().dismiss();
			}
		}
	}

	@Override
	public void userRequestType(String requestType) {
		// Only the yes answer, compared case-insensitively, submits the cancel for this payment's
		// ID; any other answer does nothing here.
		if(requestType.equalsIgnoreCase(getString(R.string.billpay_cancel_yes_text))){
			((AllyBankUserActivity)getActivity()).submitBillPayCancel(mPayment.getPaymentID());
		}
	}
	
	@Override
	public void onUpNavigation() {
		// Up and back share one handler, so the screen they return to is restored the same way.
		onUpOrBackPressed();
	}
	@Override
	public void onBackButtonPress() {
		onUpOrBackPressed();
	}
	
	private void onUpOrBackPressed() {
		// The fragment is looked up before popBackStack, which only schedules the pop, so this
		// finds the fragment being left. Its tag must not be null, or getTag().equalsIgnoreCase
		// throws.
		Fragment currentFragment = mFragmentManager.findFragmentById(R.id.activity_fragment_container);
		mFragmentManager.popBackStack();
		LOGGER.d("currentFragment.getTag():: "+currentFragment.getTag());
		// Only the history tag brings back the history title and the search item, and re-expands
		// the search view if onActivityCreated had collapsed it.
		if(currentFragment.getTag().equalsIgnoreCase("ActivityBillPayDetailsFromHistory")){
		    mParentActivity.getSupportActionBar().setTitle(
						getResources().getString(R.string.billpay_history_title));
		    mSearchItem.setVisible(true);
		    if(isSearchActionCollapsed){
				MenuItemCompat.expandActionView(mSearchItem);
			}
		    mParentActivity.getMenu().findItem(
				R.id.action_activity_help).setVisible(false);
		}
		
	}
}
