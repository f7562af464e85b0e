/*
 * Shows the activity items for one selected calendar date as an expandable list with two groups,
 * "In Process" and "Scheduled". The host passes the source lists in through the setters, which
 * must happen before onActivityCreated, because that is when combineData reads them. combineData
 * sorts transfers, deposits, bill payments and pop items into the two groups, adds a placeholder
 * row to any empty group, and builds the header list and the header-to-children map that the
 * adapter reads. Group clicks are consumed so the groups stay expanded. A child click opens a
 * detail screen chosen by the item's runtime type, either through a background fetch task or by
 * adding a detail fragment to the back stack.
 */
package com.dralevan.MobileBanking.activity.fragments;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.activity.adapters.ActivityFragmentScheduledListAdapter;
import com.dralevan.MobileBanking.activity.asynctasks.FetchPaymentDetailTask;
import com.dralevan.MobileBanking.activity.asynctasks.FetchTransferDetailTask;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.common.managers.AppManager;
import com.dralevan.common.objects.BaseTransfer;
import com.dralevan.common.objects.RDCTransactionDetail;
import com.dralevan.common.objects.ScheduledPayment;
import com.dralevan.common.objects.pop.PopActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityScheduledCalendarSelectedDateFragmentList extends Fragment {

	/** LOG_TAG constant log TAG name */
	private static String LOG_TAG = "Activity-ActivityScheduledListFragment";

	/** LOGGER AllyBankLogger initialization with LOG_TAG */
	private static final AllyBankLogger LOGGER = AllyBankLogger
			.getLogger(LOG_TAG);

	/** AppManager instance */
	private AppManager mAppManager;

	/** Fragment manager instance to replace fragments */
	private FragmentManager mFragmentManager;

	/** BaseActivity reference to be set with activity */
	private BaseActivity mBaseNavigationActivity;

	/**
	 * Source lists stay null until their setters are called; combineData treats a null list the
	 * same as an empty one and skips it.
	 */
	private List<BaseTransfer> mInProcessTransferHistory = null;
	private List<BaseTransfer> mInScheduledTransferHistory = null;
	private List<RDCTransactionDetail> mRDCTransactionDetails = null;
	private List<ScheduledPayment> mScheduledPayments = null;
	/**
	 * Pop items arrive already split into scheduled and in-process lists, and combineData copies
	 * them into the matching group without checking any status.
	 */
	private List<PopActivity> mscheduledPopActivity = null;
	private List<PopActivity> mInprocesspopActivity = null;

	public List<PopActivity> getScheduledPopActivity() {
		return mscheduledPopActivity;
	}

	public void setScheduledPopActivity(List<PopActivity> scheduledPopActivity) {
		this.mscheduledPopActivity = scheduledPopActivity;
	}

	public List<PopActivity> getInprocesspopActivity() {
		return mInprocesspopActivity;
	}

	public void setInprocesspopActivity(List<PopActivity> inprocesspopActivity) {
		this.mInprocesspopActivity = inprocesspopActivity;
	}

	public List<BaseTransfer> getInProcessTransferHistory() {
		return mInProcessTransferHistory;
	}

	public void setInProcessTransferHistory(
			List<BaseTransfer> inProcessTransferHistory) {
		this.mInProcessTransferHistory = inProcessTransferHistory;
	}

	public List<BaseTransfer> getInScheduledTransferHistory() {
		return mInScheduledTransferHistory;
	}

	public void setInScheduledTransferHistory(
			List<BaseTransfer> inScheduledTransferHistory) {
		this.mInScheduledTransferHistory = inScheduledTransferHistory;
	}

	public List<RDCTransactionDetail> getRDCTransactionDetails() {
		return mRDCTransactionDetails;
	}

	public void setRDCTransactionDetails(
			List<RDCTransactionDetail> rDCTransactionDetails) {
		this.mRDCTransactionDetails = rDCTransactionDetails;
	}

	public List<ScheduledPayment> getScheduledPayments() {
		return mScheduledPayments;
	}

	public void setScheduledPayments(List<ScheduledPayment> scheduledPayments) {
		this.mScheduledPayments = scheduledPayments;
	}

	/**
	 * mListDataHeader fixes the group order, and mListDataChild maps each header text to the child
	 * list shown under it; onChildClick looks children up through both.
	 */
	private ExpandableListView expListView;

	private HashMap<String, List<Object>> mListDataChild;
	private List<String> mListDataHeader;

	/* Place holder for In Process mCombinedDataInProcess. */
	private List<Object> mCombinedDataInProcess = new ArrayList<Object>();

	/* Place holder for Scheduled mCombinedDataScheduled. */
	private List<Object> mCombinedDataScheduled = new ArrayList<Object>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view to the
		// container itself.
		View rootView = inflater.inflate(
				R.layout.activity_scheduled_calendar_selected_date_list,
				container, false);
		expListView = (ExpandableListView) rootView
				.findViewById(R.id.activity_scheduled_listview);

		/* Group headers are not collapsible */
		expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {

				// Returning true consumes the click, so the default expand/collapse toggle never
				// runs; together with the expandGroup loop in onActivityCreated, every group stays
				// open.
				return true;
			}
		});

		return rootView;

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// If getInstance throws, the error is only logged and mAppManager stays null; that null is
		// then handed to the fetch tasks on child click.
		try {
			mAppManager = AppManager.getInstance();
		} catch (Exception e) {
			LOGGER.e(getResources().getString(
					R.string.exception_appmanager_instance)
					+ " :: " + e.getMessage());
		}

		mFragmentManager = getActivity().getSupportFragmentManager();
		// The host activity must be a BaseActivity, or this cast throws ClassCastException.
		mBaseNavigationActivity = (BaseActivity) getActivity();

		// Must run before the adapter is built, since it creates mListDataHeader and
		// mListDataChild; without it the adapter would receive nulls.
		combineData();

		final ActivityFragmentScheduledListAdapter scheduledListAdapter = new ActivityFragmentScheduledListAdapter(
				getActivity(), mListDataHeader, mListDataChild);

		// A cache colour hint of 0 is transparent, so scrolling does not paint a solid background
		// behind the rows.
		expListView.setCacheColorHint(0);
		expListView.setGroupIndicator(null);
		expListView.setScrollingCacheEnabled(false);
		expListView.setSmoothScrollbarEnabled(true);
		expListView.setAdapter(scheduledListAdapter);

		// Expands every group once. Since group clicks are consumed, the groups then stay
		// expanded.
		for (int j = 0; j < scheduledListAdapter.getGroupCount(); j++)
			expListView.expandGroup(j);

		expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View view,
					int groupPosition, int childPosition, long id) {

				// The child is found by header text, then index. For example, groupPosition 1
				// resolves to "Scheduled", and childPosition 0 is the first item in
				// mCombinedDataScheduled.
				Object lObject = mListDataChild.get(
						mListDataHeader.get(groupPosition)).get(childPosition);

				if (lObject != null) {

					if (lObject instanceof BaseTransfer) {
						// Placeholder rows are BaseTransfer objects typed "Empty" (compared
						// case-insensitively), so tapping them only marks the row unclickable and
						// fetches nothing.
						if (((BaseTransfer) lObject).getType() != null
								&& ((BaseTransfer) lObject).getType()
										.equalsIgnoreCase("Empty")) {
							view.setClickable(false);
						} else {

							// The progress dialog is shown before the task starts. The container
							// id and tag passed to the task tell it where to place the details
							// fragment.
							mBaseNavigationActivity.startProgressDialog(false);
							FetchTransferDetailTask fetchTransferDetails = new FetchTransferDetailTask(
									mFragmentManager, mAppManager,
									mBaseNavigationActivity,
									R.id.activity_fragment_container,
									"ActivityTransferDetailsCalendar");
							fetchTransferDetails
									.execute((BaseTransfer) lObject);
						}

					}

					else if (lObject instanceof ScheduledPayment) {
						ScheduledPayment lScheduledPaymentObj = (ScheduledPayment) lObject;
						LOGGER.d("Scheduled Payment Object");
						mBaseNavigationActivity.startProgressDialog(false);
						// Bill payments follow the same pattern as transfers, but use the payment
						// task and the "ActivityBillPayDetailsCalendar" tag.
						FetchPaymentDetailTask fetchpaymentDetail = new FetchPaymentDetailTask(
								mFragmentManager, mAppManager,
								mBaseNavigationActivity,
								R.id.activity_fragment_container,
								"ActivityBillPayDetailsCalendar");
						fetchpaymentDetail.execute(lScheduledPaymentObj);

					}

					else if (lObject instanceof PopActivity) {

						/*
						 * scheduled popmoney details fragment transaction
						 */
						ActivityPopmoneyDetailsFragment popmoneyDetailsFragment = new ActivityPopmoneyDetailsFragment();
						popmoneyDetailsFragment
								.setPopActivity((PopActivity) lObject);
						FragmentTransaction fragmentTransaction = mFragmentManager
								.beginTransaction();
						// add rather than replace keeps this list under the details fragment, and
						// addToBackStack(null) lets Back pop the details and reveal the list
						// again.
						fragmentTransaction.add(
								R.id.activity_fragment_container,
								popmoneyDetailsFragment,
								"ActivityPopmoneyDetails");
						fragmentTransaction.addToBackStack(null);
						fragmentTransaction.commit();

					}

					else if (lObject instanceof RDCTransactionDetail) {
						RDCTransactionDetail lRDCTransactionDetailObj = (RDCTransactionDetail) lObject;
						// Deposit details need no fetch; the selected RDCTransactionDetail is
						// handed straight to the fragment, which is pushed the same way as the pop
						// details.
						ActivityDepositDetailFragment lDepositDetailFragment = new ActivityDepositDetailFragment();
						lDepositDetailFragment
								.setTransactionDetail(lRDCTransactionDetailObj);
						FragmentTransaction fragmentTransaction = mFragmentManager
								.beginTransaction();
						fragmentTransaction.add(
								R.id.activity_fragment_container,
								lDepositDetailFragment,
								"ActivityFragmentDepositDetail");
						fragmentTransaction.addToBackStack(null);
						fragmentTransaction.commit();
					}

				}

				// Always consumed, including for null children and for types that match none of
				// the branches.
				return true;
			}
		});
	}

	/**
	 * Splits every source item into the in-process or scheduled list, guarantees that each list
	 * has at least one row, and then builds the header list and the child map.
	 */
	public void combineData() {

		/* Group headings */
		String mInProcessHeading = "In Process";
		String mSchedulaedHeading = "Scheduled";

		if (mInProcessTransferHistory != null
				&& !mInProcessTransferHistory.isEmpty()) {
			/* checking whether in process transfer history is empty or not */
			for (BaseTransfer eachTransfer : mInProcessTransferHistory) {

				mCombinedDataInProcess.add(eachTransfer);

			}
		}

		if (mInScheduledTransferHistory != null
				&& !mInScheduledTransferHistory.isEmpty()) {

			/* checking whether scheduled transfer history is empty or not */

			for (BaseTransfer eachtTransfer : mInScheduledTransferHistory) {

				mCombinedDataScheduled.add(eachtTransfer);

			}
		}

		if (mRDCTransactionDetails != null && !mRDCTransactionDetails.isEmpty()) {
			for (RDCTransactionDetail eachRdcTransactionDetail : mRDCTransactionDetails) {
				// Deposits only ever go to In Process, and only when their status equals
				// "SUBMITTED" or the deposit_approved string, ignoring case. Deposits with any
				// other or null status are left out.
				if (eachRdcTransactionDetail.getDepositStatus() != null
						&& (eachRdcTransactionDetail.getDepositStatus()
								.equalsIgnoreCase("SUBMITTED")
						|| eachRdcTransactionDetail.getDepositStatus()
								.equalsIgnoreCase(
										getResources().getString(
												R.string.deposit_approved)))) {
					mCombinedDataInProcess.add(eachRdcTransactionDetail);
				}
			}
		}

		if (mScheduledPayments != null && !mScheduledPayments.isEmpty()) {

			/* checking whether scheduled payments list is empty or not */

			for (ScheduledPayment eachScheduledPayment : mScheduledPayments) {
				// Payments whose status is neither "IN PROCESS" nor "SCHEDULED" (ignoring case)
				// are left out of both groups.
				if (eachScheduledPayment.getStatus().equalsIgnoreCase(
						"IN PROCESS")) {
					mCombinedDataInProcess.add(eachScheduledPayment);
				} else if (eachScheduledPayment.getStatus().equalsIgnoreCase(
						"SCHEDULED")) {
					mCombinedDataScheduled.add(eachScheduledPayment);
				}
			}
		}

		// Add popmoney data

		if (mInprocesspopActivity != null && !mInprocesspopActivity.isEmpty()) {
			mCombinedDataInProcess.addAll(mInprocesspopActivity);
		}

		if (mscheduledPopActivity != null && !mscheduledPopActivity.isEmpty()) {
			mCombinedDataScheduled.addAll(mscheduledPopActivity);
		}
		// Adding empty object to in process list for empty messages

		BaseTransfer inProcessEmpty = new BaseTransfer();
		inProcessEmpty.setType("Empty");
		inProcessEmpty.setClassification(getResources().getString(
				R.string.activity_fragment_inprocess_empty));
		// Only an empty group gets the placeholder, so a group that has real items never shows the
		// message.
		if (mCombinedDataInProcess.isEmpty()
				&& mCombinedDataInProcess.size() == 0) {
			mCombinedDataInProcess.add(inProcessEmpty);
		}

		// Adding empty object to scheduled list for empty messages

		BaseTransfer scheduledEmpty = new BaseTransfer();
		scheduledEmpty.setType("Empty");
		scheduledEmpty.setClassification(getResources().getString(
				R.string.activity_fragment_scheduled_empty));
		if (mCombinedDataScheduled.isEmpty()
				&& mCombinedDataScheduled.size() == 0) {
			mCombinedDataScheduled.add(scheduledEmpty);

		}

		// i is the index of the next header. Both combined lists are non-empty by this point, so
		// both headers are always added: "In Process" at position 0 and "Scheduled" at position 1.
		int i = 0;
		mListDataChild = new HashMap<String, List<Object>>();
		mListDataHeader = new ArrayList<String>();

		if (mCombinedDataInProcess.size() != 0) {
			mListDataHeader.add(mInProcessHeading);
			// The map stores the list itself, so the adapter and onChildClick read the same
			// objects that combineData filled.
			mListDataChild.put(mListDataHeader.get(i), mCombinedDataInProcess);
			i++;
		}
		if (mCombinedDataScheduled.size() != 0) {
			mListDataHeader.add(mSchedulaedHeading);
			mListDataChild.put(mListDataHeader.get(i), mCombinedDataScheduled);
		}

	}

}
