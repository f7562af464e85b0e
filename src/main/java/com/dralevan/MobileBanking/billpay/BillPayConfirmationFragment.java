/*
 * Shows the result of a bill payment inside BillPayActivity. newInstance packs the payment and its
 * detail strings into arguments, and onCreateView unpacks them and picks the button set.
 * onActivityCreated then fills a read-only detail list and shows either the confirmation number or
 * an error message, based on the API results the activity holds. On success it warns when the
 * total scheduled amount exceeds the source account's available balance. The host activity must be
 * attached before the view is built, because onCreateView and later steps read its scheduled
 * payment, make-payment data and API results.
 */
package com.dralevan.MobileBanking.billpay;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.billpay.adapters.BillPayConfirmationFragmentAdapter;
import com.dralevan.MobileBanking.common.listeners.ParentActivityListener;
import com.dralevan.MobileBanking.transfers.adapters.TransfersFragmentListInput;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.MobileBanking.utilities.DollarsAndCentsText;
import com.dralevan.MobileBanking.utilities.TypefacedButton;
import com.dralevan.MobileBanking.utilities.TypefacedTextView;
import com.dralevan.common.managers.AppManager;
import com.dralevan.common.objects.APIError;
import com.dralevan.common.objects.APIResponse;
import com.dralevan.common.objects.MakePayment;
import com.dralevan.common.sitecatalyst.SiteCatalyst;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Class shows Congratulatory screen for bill pay payment
 */

public class BillPayConfirmationFragment extends Fragment {

	private static String LOG_TAG = BillPayConfirmationFragment.class.getSimpleName();
	private static final AllyBankLogger LOGGER = AllyBankLogger.getLogger(LOG_TAG);

	private ListView mListView;
	private BillPayConfirmationFragmentAdapter mBillPayConfirmationListAdapter;

	private TypefacedTextView           mConfirmationNumber;
	private TypefacedTextView           mConfirmationMessageTextView;
	private TypefacedTextView           mBillPaymentTotallingMessage;
	private ImageView                   mConfirmationImage;
	private BillPayActivity             mParentActivity;
	private TypefacedButton             mMakeAnotherPaymentButton;
	private TypefacedButton             mViewScheduledPaymentButton;
	/**
	 * Points to the same host activity as mParentActivity, cast to a second interface that sets
	 * and restores the screen title.
	 */
	private ParentActivityListener      mParentActivityListener = null;

	private List<TransfersFragmentListInput> mBillPayConfirmationListData;
	private MakePayment mPaymentConfirmation;
	private ArrayList<String> mPaymentDetails;

