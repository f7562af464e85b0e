/*
 * Sorts transfers, deposits, bill payments and Payment2 entries handed in by the setters into an
 * In Process group and a Scheduled group. It shows both groups fully expanded in an
 * ExpandableListView that swallows group taps. The setters must run before onActivityCreated,
 * which builds the groups and wires the list; the list view itself comes from onCreateView, which
 * runs earlier. Tapping a child opens a detail screen chosen by its type. The host is then asked
 * to refresh when it is an AllyBankUserActivity.
 */
package com.dralevan.MobileBanking.activity.fragments;

import app.account.support.Logger;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.activity.ActivityRefreshCallback;
import app.activity.task.PaymentDetailTask;
import app.activity.task.PopPaymentDetailTask;
import app.auth3.AppSession;
import app.bank.data.BillPayment;
import app.banking.model.Payment2;

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.activity.ActivityDetailsActivity;
import com.dralevan.MobileBanking.activity.AllyBankUserActivity;
import com.dralevan.MobileBanking.activity.adapters.ScheduledExpandableListAdapter;
import com.dralevan.MobileBanking.activity.objects.DepositItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.bank.data.TransferDetails2;

public class ActivityScheduledListFragment2 extends Fragment {
	private ExpandableListView listView;
	private List<TransferDetails2> inProcessTransfers = null;
	private List<TransferDetails2> scheduledTransfers = null;
	private List<DepositItem> deposits = null;
	private List<BillPayment> billPayments = null;
	private List<Payment2> scheduledPopMoneys = null;
	private List<Payment2> inProcessPopMoneys = null;

	/**
	 * Children of each group in insertion order: transfers, then deposits, then bill payments,
	 * then Payment2 entries; buildGroups appends to these lists and never clears them.
	 */
	private List<Object> inProcessItems = new ArrayList<Object>();
	private List<Object> scheduledItems = new ArrayList<Object>();
	/**
	 * Maps each title to its child list; onChildClicked and the adapter look children up by title.
	 */
	private HashMap<String, List<Object>> groupedItems;
	/**
	 * Holds "In Process" at index 0 and "Scheduled" at index 1 once buildGroups has run.
	 */
	private List<String> groupTitles;
	private FragmentManager fragmentManager;
	private BaseActivity activity;
	private AppSession serviceProvider;
	private ActivityRefreshCallback callbacks;

	/**
	 * Deposits only join In Process, and only when their status is "SUBMITTED" or matches
	 * deposit_approved, ignoring case. Bill payments are placed by status "IN PROCESS" or
	 * "SCHEDULED", and any other status is dropped. Transfer and Payment2 lists are taken whole.
	 */
	private void buildGroups() {
		if (inProcessTransfers != null && !inProcessTransfers.isEmpty()) {
			inProcessItems.addAll(inProcessTransfers);
		}
		if (scheduledTransfers != null && !scheduledTransfers.isEmpty()) {
			scheduledItems.addAll(scheduledTransfers);
		}
		if (deposits != null && !deposits.isEmpty()) {
			for (DepositItem item : deposits) {
				if (item.getStatus() != null
						&& (item.getStatus().equalsIgnoreCase("SUBMITTED")
						|| item.getStatus().equalsIgnoreCase(
								getResources().getString(
										R.string.deposit_approved)))) {
					inProcessItems.add(item);
				}
			}
		}
		if (billPayments != null && !billPayments.isEmpty()) {
			for (BillPayment item : billPayments) {
				if (item.getStatus().equalsIgnoreCase("IN PROCESS"))
					inProcessItems.add(item);
				else if (item.getStatus().equalsIgnoreCase("SCHEDULED"))
					scheduledItems.add(item);
			}
		}
		if (inProcessPopMoneys != null && !inProcessPopMoneys.isEmpty()) {
			inProcessItems.addAll(inProcessPopMoneys);
		}
		if (scheduledPopMoneys != null && !scheduledPopMoneys.isEmpty()) {
			scheduledItems.addAll(scheduledPopMoneys);
		}

		// In process
		int count = 0;
		// An empty group gets one TransferDetails2 of kind "Empty" whose source holds the message
		// to show; onChildClicked recognises this kind and makes the row inert.
		TransferDetails2 empty1 = new TransferDetails2();
		empty1.setTransferKind("Empty");
		empty1.setTransferSource(getResources().getString(
				R.string.activity_fragment_inprocess_empty));
		if (inProcessItems.isEmpty())
			inProcessItems.add(empty1);

		TransferDetails2 empty2 = new TransferDetails2();
		empty2.setTransferKind("Empty");
		empty2.setTransferSource(getResources().getString(
				R.string.activity_fragment_scheduled_empty));
		if (scheduledItems.isEmpty())
			scheduledItems.add(empty2);

		groupedItems = new HashMap<String, List<Object>>();
		groupTitles = new ArrayList<String>();
		// Both checks always pass because of the placeholders; count puts In Process at index 0
		// and then becomes 1, so Scheduled lands at index 1.
		if (inProcessItems.size() != 0) {
			groupTitles.add(count++, "In Process");
			groupedItems
					.put(groupTitles.get(0),
							inProcessItems);
		}
		if (scheduledItems.size() != 0) {
			groupTitles.add(count, "Scheduled");
			groupedItems
					.put(groupTitles.get(count),
							scheduledItems);
		}
	}

