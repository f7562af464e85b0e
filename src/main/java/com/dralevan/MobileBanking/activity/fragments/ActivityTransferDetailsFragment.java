/*
 * Shows one transfer's details as a labelled list and lets the user cancel or edit it through
 * chains of option dialogs. The host must set the transfer and the history flag before the view is
 * built, because onCreateView fills the list and sets the buttons at once. Cancel and edit clicks
 * open CustomUserConsentDialog with this fragment as listener. Each answer comes back through
 * userRequestType, which opens another dialog, asks the parent activity to submit the cancel, or
 * hands the transfer to the parent's edit screen. The search menu item is collapsed and hidden on
 * entry, and restored on leaving when the screen was opened from history.
 */
package com.dralevan.MobileBanking.activity.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.core.view.MenuItemCompat;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.activity.ActivityNavigationListener;
import com.dralevan.MobileBanking.activity.AllyBankUserActivity;
import com.dralevan.MobileBanking.activity.adapters.DetailsListInput;
import com.dralevan.MobileBanking.activity.adapters.TransferDetailListadapter;
import com.dralevan.MobileBanking.activity.utilities.ActivityUtil;
import com.dralevan.MobileBanking.common.CustomUserConsentDialog;
import com.dralevan.MobileBanking.common.listeners.CustomDialogSelectionListener;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.MobileBanking.utilities.TypefacedButton;
import com.dralevan.common.objects.TransferDetails;
import com.dralevan.common.sitecatalyst.SiteCatalyst;

import java.util.ArrayList;
import java.util.List;