	/**
	 * Button Listener to handle all button events
	 */
	private View.OnClickListener mButtonClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Buttons are told apart by view id, and each branch reports the click to analytics
			// under the confirmation page name.
			switch (v.getId()) {
			// Only wired in the scheduled-payments flow; it clears the payment data, returns
			// RESULT_OK to the caller and closes the activity.
			case R.id.billpay_view_scheduled_activity:
				mParentActivity.getMakePayment().clearMakePayment();
				mParentActivity.setResult(Activity.RESULT_OK);
				mParentActivity.finish();
				SiteCatalyst.getInstance().setSiteCatalystClickAndSend(
						getString(R.string.pagename_bill_pay_confirmation),
						getString(R.string.clickname_view_scheduled_activity));
				break;

			// Only wired in the normal flow; it clears the payment data and moves to the activity
			// screen without closing BillPayActivity.
			case R.id.billpay_view_scheduled_payment:
				mParentActivity.getMakePayment().clearMakePayment();
				mParentActivity.navigateToActivityScreen();
				SiteCatalyst.getInstance().setSiteCatalystClickAndSend(
						getString(R.string.pagename_bill_pay_confirmation),
						getString(R.string.clickname_view_scheduled_payment));
				break;

			case R.id.billpay_make_another_payment:
				// Unlike the other two buttons, this branch does not call clearMakePayment and
				// leaves the reset to initiateNewPayment.
				mParentActivity.initiateNewPayment();
				SiteCatalyst.getInstance().setSiteCatalystClickAndSend(
						getString(R.string.pagename_bill_pay_confirmation),
						getString(R.string.clickname_make_another_payment));
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Method creates initiliazes Confirmation fragment with bundles
	 * 
	 * @param paymentDetails
	 * @param payment
	 * @return BillPayConfirmationFragment
	 */
	public static BillPayConfirmationFragment newInstance(ArrayList<String> paymentDetails, MakePayment payment) {

		BillPayConfirmationFragment billPayConfirmationFragment = null;
		billPayConfirmationFragment = initConfirmationFrgament(paymentDetails, payment);

		return billPayConfirmationFragment;
	}

	/**
	 * Method to construct bill pay confirmation fragment from bundles
	 * 
	 * @param paymentDetails
	 * @param payment
	 * 
	 * @return BillPayConfirmationFragment
	 */
	private static BillPayConfirmationFragment initConfirmationFrgament(ArrayList<String> paymentDetails, MakePayment payment) {

		Bundle bundle = new Bundle();
		// These keys must match the ones onCreateView reads; if either side changes alone, the
		// payment and details come back null.
		bundle.putStringArrayList(BillPayConstants.EXTRAS_PAYMENT_CONFRIMATION_DETAILS, paymentDetails);
		bundle.putParcelable(BillPayConstants.EXTRAS_CONFIRMATION_FRAGMENT, payment);
		BillPayConfirmationFragment confirmationFragment = new BillPayConfirmationFragment();
		confirmationFragment.setArguments(bundle);

		return confirmationFragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		try {
			// The host must be a BillPayActivity that also implements ParentActivityListener;
			// otherwise the cast is logged, and later steps use these fields without null checks.
			mParentActivity = (BillPayActivity) activity;
	    	mParentActivity.setHomeButtonEnabled(false);
	    	// Only a host with a drawer toggle swaps the drawer icon for an up arrow.
	    	if (mParentActivity.mDrawerToggle != null) {
	    		mParentActivity.mDrawerToggle.setDrawerIndicatorEnabled(false);
	    		// Standard navigation mode
	    		mParentActivity.getSupportActionBar().setNavigationMode(0);
	    		mParentActivity.getSupportActionBar().setHomeButtonEnabled(true);
	    		mParentActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	    	}
			mParentActivityListener = (ParentActivityListener) activity;
			// This title is replaced in onDetach by the to-account selection title.
			mParentActivityListener.setScreenTitle(getString(R.string.confirmation_screen_title));
		} catch (ClassCastException e) {
			LOGGER.e(getString(R.string.interfaceError));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle paymentConfirmationBundle = getArguments();

		// Arguments are expected from newInstance; later steps read both fields without null
		// checks.
		if (paymentConfirmationBundle != null) {
			mPaymentConfirmation = (MakePayment) paymentConfirmationBundle.getParcelable(BillPayConstants.EXTRAS_CONFIRMATION_FRAGMENT);
			mPaymentDetails = paymentConfirmationBundle.getStringArrayList(BillPayConstants.EXTRAS_PAYMENT_CONFRIMATION_DETAILS);
		}

		View view = inflater.inflate(R.layout.bill_pay_confirmation_layout, container, false);
		mListView = (ListView) view.findViewById(R.id.billpay_confirmation_list);
		// The list is display-only: it has no click handling and is disabled, and a cache colour
		// hint of 0 keeps scrolling from painting a solid background.
		mListView.setOnItemClickListener(null);
		mListView.setEnabled(false);
		mListView.setCacheColorHint(0);
		
		// Hide the back and make another payment button and show the view schedule
		// payment button if user comes from schedule payments tab.
		if(mParentActivity.getScheduledPayment() != null){
			((LinearLayout)view.findViewById(R.id.btnLayout)).setVisibility(View.GONE);
			// The scheduled flow uses a different button id, billpay_view_scheduled_activity,
			// which is how the click listener tells it apart from billpay_view_scheduled_payment.
			mViewScheduledPaymentButton = (TypefacedButton) view.findViewById(R.id.billpay_view_scheduled_activity);
			mViewScheduledPaymentButton.setVisibility(View.VISIBLE);
			mViewScheduledPaymentButton.setOnClickListener(mButtonClickListener);
		}else {
			mMakeAnotherPaymentButton = (TypefacedButton) view.findViewById(R.id.billpay_make_another_payment);
			mMakeAnotherPaymentButton.setOnClickListener(mButtonClickListener);
			mViewScheduledPaymentButton = (TypefacedButton) view.findViewById(R.id.billpay_view_scheduled_payment);
			mViewScheduledPaymentButton.setOnClickListener(mButtonClickListener);
		}
		
		mConfirmationNumber = (TypefacedTextView) view.findViewById(R.id.confirmation_number_label);
		mConfirmationImage = (ImageView) view.findViewById(R.id.confirmationImg);
		mConfirmationMessageTextView = (TypefacedTextView) view.findViewById(R.id.confirmation_text);
		mBillPaymentTotallingMessage = (TypefacedTextView) view.findViewById(R.id.billpay_payment_totalling_message_text_view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		initializeBillPayConfirmationListAdapter();
		mListView.setAdapter(mBillPayConfirmationListAdapter);

		APIError apiError = mParentActivity.getApiError();
		APIResponse apiResponse = mParentActivity.getApiResponse();
		// Success requires both that the response carries no error and that the activity holds no
		// separate APIError; apiResponse itself must not be null.
		if (apiResponse.getError() == null && apiError == null) {
			mConfirmationNumber.setText(getString(R.string.transfer_confirmation_number) + "  "
					+ mPaymentConfirmation.getConfirmationNumber());
			String strTotalScheduledPayment = mPaymentConfirmation.getTotalScheduledAmount();
			String strAvailableBalance = mParentActivity.getMakePayment().getFromAvailableBalance();
			// Convert into double value so that we can achieve number comparison
			double availableBalance = 0.00d;
			double totalScheduledPayment = 0.00d;
			// A missing or empty string leaves its value at 0.00. On a parse failure the exception
			// is logged and any value not yet parsed stays 0.00; if the balance fails, any
			// positive total then shows the warning.
			try {
				if (strAvailableBalance != null && !strAvailableBalance.equals("")) {
					availableBalance = DollarsAndCentsText.formatter().parse(strAvailableBalance).doubleValue();
				}
				if(strTotalScheduledPayment != null && strTotalScheduledPayment.trim().length() != 0){
					totalScheduledPayment = DollarsAndCentsText.formatter().parse(strTotalScheduledPayment).doubleValue();
				}
			} catch (Exception e) {
				LOGGER.e(e.getMessage());
			}
			
			// For example, a total of 250.0 against a balance of 100.0 shows the warning, while
			// equal values do not.
			if (totalScheduledPayment > availableBalance) {
				mBillPaymentTotallingMessage.setVisibility(View.VISIBLE);

				// Format the totalScheduledPayment into US currency
				NumberFormat nf = NumberFormat.getCurrencyInstance(Locale.US);
				// A US currency formatter turns 250.0 into "$250.00", and both amounts are fed
				// into an HTML string resource along with the reformatted last scheduled date.
				String formattedTotalScheduledPayment =	nf.format(totalScheduledPayment);
				String formattedAvailableBalance = nf.format(availableBalance);

				mBillPaymentTotallingMessage.setText(Html.fromHtml(getString
								(R.string.billpay_paymentTotalling_message,
								 formattedTotalScheduledPayment,
								 getFormattedDate(mPaymentConfirmation.getLastScheduledDate()),
								 formattedAvailableBalance)));
			}
		} else if (apiError != null) {
			// This branch runs when the activity holds an APIError, but the error code is read
			// from apiResponse.getError(), so the response must also carry an error.
			mConfirmationMessageTextView.setTextColor(Color.RED);
			mConfirmationMessageTextView.setVisibility(View.VISIBLE);
			mConfirmationNumber.setVisibility(View.GONE);
			mBillPaymentTotallingMessage.setVisibility(View.GONE);
			mConfirmationImage.setVisibility(View.GONE);

			// Only codes USB_BUS_148 and USB_BUS_200 set a message and show a dialog; any other
			// code leaves the message view with its layout text.
			if (apiResponse.getError().getCode().equalsIgnoreCase("USB_BUS_148")) {
				mConfirmationMessageTextView.setText(getString(R.string.billPay_makePayment_error_USB_BUS_148));
				AppManager.displayInformationDialog(getString(R.string.billpay_payment_limit_reached),
						getString(R.string.billPay_makePayment_error_USB_BUS_148), null, apiError.shouldShowAllyButton(),
						mParentActivity);
			} else if (apiResponse.getError().getCode().equalsIgnoreCase("USB_BUS_200")) {
				mConfirmationMessageTextView.setText(getString(R.string.billpay_payment_alreadyscheduled_message));
				AppManager.displayInformationDialog(getString(R.string.billpay_payment_scheduledTitle),
						getString(R.string.billpay_payment_alreadyscheduled_message), null, apiError.shouldShowAllyButton(),
						mParentActivity);
			}
			// Lets long error messages wrap onto several lines.
			mConfirmationMessageTextView.setSingleLine(false);
		}
	}

	/**
	 * Convert the sheduled date from format MM/dd/yy to the display date format
	 * 
	 * @param scheduledDate
	 * @return the formatted date, or the given date if it cannot be parsed
	 */
	private String getFormattedDate(String scheduledDate) {
		// If the input does not parse as MM/dd/yy, the ParseException is logged and the input
		// comes back unchanged.
		String dateString = scheduledDate;

		// With the two-digit year pattern yy, the year is resolved within 80 years before and 20
		// years after the time the formatter is created.
		SimpleDateFormat oldDateFormat = new SimpleDateFormat("MM/dd/yy", Locale.US);// old date
		SimpleDateFormat newDateFormat = new SimpleDateFormat(getString(R.string.dateFormat), Locale.US);// new date
		Date date;
		try {
			date = oldDateFormat.parse(dateString);
			dateString = newDateFormat.format(date);
		} catch (ParseException e) {
			LOGGER.e(e.getMessage());
		}
		return dateString;
	}

	/**
	 * Initialize the list data
	 */
	private void initializeBillPayConfirmationListAdapter() {
		mBillPayConfirmationListData = new ArrayList<TransfersFragmentListInput>();
		// Labels pair with values by index, so options[i] labels mPaymentDetails.get(i), and the
		// string array needs at least as many entries as there are details.
		String[] options = getResources().getStringArray(R.array.billpay_field_items);
		for (int i = 0; i < mPaymentDetails.size(); i++) {

			mBillPayConfirmationListData.add(new TransfersFragmentListInput(options[i], mPaymentDetails.get(i), null, false, null, true));
		}
		mBillPayConfirmationListAdapter = new BillPayConfirmationFragmentAdapter(getActivity(), mBillPayConfirmationListData);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Puts back the to-account selection title that onAttach replaced.
		mParentActivityListener.resetTitle(getString(R.string.billpay_Toaccount_selection));
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