	/**
	 * Finds the child through its group title and index, then dispatches by type; every path
	 * returns true, so the click counts as handled.
	 */
	private boolean onChildClicked(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		Object child = groupedItems.get(
				groupTitles.get(groupPosition)).get(childPosition);

		Fragment fragmentToBackStack = null;

		if (child != null) {
			if (child instanceof TransferDetails2) {

				TransferDetails2 transferObj = (TransferDetails2) child;
				if (transferObj.getTransferKind() != null
						&& transferObj.getTransferKind().equalsIgnoreCase("Empty")) {
					// Placeholder row: made unclickable and consumed without opening anything or
					// triggering a refresh.
					v.setClickable(false);
					return true;
				}
				activity.setRefreshOnResume(false);

				fragmentToBackStack = fragmentManager.findFragmentById(R.id.activity_content);

				// The detail is added on top and the current fragment is only hidden, so its view
				// is kept; Back pops the transaction and shows the fragment again.
				TransferDetailsFragment detailsFragment = TransferDetailsFragment
						.newInstance(transferObj.getTransferId(), false);
				FragmentTransaction ft = fragmentManager
						.beginTransaction();
				ft.add(R.id.activity_content, detailsFragment,
						"ActivityTransferDetailsCalendar");
				if (fragmentToBackStack != null)
					ft.hide(fragmentToBackStack);
				ft.addToBackStack(null);
				ft.commit();
			} else if (child instanceof BillPayment) {
				BillPayment billPayment = (BillPayment) child;
				Logger.e("Activity-ActivityScheduledListFragment",
						"Scheduled Payment Object");
				activity.setRefreshOnResume(false);

				// serviceProvider may be null here if AppSession failed in onActivityCreated.
				PaymentDetailTask task = new PaymentDetailTask(fragmentManager,
						serviceProvider, activity, R.id.activity_content,
						"ActivityBillPayDetailsCalendar");
				task.execute(new BillPayment[] { billPayment });
			} else if (child instanceof Payment2) {
				// Takes the PopPaymentDetailTask path when the RTP transaction id, payment id or
				// status is null or empty, or isPopMoneyPayment is true. Example: all three set
				// but an empty status still goes to the task; only all three set with the flag
				// false opens ActivityDetailsActivity.
				Payment2 payment = (Payment2) child;
				// Pop money
				if (payment.getRtpTransactionId() == null
						|| payment.getRtpTransactionId().isEmpty()
						|| payment.getRtpPaymentId() == null
						|| payment.getRtpPaymentId().isEmpty()
						|| payment.getRtpStatus() == null
						|| payment.getRtpStatus().isEmpty()
						|| payment.isPopMoneyPayment()) {

					activity.setRefreshOnResume(false);

					PopPaymentDetailTask task = new PopPaymentDetailTask(
							serviceProvider,
							activity,
							"ActivityPopmoneyDetails");
					task.execute(new Payment2[] { payment });
				} else { // RTP
					Intent intent = new Intent(getActivity(),
							ActivityDetailsActivity.class);
					intent.putExtra("FROM_HISTORY", false);
					intent.putExtra("ACTIVITY_TYPE",
							ActivityDetailsActivity.ActivityType.RTP_PAYMENT);
					intent.putExtra("ACTIVITY_DETAILS", payment);
					// Started from the host, so the result with request code 1007 reaches the
					// host's onActivityResult.
					activity.startActivityForResult(intent, 1007);

				}
			} else if (child instanceof DepositItem) {
				DepositItem item = (DepositItem) child;
				// Unlike the transfer path, the current fragment is neither hidden nor told to
				// skip its refresh on resume.
				ActivityDepositDetailFragment detailFragment = new ActivityDepositDetailFragment();
				detailFragment.setDepositDetails(item);
				FragmentTransaction ft = fragmentManager.beginTransaction();
				ft.add(R.id.activity_content, detailFragment,
						"ActivityFragmentDepositDetail");
				ft.addToBackStack(null);
				ft.commit();
			}
			// Runs after any non-placeholder child, including types that none of the branches
			// above handle.
			if (callbacks != null) {
				callbacks.onRefresh();
			}
		}
		return true;
	}