public class ActivityTransferDetailsFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, CustomDialogSelectionListener, ActivityNavigationListener {
	private static String LOG_TAG = "Activity-TransferDetailsFragment";
	private static final AllyBankLogger LOGGER = AllyBankLogger.getLogger(LOG_TAG);
	/**
	 * Transfer being shown. populateTransferDetails writes the reformatted transfer date back into
	 * it, and the dialogs set its series type, so the object handed to the parent carries those
	 * changes.
	 */
	private TransferDetails mTransferDetail;
	private ListView mTransferDetailsList;
	private List<DetailsListInput> mTransferDetailsInput;
	private TransferDetailListadapter mDetailsAdapter;
	private AllyBankUserActivity mParentActivity;
	private TypefacedButton mCancelTranferButton;
	private TypefacedButton mEditTransferButton;
	private View mButtonSeparator;
	/**
	 * When true, set through setFromHistory before the view is built, both action buttons and
	 * their separator stay hidden whatever the transfer allows.
	 */
	private boolean isFromHistory = false;
	/**
	 * Set only by userRequestType; when a call ends with it true, that same call submits the
	 * cancel request.
	 */
	private boolean isSubmitCancelRequest = false;
	private static final String OCCURRENCE_ALL = "ALL";
	private static final String OCCURRENCE_NEXT = "NEXT";
	/**
	 * Occurrence sent with the cancel request: OCCURRENCE_NEXT or OCCURRENCE_ALL from the
	 * recurring choices, or empty for a one-off transfer or after a no answer.
	 */
	private String mTransferOccurrence;
	private FragmentManager mFragmentManager;
	private MenuItem mSearchItem;
	/**
	 * True means the search view was expanded when this fragment arrived and was collapsed here,
	 * so leaving back to history expands it again.
	 */
	private boolean isSearchActionCollapsed = false;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast requires the host to be an AllyBankUserActivity; its fragment manager is kept
		// for popping this screen on up or back.
		mParentActivity = (AllyBankUserActivity) activity;
		mFragmentManager = mParentActivity.getSupportFragmentManager();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_transfer_details, container, false);
		mTransferDetailsList = (ListView) view.findViewById(R.id.listview_transfer_details);
		mCancelTranferButton = (TypefacedButton) view.findViewById(R.id.button_cancel_transfer);
		mEditTransferButton = (TypefacedButton) view.findViewById(R.id.button_edit_transfer);
		mButtonSeparator = (View) view.findViewById(R.id.transfer_buttons_separator);
		mCancelTranferButton.setOnClickListener(this);
		mEditTransferButton.setOnClickListener(this);
		// init runs here, after the buttons are found, because it toggles those views and reads
		// the transfer and history flag that must already be set.
		init();
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs here rather than in onCreateView because the activity's menu is read. The expanded
		// state is recorded before collapsing so onUpOrBackPressed can put it back.
		mSearchItem = ((AllyBankUserActivity)getActivity()).getMenu().findItem(R.id.action_activity_search);
		if (MenuItemCompat.isActionViewExpanded(mSearchItem)) {
			isSearchActionCollapsed = true;
			MenuItemCompat.collapseActionView(mSearchItem);
		} else {
			isSearchActionCollapsed = false;
		}
		mSearchItem.setVisible(false);
	}

	@Override
	public void onResume() {
		// Runs on every resume, including a return from the edit screen, so the title, the hidden
		// help item and the disabled drawer indicator are applied again; the page-name analytics
		// call is likewise sent each time.
		setupActionbar();
		super.onResume();
		SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(getString(R.string.pagename_transfer_details), getString(R.string.sitesection_accounts), getString(R.string.subchannel_activity));
	}

	private void setupActionbar() {
		mParentActivity.mDrawerToggle.setDrawerIndicatorEnabled(false);
		mParentActivity.getSupportActionBar().setTitle(getResources().getString(R.string.transfer_details_title));
		((AllyBankUserActivity)getActivity()).getMenu().findItem(R.id.action_activity_help).setVisible(false);
	}

	/**
	 * Must be called before onCreateView, since the list is built from this transfer there.
	 */
	public void setTransferDetail(TransferDetails mTransferDetail) {
		this.mTransferDetail = mTransferDetail;
	}

	private void init() {
		// A fresh list for each view creation; populateTransferDetails also clears it before
		// refilling.
		mTransferDetailsInput = new ArrayList<DetailsListInput>();
		populateTransferDetails();
	}

	/**
	 * Sets the cancel/edit button visibility and fills the list with the
	 * transfer details.
	 */
	private void populateTransferDetails() {
		// Each text starts empty so a missing account, number or amount yields a blank value
		// rather than null in the list.
		String toAccountNumber = "";
		String fromAccountNumber = "";
		String transferFrom = "";
		String transferTo = "";
		String transferAmount = "";
		// Cancellable and editable are strings compared case-insensitively with "true". Each of
		// the first three branches hides only what the transfer disallows, and a button it leaves
		// alone keeps the visibility set by the layout. The separator shows only when both actions
		// are allowed.
		if (!isFromHistory) {
			if (!mTransferDetail.getCancellable().equalsIgnoreCase("true") && !mTransferDetail.getEditable().equalsIgnoreCase("true")) {
				mCancelTranferButton.setVisibility(View.GONE);
				mEditTransferButton.setVisibility(View.GONE);
				mButtonSeparator.setVisibility(View.GONE);
			} else if (!mTransferDetail.getCancellable().equalsIgnoreCase("true") && mTransferDetail.getEditable().equalsIgnoreCase("true")) {
				mCancelTranferButton.setVisibility(View.GONE);
				mButtonSeparator.setVisibility(View.GONE);
			} else if (mTransferDetail.getCancellable().equalsIgnoreCase("true") && !mTransferDetail.getEditable().equalsIgnoreCase("true")) {
				mEditTransferButton.setVisibility(View.GONE);
				mButtonSeparator.setVisibility(View.GONE);
			} else {
				mCancelTranferButton.setVisibility(View.VISIBLE);
				mEditTransferButton.setVisibility(View.VISIBLE);
				mButtonSeparator.setVisibility(View.VISIBLE);
			}
		} else {
			mCancelTranferButton.setVisibility(View.GONE);
			mEditTransferButton.setVisibility(View.GONE);
			mButtonSeparator.setVisibility(View.GONE);
		}
		if (mTransferDetail.getFromAccount() != null) {
			if (mTransferDetail.getFromAccount().getAccountNumber() != null && mTransferDetail.getFromAccount().getAccountNumber().trim().length() > 0) {
				// Masks the number to its last four characters, e.g. "1234567890" becomes
				// "...7890".
				String lastFourDigits = mTransferDetail.getFromAccount().getAccountNumber()
						.substring(mTransferDetail.getFromAccount().getAccountNumber().length() - 4, mTransferDetail.getFromAccount().getAccountNumber().length());
				fromAccountNumber = "..." + lastFourDigits;
			}
			// Nickname wins over bank name. With nickname "Savings" and the number above the row
			// reads "Savings ...7890"; with no number it is "Savings " with a trailing space.
			if (mTransferDetail.getFromAccount().getNickName() != null && mTransferDetail.getFromAccount().getNickName().trim().length() > 0) {
				transferFrom = mTransferDetail.getFromAccount().getNickName() + " " + fromAccountNumber;
			} else {
				transferFrom = mTransferDetail.getFromAccount().getBankName() + " " + fromAccountNumber;
			}
		}
		if (mTransferDetail.getToAccount() != null) {
			if (mTransferDetail.getToAccount().getAccountNumber() != null && mTransferDetail.getToAccount().getAccountNumber().trim().length() > 0) {
				String lastFourDigits = mTransferDetail.getToAccount().getAccountNumber()
						.substring(mTransferDetail.getToAccount().getAccountNumber().length() - 4, mTransferDetail.getToAccount().getAccountNumber().length());
				toAccountNumber = "..." + lastFourDigits;
			}
			if (mTransferDetail.getToAccount().getNickName() != null && mTransferDetail.getToAccount().getNickName().trim().length() > 0) {
				transferTo = mTransferDetail.getToAccount().getNickName() + " " + toAccountNumber;
			} else {
				transferTo = mTransferDetail.getToAccount().getBankName() + " " + toAccountNumber;
			}
		}
		if (mTransferDetail.getAmount() != null && mTransferDetail.getAmount().trim().length() > 0) {
			transferAmount = mTransferDetail.getAmount();
		}
		LOGGER.d("transferFrom:: " + transferFrom);
		LOGGER.d("transferTo:: " + transferTo);
		// The label set depends on the transfer type, as internal transfers use their own resource
		// array. Each label starts with a null value that is filled below.
		mTransferDetailsInput.clear();
		if (mTransferDetail.getTransferType() == TransferDetails.TransferType.TRANSFER_TYPE_INTERNAL) {
			String[] transferDetailsArray = getResources().getStringArray(R.array.transfer_details_items_internal);
			if (transferDetailsArray != null && transferDetailsArray.length > 0) {
				for (String label : transferDetailsArray) {
					mTransferDetailsInput.add(new DetailsListInput(label, null));
				}
			}
		} else {
			String[] transferDetailsArray = getResources().getStringArray(R.array.transfer_details_items);
			if (transferDetailsArray != null && transferDetailsArray.length > 0) {
				for (String label : transferDetailsArray) {
					mTransferDetailsInput.add(new DetailsListInput(label, null));
				}
			}
		}
		// Labels are matched against the named string resources to pick their values, and row
		// order follows the resource array. From, to, amount, date, frequency and status always
		// produce a row, with frequency and status empty when missing. Delivery date, reference
		// number, initiated by and duration are dropped when empty, and a label matching none of
		// these is dropped too.
		List<DetailsListInput> updatedTransferDetailsList = new ArrayList<DetailsListInput>();
		for (DetailsListInput detailInput : mTransferDetailsInput) {
			if (detailInput.getLabel().equals(getResources().getString(R.string.transfer_detail_from))) {
				updatedTransferDetailsList.add(new DetailsListInput(detailInput.getLabel(), transferFrom));
			} else if (detailInput.getLabel().equals(getResources().getString(R.string.transfer_detail_to))) {
				updatedTransferDetailsList.add(new DetailsListInput(detailInput.getLabel(), transferTo));
			} else if (detailInput.getLabel().equals(getResources().getString(R.string.transfer_detail_amount))) {
				updatedTransferDetailsList.add(new DetailsListInput(detailInput.getLabel(), transferAmount));
			} else if (detailInput.getLabel().equals(getResources().getString(R.string.transfer_detail_date))) {
				// The converted date is stored back into the transfer, so the same object keeps
				// the display format afterwards.
				mTransferDetail.setTransferDate(ActivityUtil.covertDateFormatForActivityDetails(mTransferDetail.getTransferDate()));

				updatedTransferDetailsList.add(new DetailsListInput(detailInput.getLabel(), mTransferDetail.getTransferDate()));
			} else if (detailInput.getLabel().equals(getResources().getString(R.string.transfer_detail_delivery_date))) {
				if (mTransferDetail.getExpectedDeliveryDate() != null && mTransferDetail.getExpectedDeliveryDate().trim().length() > 0)
					updatedTransferDetailsList.add(new DetailsListInput(detailInput.getLabel(), ActivityUtil.covertDateFormatForActivityDetails(mTransferDetail
							.getExpectedDeliveryDate())));
			} else if (detailInput.getLabel().equals(getResources().getString(R.string.transfer_detail_reference_no))) {
				if (mTransferDetail.getReferenceNumber() != null && mTransferDetail.getReferenceNumber().trim().length() > 0) {
					updatedTransferDetailsList.add(new DetailsListInput(detailInput.getLabel(), mTransferDetail.getReferenceNumber()));
				}

			} else if (detailInput.getLabel().equals(getResources().getString(R.string.transfer_detail_initiated_by))) {
				if (mTransferDetail.getOriginatorName() != null && mTransferDetail.getOriginatorName().trim().length() > 0) {
					updatedTransferDetailsList.add(new DetailsListInput(detailInput.getLabel(), mTransferDetail.getOriginatorName()));
				}
			} else if (detailInput.getLabel().equals(getResources().getString(R.string.transfer_detail_frequency))) {
				if (mTransferDetail.getFrequency() != null && mTransferDetail.getFrequency().trim().length() > 0) {
					updatedTransferDetailsList.add(new DetailsListInput(detailInput.getLabel(), mTransferDetail.getFrequency()));
				} else {
					updatedTransferDetailsList.add(new DetailsListInput(detailInput.getLabel(), ""));
				}
			}
			else if (detailInput.getLabel().equals(getResources().getString(R.string.transfer_detail_duration))) {
				if (mTransferDetail.getDuration() != null && mTransferDetail.getDuration().trim().length() > 0) {
					updatedTransferDetailsList.add(new DetailsListInput(detailInput.getLabel(), mTransferDetail.getDuration()));
				} 
			}
			else if (detailInput.getLabel().equals(getResources().getString(R.string.transfer_detail_status))) {
				if (mTransferDetail.getStatus() != null && mTransferDetail.getStatus().trim().length() > 0) {
					// Status is shown in upper case, e.g. "pending" as "PENDING".
					updatedTransferDetailsList.add(new DetailsListInput(detailInput.getLabel(), mTransferDetail.getStatus().toUpperCase()));
				} else {
					updatedTransferDetailsList.add(new DetailsListInput(detailInput.getLabel(), ""));
				}
			}
		}
		// A new adapter is built on every fill. The parent's progress dialog is stopped only after
		// the list is set.
		mDetailsAdapter = new TransferDetailListadapter(getActivity(), updatedTransferDetailsList);
		mTransferDetailsList.setAdapter(mDetailsAdapter);
		((BaseAdapter) mTransferDetailsList.getAdapter()).notifyDataSetChanged();
		mParentActivity.stopProgressDialog();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_cancel_transfer:
			SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(getString(R.string.pagename_cancel_transfer), getString(R.string.sitesection_accounts), getString(R.string.subchannel_activity));
			// Recurring transfers offer a choice of options, and an external account on either
			// side switches to the external option set and adds a title. The chosen option arrives
			// in userRequestType.
			if (mTransferDetail.isRecurring()) {
				if ((mTransferDetail.getFromAccount() != null && mTransferDetail.getFromAccount().isExternal())
						|| (mTransferDetail.getToAccount() != null && mTransferDetail.getToAccount().isExternal())) {
					String[] transferDetailsArray = { getResources().getString(R.string.transfer_cancel_dialog_title) };
					CustomUserConsentDialog.getInstance().displayUserConsentDialog(getActivity(), transferDetailsArray,
							getResources().getString(R.string.transfer_cancel_dialog_footer), getResources().getStringArray(R.array.transfer_external_recurring_cancel_options),
							this, true);
				} else {
					CustomUserConsentDialog.getInstance().displayUserConsentDialog(getActivity(), null,
							getResources().getString(R.string.transfer_cancel_dialog_footer),
							getResources().getStringArray(R.array.transfer_internal_recurring_cancel_options), this, true);
				}
			} else {
				// A one-off transfer gets a prompt whose footer is the non-recurring no text. Its
				// yes answer, handled in userRequestType, submits at once with an empty
				// occurrence.
				String[] transferNonRecurringTitle = { getResources().getString(R.string.transfer_internal_non_recurring_cancelTitle) };
				CustomUserConsentDialog.getInstance().displayUserConsentDialog(getActivity(), transferNonRecurringTitle,
						getResources().getString(R.string.transfer_internal_non_recurring_no_tex), getResources().getStringArray(R.array.transfer_internal_nonrecurring_cancel_options),
						this, false);
			}
			break;
		case R.id.button_edit_transfer:
			LOGGER.d("Edit Transfer.............");
			// Recurring edits first ask whether to change the next occurrence or the series, with
			// option sets that differ when either account is external. userRequestType then opens
			// the edit screen.
			if (mTransferDetail.isRecurring()) {
				if ((mTransferDetail.getFromAccount() != null && mTransferDetail.getFromAccount().isExternal())
						|| (mTransferDetail.getToAccount() != null && mTransferDetail.getToAccount().isExternal())) {
					CustomUserConsentDialog.getInstance().displayUserConsentDialog(getActivity(), null, getResources().getString(R.string.transfer_cancel_dialog_button_text),
							getResources().getStringArray(R.array.transfer_edit_recurring_external_options), this, true);
				} else {
					CustomUserConsentDialog.getInstance().displayUserConsentDialog(getActivity(), null, getResources().getString(R.string.transfer_cancel_dialog_button_text),
							getResources().getStringArray(R.array.transfer_edit_recurring_internal_options), this, true);
				}
			} else {
				// A non-recurring edit clears the series type and opens the edit screen directly
				// with 7700, where the next and series choices pass 5500 and 6600.
				mTransferDetail.setSeriesType("");
				mParentActivity.displayTransferEdit(mTransferDetail, 7700);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The selected option is read as a string from the clicked list's adapter and compared
		// case-insensitively with the edit texts. Any dialog still showing is cancelled before the
		// edit screen opens, and any other option only clears the series type.
		BaseAdapter listAdapter = (BaseAdapter) ((ListView) parent).getAdapter();
		String selectedOption = (String) listAdapter.getItem(position);
		Dialog listDialog = mParentActivity.getDialog();
		if (selectedOption.equalsIgnoreCase(getResources().getString(R.string.transfer_edit_next_text))) {
			if (listDialog != null && listDialog.isShowing()) {
				listDialog.cancel();
			}
			mTransferDetail.setSeriesType(selectedOption);
			mParentActivity.displayTransferEdit(mTransferDetail, 5500);
		} else if (selectedOption.equalsIgnoreCase(getResources().getString(R.string.transfer_edit_series_text))) {
			if (listDialog != null && listDialog.isShowing()) {
				listDialog.cancel();
			}
			mTransferDetail.setSeriesType(selectedOption);
			mParentActivity.displayTransferEdit(mTransferDetail, 6600);
		} else {
			if (listDialog != null && listDialog.isShowing()) {
				listDialog.cancel();
			}
			mTransferDetail.setSeriesType("");
		}
	}

	/**
	 * The cancel flow runs in two steps. Picking "next" or "series" records the occurrence and
	 * opens a confirmation dialog, and only the confirmation answer sets isSubmitCancelRequest.
	 * Picking "next" or "series" clears it, so a new choice is always confirmed first.
	 */
	@Override
	public void userRequestType(String requestType) {
		if (requestType.equalsIgnoreCase(getString(R.string.transfer_cancel_next_text))) {
			mTransferOccurrence = OCCURRENCE_NEXT;
			isSubmitCancelRequest = false;
			String[] transfercancelTitle = { getResources().getString(R.string.transfer_external_recurring_cancelTitle_confirmation) };
			CustomUserConsentDialog.getInstance().displayUserConsentDialog(getActivity(), transfercancelTitle, null,
					getResources().getStringArray(R.array.transfer_external_recurring_cancel_confirmation_options), this, false);
		} else
		if (requestType.equalsIgnoreCase(getString(R.string.transfer_cancel_series_text))) {
			mTransferOccurrence = OCCURRENCE_ALL;
			isSubmitCancelRequest = false;
			String[] transfercancelTitle = { getResources().getString(R.string.transfer_external_recurring_cancelSeries_Title) };
			CustomUserConsentDialog.getInstance().displayUserConsentDialog(getActivity(), transfercancelTitle, null,
					getResources().getStringArray(R.array.transfer_external_recurring_cancelSeries_options), this, false);
		} else
		if (requestType.equalsIgnoreCase(getString(R.string.transfer_internal_non_recurring_yes_text))) {
			// A one-off confirmation needs no occurrence, so it is cleared before the submit
			// below.
			mTransferOccurrence = "";
			isSubmitCancelRequest = true;
		} else
		if (requestType.equalsIgnoreCase(getString(R.string.transfer_external_recurring_cancel_next))
				|| requestType.equalsIgnoreCase(getString(R.string.transfer_external_recurring_cancelSeries_yes_text))) {
			// The confirmation answers keep the occurrence chosen in the previous dialog, NEXT or
			// ALL.
			isSubmitCancelRequest = true;
		} else
		if (requestType.equalsIgnoreCase(getString(R.string.transfer_internal_non_recurring_no_tex))) {
			isSubmitCancelRequest = false;
			mTransferOccurrence = "";
		} else
		if(requestType.equalsIgnoreCase(getResources().getString(R.string.transfer_edit_next_text))){
			// Edit choices reach this listener too, from the dialogs opened by the edit button.
			// They clear the submit flag so no cancel is sent.
			isSubmitCancelRequest = false;
			mTransferDetail.setSeriesType(requestType);
			mParentActivity.displayTransferEdit(mTransferDetail, 5500);
		} else if(requestType.equalsIgnoreCase(getResources().getString(R.string.transfer_edit_series_text))){
			isSubmitCancelRequest = false;
			mTransferDetail.setSeriesType(requestType);
			mParentActivity.displayTransferEdit(mTransferDetail, 6600);
		} else if(requestType.equalsIgnoreCase(getResources().getString(R.string.transfer_cancel_dialog_button_text))){
			mTransferDetail.setSeriesType("");
		}

		// Submission happens here, after all branches, using the transfer id and the current
		// occurrence.
		if (isSubmitCancelRequest) {
			mParentActivity.submitTransferCancelRequest(mTransferDetail.getTransferId(), mTransferOccurrence);
		}
	}

	/**
	 * Must be called before the view is created, as populateTransferDetails reads it once there.
	 */
	public void setFromHistory(boolean isFromHistory) {
		this.isFromHistory = isFromHistory;
	}

	@Override
	public void onUpNavigation() {
		onUpOrBackPressed();
	}

	@Override
	public void onBackButtonPress() {
		onUpOrBackPressed();
	}
	
	private void onUpOrBackPressed() {
		// The current fragment is looked up before popping so its tag can still be checked
		// afterwards.
		Fragment currentFragment = mFragmentManager.findFragmentById(R.id.activity_fragment_container);
		mFragmentManager.popBackStack();
		LOGGER.d("currentFragment.getTag():: " + currentFragment.getTag());
		// The history title, the search item and its earlier expanded state are restored only when
		// this screen was added with the history tag.
		if (currentFragment.getTag().equalsIgnoreCase("ActivityTransferDetailsFromHistory")) {
			mParentActivity.getSupportActionBar().setTitle(getResources().getString(R.string.transfer_history_title));
			mSearchItem.setVisible(true);
			if (isSearchActionCollapsed) {
				MenuItemCompat.expandActionView(mSearchItem);
			}
		}
	}
}
