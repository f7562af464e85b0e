/*
 * Shows the outcome of a posted transfer. The request details passed in as a string list become a
 * read-only list. The message, confirmation number and buttons reflect the host's API results.
 * onAttach captures the host TransferActivity and sets the title. onCreateView reads the arguments
 * and sets up the buttons for edit or normal mode. onActivityCreated picks a message from the
 * response, may work out an expected delivery date, and then builds the adapter so that date lands
 * in the list. The buttons route back to the host to start a new transfer, go to another screen,
 * or finish with RESULT_OK.
 */
package com.dralevan.MobileBanking.transfers;

import com.dralevan.MobileBanking.transfers.ui.TransferActivity;
import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.common.listeners.ParentActivityListener;
import com.dralevan.MobileBanking.transfers.adapters.TransfersConfirmationFragmentAdapter;
import com.dralevan.MobileBanking.transfers.adapters.TransfersFragmentListInput;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.MobileBanking.utilities.TypefacedButton;
import com.dralevan.MobileBanking.utilities.TypefacedTextView;
import com.dralevan.common.managers.AppManager;
import com.dralevan.common.objects.APIError;
import com.dralevan.common.objects.APIResponse;
import com.dralevan.common.objects.PostTransfer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Fragment to display the confirmation screen for transfers
 * (Transfer/ICP)
 * 
 */
public class TransfersConfirmationFragment extends Fragment {
	/**
	 * Set only in onActivityCreated, for an external transfer on success or on the specially
	 * handled error code. When it is non-empty it is shown on row 3 of the list.
	 */
	private String mExpectedDeliveryDate = null;

	private TransferActivity mParentActivity;

	private ParentActivityListener mParentActivityListener = null;

	private TransfersConfirmationFragmentAdapter mTransferConfirmationListAdapter;

	private ListView mListView;

	private static String LOG_TAG = TransfersConfirmationFragment.class
			.getSimpleName();

	private static final AllyBankLogger LOGGER = AllyBankLogger
			.getLogger(LOG_TAG);

// Holds the data to be displayed on the confirmation screen
	private List<TransfersFragmentListInput> mTransferConfirmationListData = null;

	private TypefacedButton mMakeAnotherTransferButton;

	private TypefacedButton mViewScheduledTransferButton;

	private TypefacedTextView mConfirmationMessageTextView;

	private ImageView mConfirmationImage;
	private TypefacedTextView mConfirmationNumber;

	/**
	 * Read from the arguments. True leads to the internal branches in onActivityCreated, and false
	 * to the external ones that work out a delivery date.
	 */
	private boolean mIsInternalTransfer;

	// Holds the entered details to be displayed on the confirmation screen
	private ArrayList<String> mTransferResquestDetails = null;

	/**
	 * Click handler for the confirmation screen buttons.
	 */