	/**
	 * Returning true consumes group taps, so groups cannot be collapsed by touch.
	 */
	private static boolean onGroupClicked(ExpandableListView group,
			View groupView, int groupPosition, long id) {
		return true;
	}

	/**
	 * Setters only take effect when called before onActivityCreated, where buildGroups reads them.
	 */
	public void setInProcessTransfers(List<TransferDetails2> inProcessTransfers) {
		this.inProcessTransfers = inProcessTransfers;
	}

	public void setScheduledTransfers(List<TransferDetails2> scheduledTransfers) {
		this.scheduledTransfers = scheduledTransfers;
	}

	public void setInProcessPopMoneys(List<Payment2> inProcessPopMoneys) {
		this.inProcessPopMoneys = inProcessPopMoneys;
	}

	public void setDeposits(List<DepositItem> deposits) {
		this.deposits = deposits;
	}

	public void setScheduledPopMoneys(List<Payment2> scheduledPopMoneys) {
		this.scheduledPopMoneys = scheduledPopMoneys;
	}

	public void setBillPayments(List<BillPayment> paymentList) {
		billPayments = paymentList;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		try {
			// A failure here is swallowed, leaving serviceProvider null for the detail tasks.
			serviceProvider = AppSession.getInstance();
		} catch (Exception e) {
			// ignored
		}

		fragmentManager = getActivity().getSupportFragmentManager();
		activity = (BaseActivity) getActivity();
		// Must run before the adapter is built, since it creates groupTitles and groupedItems.
		buildGroups();

		ScheduledExpandableListAdapter listAdapter = new ScheduledExpandableListAdapter(
				getActivity(), groupTitles, groupedItems);

		listView.setCacheColorHint(0);
		listView.setGroupIndicator(null);
		listView.setScrollingCacheEnabled(false);
		listView.setSmoothScrollbarEnabled(true);
		listView.setAdapter(listAdapter);
		for (int i = 0; i < listAdapter.getGroupCount(); i++) {
			listView.expandGroup(i);
		}
		// Attached here rather than in onCreateView because the handler reads groupedItems, which
		// exists only after buildGroups.
		listView.setOnChildClickListener((parent, v, groupPosition,
				childPosition, id) -> onChildClicked(parent, v, groupPosition, childPosition, id));
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// For any other host, callbacks stays null and the refresh after a child tap is skipped.
		if (context instanceof AllyBankUserActivity) {
			callbacks = (AllyBankUserActivity) context;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(
				R.layout.activity_scheduled_calendar_selected_date_list,
				container, false);
		listView = (ExpandableListView) v
				.findViewById(R.id.activity_scheduled_listview);

		listView.setOnGroupClickListener((group, groupView, groupPosition, id) -> onGroupClicked(group, groupView, groupPosition, id));

		return v;
	}

	@Override
	public void onDestroyView() {
		if (activity != null && getView() != null) {
			activity.unbindDrawables(getView());
		}
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		listView = null;
		inProcessTransfers = null;
		scheduledTransfers = null;
		deposits = null;
		billPayments = null;
		scheduledPopMoneys = null;
		inProcessPopMoneys = null;
		inProcessItems = null;
		scheduledItems = null;
		groupedItems = null;
		groupTitles = null;
		fragmentManager = null;
		activity = null;
		serviceProvider = null;
		callbacks = null;
	}

}