	private View.OnClickListener mButtonClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// In edit mode only the scheduled-activity button is wired. Otherwise only the other
			// two buttons are wired, so each id arrives here only in its own mode.
			switch (v.getId()) {

			case R.id.billpay_make_another_payment:
				mParentActivity.initiateNewTransfer();
				break;

			case R.id.billpay_view_scheduled_payment:
				mParentActivity.goToActivity();
				break;

			case R.id.billpay_view_scheduled_activity:
				// The result is set before finish so the calling activity receives RESULT_OK.
				mParentActivity.setResult(Activity.RESULT_OK);
				mParentActivity.finish();
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Return the new instance of the TransfersConfirmationFragment based on the
	 * user operation
	 * 
	 * @param transferResquestDetails
	 *            entered transfer details.
	 * @param transferType
	 *            true for an internal transfer.
	 * @return TransfersConfirmationFragment.
	 */
	public static TransfersConfirmationFragment newInstance(
			ArrayList<String> transferResquestDetails, boolean transferType) {

		TransfersConfirmationFragment transferConfirmationFragment = initConfirmationFrgament(
				transferResquestDetails, transferType);
		return transferConfirmationFragment;

	}

	/**
	 * Init transfer Confirmation Frgament.
	 * 
	 * @param transferResquestDetails
	 *            entered transfer details.
	 * @param transferType
	 *            true for an internal transfer.
	 * @return TransfersConfirmationFragment.
	 */
	private static TransfersConfirmationFragment initConfirmationFrgament(
			ArrayList<String> transferResquestDetails, boolean transferType) {

		Bundle bundle = new Bundle();
		bundle.putStringArrayList(
				TransferConstants.EXTRAS_TRANSFER_CONFIRMATION_LIST_ITEMS,
				transferResquestDetails);
		// The flag is stored under the transfer-type key and read back in onCreateView as
		// mIsInternalTransfer.
		bundle.putBoolean(TransferConstants.EXTRAS_TRANSFER_TYPE, transferType);
		TransfersConfirmationFragment confirmationFragment = new TransfersConfirmationFragment();
		confirmationFragment.setArguments(bundle);

		return confirmationFragment;
	}

	/**
	 * onAttach will be called only once in the lifetime of the Fragment and
	 * used for interface implementations.
	 * 
	 * @param activity
	 */
	public void onAttach(android.app.Activity activity) {
		super.onAttach(activity);
		try {
			// Both casts apply to the same host object. If it is not a TransferActivity, the
			// exception is logged and the fields stay unset.
			mParentActivity = (TransferActivity) activity;
			mParentActivityListener = (ParentActivityListener) activity;
			mParentActivityListener
					.setScreenTitle(getString(R.string.confirmation_screen_title));
			// Turning off the drawer indicator lets the home button show as an up arrow instead of
			// the drawer icon.
			mParentActivity.mDrawerToggle.setDrawerIndicatorEnabled(false);
			mParentActivity.getSupportActionBar().setNavigationMode(
					ActionBar.NAVIGATION_MODE_STANDARD);
			mParentActivity.getSupportActionBar().setHomeButtonEnabled(true);
			mParentActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		} catch (ClassCastException e) {
			LOGGER.e(getString(R.string.interfaceError));
		}
	}

	/**
	 * Creates and returns the view hierarchy associated with the fragment.
	 * 
	 * @param inflater
	 *            for inflating the XML.
	 * @param container
	 *            parent view of the fragment.
	 * @return View.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Get the list values from the Bundle arguments.
		Bundle confirmationFragmentBundle = getArguments();
		// Without arguments the details list stays null and the internal flag stays false.
		if (confirmationFragmentBundle != null) {
			mTransferResquestDetails = confirmationFragmentBundle
					.getStringArrayList(TransferConstants.EXTRAS_TRANSFER_CONFIRMATION_LIST_ITEMS);
			mIsInternalTransfer = confirmationFragmentBundle
					.getBoolean(TransferConstants.EXTRAS_TRANSFER_TYPE);
		}

		View view = inflater.inflate(R.layout.bill_pay_confirmation_layout,
				container, false);
		mListView = (ListView) view.findViewById(R.id.billpay_confirmation_list);
		// Clicks are removed and the list is disabled, so its rows are for display only.
		mListView.setOnItemClickListener(null);
		mListView.setEnabled(false);
		mListView.setCacheColorHint(Color.TRANSPARENT);
		mConfirmationNumber = (TypefacedTextView)view.findViewById(R.id.confirmation_number_label);
		// Edit mode hides the bottom button row and the confirmation number and shows a single
		// button that finishes the activity. Normal mode wires the two buttons and sets their
		// labels.
		if (mParentActivity.isEditMode()) {
			LinearLayout bottomButtonsLayout = (LinearLayout) view.findViewById(R.id.btnLayout);
			bottomButtonsLayout.setVisibility(View.GONE);
			mViewScheduledTransferButton = (TypefacedButton) view.findViewById(R.id.billpay_view_scheduled_activity);
			mViewScheduledTransferButton.setVisibility(View.VISIBLE);
			mViewScheduledTransferButton.setOnClickListener(mButtonClickListener);
			mConfirmationNumber.setVisibility(View.GONE);
		} else {
			mMakeAnotherTransferButton = (TypefacedButton) view
					.findViewById(R.id.billpay_make_another_payment);
			mMakeAnotherTransferButton.setOnClickListener(mButtonClickListener);
			mViewScheduledTransferButton = (TypefacedButton) view
					.findViewById(R.id.billpay_view_scheduled_payment);
			mViewScheduledTransferButton
					.setOnClickListener(mButtonClickListener);
			mMakeAnotherTransferButton
					.setText(getString(R.string.transfer_makeanotherTransfer_label));
			mViewScheduledTransferButton
					.setText(getString(R.string.transfer_viewscheduledTransfer_label));
		}
		mConfirmationImage = (ImageView) view.findViewById(R.id.confirmationImg);
		mConfirmationMessageTextView = (TypefacedTextView) view
				.findViewById(R.id.confirmation_text);
		// This is the default message. onActivityCreated replaces it in every branch it takes, and
		// it stays if no branch matches.
		mConfirmationMessageTextView
				.setText(getString(R.string.transfer_confirmation_message));

		return view;
	}

	/*
	 * This method is used to set the api posted results to the confirmation
	 * list.
	 */
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		APIError apiError = mParentActivity.getApiError();
		APIResponse apiResponse = mParentActivity.getApiResponse();
		PostTransfer postTransfer = mParentActivity.getPostedTransferResponse();
		// on success of the transfer post API request.
		String transferdate = mTransferResquestDetails.get(3);
		String transferFrequency = mTransferResquestDetails.get(4);
		// Branch order matters. A success, meaning status 0 and no error, is tested first and
		// split into three cases: an internal one-time transfer dated today, any other internal
		// transfer, and an external transfer. Error cases come next. The branch for a missing
		// posted transfer is reached only when there is neither a success nor an error code.
		if (apiResponse.getOPStatus() == 0 && apiResponse.getError() == null
				&& mIsInternalTransfer
				&& immediateDateCheck(transferdate)
				&& transferFrequency.equalsIgnoreCase(getString(R.string.transfer_oneTimetransfer_label))) {
				mConfirmationMessageTextView.setText(getString(R.string.transfer_internalOnetime_Message));
				if (!mParentActivity.isEditMode()) {
					mConfirmationNumber.setText(getString(R.string.transfer_confirmation_number)+ " " + postTransfer.getConfirmationNumber());
				}
		}else if (apiResponse.getOPStatus() == 0 && apiResponse.getError() == null	&& mIsInternalTransfer) {
			mConfirmationMessageTextView.setText(getString(R.string.transfer_scheduled_message));
			if (!mParentActivity.isEditMode()) {
				mConfirmationNumber.setText(getString(R.string.transfer_confirmation_number)+ " "+ postTransfer.getConfirmationNumber());
			}
		} else if (apiResponse.getOPStatus() == 0 && apiResponse.getError() == null && !mIsInternalTransfer) {
			// For an external success, the delivery date comes from the response and is formatted
			// by the host.
			String deliveryDate = postTransfer.getExpectedDeliveryDate();
			mExpectedDeliveryDate = mParentActivity.getFormattedExpectedTransferDate(deliveryDate);
			mConfirmationMessageTextView.setText(getString(R.string.transfer_scheduled_message));
			if (!mParentActivity.isEditMode()) {
				mConfirmationNumber.setText(getString(R.string.transfer_confirmation_number) + " "+ postTransfer.getConfirmationNumber());
			}
		} else if (apiResponse.getError() != null && apiResponse.getError().getCode() != null && apiResponse.getError().getCode().equalsIgnoreCase("USB_BUS_068")) {
			if (!mIsInternalTransfer) {
				mExpectedDeliveryDate = mParentActivity
						.getNextValidTransferDate(mTransferResquestDetails
								.get(3),
								"MMMM dd, yyyy");
			}
			mConfirmationMessageTextView.setText(getString(R.string.transfer_scheduled_message));
			// Only this branch checks postTransfer for null before reading the confirmation
			// number.
			if (!mParentActivity.isEditMode() && postTransfer != null) {
				mConfirmationNumber.setText(getString(R.string.transfer_confirmation_number)
					+ " "+ postTransfer.getConfirmationNumber());
			}
		} else if (apiResponse.getError() != null
				&& apiResponse.getError().getCode() != null) {

			String apiErrorMessageText = "";
			// Any other error code turns the message red and hides the confirmation number and the
			// image.
			mConfirmationMessageTextView.setTextColor(Color.RED);
			mConfirmationMessageTextView.setText(apiError.getDescription());
			mConfirmationNumber.setVisibility(View.GONE);
			mConfirmationImage.setVisibility(View.GONE);
			// The text chosen here overwrites the description set just above. A posted transfer
			// with an empty confirmation number shows the generic failure text; otherwise the
			// error description is shown. The dialog shows the response's error description either
			// way.
			if (postTransfer != null
					&& postTransfer.getConfirmationNumber().equals("")) {
				apiErrorMessageText = getString(R.string.transfer_errorTransferFailed);
				AppManager.displayInformationDialog(getString(R.string.transfer_funds_title),
						apiResponse.getError().getDescription(), null, false, mParentActivity);	
			} else {
				apiErrorMessageText = apiError.getDescription();
				AppManager.displayInformationDialog(getString(R.string.transfer_funds_title),
						apiResponse.getError().getDescription(), null, false, mParentActivity);
			}
			mConfirmationMessageTextView.setText(apiErrorMessageText);
			
		} else if (postTransfer == null) {
			AppManager.displayInformationDialog(
					getResources().getString(R.string.transfer_funds_title),
					getResources().getString(
							R.string.transfer_unsuccessful_message), null,
					false, mParentActivity);
			mConfirmationMessageTextView.setText(getString(R.string.transfer_unsuccessful_message));
			mConfirmationNumber.setVisibility(View.GONE);
			mConfirmationImage.setVisibility(View.GONE);
		}
		// The adapter is built only after the branches, so a delivery date set above appears in
		// the list.
		initializeConfirmationListAdapter();

		mListView.setAdapter(mTransferConfirmationListAdapter);
		mTransferConfirmationListAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Parses the date with the US pattern "MMMM dd,yyyy" and tests whether it falls on the
	 * device's current day. If parsing fails, the date stays as the current time, so the method
	 * returns true.
	 */
	private boolean immediateDateCheck(String selectedDateString) {	
		Date selectedDate = new Date();
		SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM dd,yyyy", Locale.US);
		try {
			selectedDate = dateFormat.parse(selectedDateString);
		} catch (ParseException e) {
			LOGGER.e(e.getMessage());
		}
		return DateUtils.isToday(selectedDate.getTime());
	}

	/*
	 * This method is used to initiallize and set list values as object to the
	 * confirmation adapter.
	 */

	private void initializeConfirmationListAdapter() {
		mTransferConfirmationListData = new ArrayList<TransfersFragmentListInput>();
		// Each row is labelled by the string array entry at the same index, so the array needs at
		// least as many entries as the details list.
		String optionArray[] = getResources().getStringArray(R.array.transfer_confirmation);
		for (int i = 0; i < mTransferResquestDetails.size(); i++) {
			// Row 3 also gets the expected delivery date as a second value. For example, with six
			// details and a delivery date set, rows 0 to 2 and 4 to 5 carry only their value,
			// while row 3 carries both.
			if (i == 3
					&& mExpectedDeliveryDate != null
					&& !mExpectedDeliveryDate.isEmpty()) {
				mTransferConfirmationListData
						.add(new TransfersFragmentListInput(
								optionArray[i],
								mTransferResquestDetails.get(i),
								mExpectedDeliveryDate, false, null, true));
			} else {
				mTransferConfirmationListData
						.add(new TransfersFragmentListInput(
								optionArray[i],
								mTransferResquestDetails.get(i),
								null, false, null, true));
			}

		}

		// The adapter gets the edit-mode flag and the inverse of the internal flag, so true means
		// an external transfer.
		mTransferConfirmationListAdapter = new TransfersConfirmationFragmentAdapter(
				getActivity(), mTransferConfirmationListData,mParentActivity.isEditMode(),  !mIsInternalTransfer);
	}

	/**
	 * onDetach method for TransfersConfirmationFragment.
	 * 
	 * onDetach() is called immediately prior to the Fragment no longer being
	 * associated with its Activity.
	 * 
	 */
	public void onDetach() {
		super.onDetach();
		// Puts back the default title, replacing the confirmation title set in onAttach.
		mParentActivityListener.resetTitle();

	}

}
