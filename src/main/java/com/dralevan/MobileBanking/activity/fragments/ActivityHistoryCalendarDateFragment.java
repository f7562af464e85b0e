/*
 * Shows the activity entries for one selected calendar day in a ListView. Callers pass in one list
 * per kind of entry through the setters, and must do so before the host activity is created.
 * onActivityCreated then does one of two things: it shows a message for a single empty kind, or it
 * merges every supplied list into listItems and binds the result to a SelectedDayListAdapter. A
 * tap on a row is routed by the row's runtime type. Transfers and deposits open detail fragments
 * in the activity_content container on the back stack. Bill payments and Payment2 rows go through
 * background detail tasks or a details activity.
 */
package com.dralevan.MobileBanking.activity.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dralevan.MobileBanking.activity.AllyBankUserActivity;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.activity.ActivityDetailsActivity;
import com.dralevan.MobileBanking.activity.adapters.SelectedDayListAdapter;
import com.dralevan.MobileBanking.activity.objects.DepositItem;
import com.dralevan.MobileBanking.rtp.AmountParser;

import java.util.ArrayList;
import java.util.List;

import app.banking.model.Payment2;
import app.account.support.Logger;
import app.auth3.AppSession;
import app.activity.task.PaymentDetailTask;
import app.activity.task.PopPaymentDetailTask;
import app.bank.data.BillPayment;
import app.bank.data.TransferDetails2;

public class ActivityHistoryCalendarDateFragment extends Fragment {

	private ListView historyListView;
	private FragmentManager fragmentManager;
	private List<TransferDetails2> transfers = null;
	private List<TransferDetails2> pendingTransfers = null;
	private List<DepositItem> deposits = null;
	private List<BillPayment> billPays = null;
	private List<Payment2> popMoneys = null;
	private List<Payment2> rtpPayments = null;
	/**
	 * Rows of mixed runtime types, in the order that buildHistoryItems appends them; the click
	 * handler tells them apart with instanceof.
	 */
	private List<Object> listItems = new ArrayList<Object>();
	private AllyBankUserActivity activity = null;
	/**
	 * Stays null if AppSession.getInstance throws in onActivityCreated, and is passed on to the
	 * detail tasks as it is.
	 */
	private AppSession appManager = null;
	private TextView emptyMessageTextView;

	@Override
	public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup parent, final Bundle savedInstance) {

		View layoutInflated = null;
		layoutInflated = layoutInflater.inflate(R.layout.activity_history_calendar_selected_date_list, parent, false);
		// These views are bound here because onActivityCreated, which runs after onCreateView,
		// uses them without a null check.
		historyListView = (ListView) layoutInflated.findViewById(R.id.activity_history_listview);
		emptyMessageTextView = (TextView) layoutInflated.findViewById(R.id.history_list_empty_message);
		return layoutInflated;
	}

	/**
	 * All six setters only store the reference, and they must be called before onActivityCreated;
	 * a later call does not change the list already built.
	 */
	public void setTransfers(List<TransferDetails2> transfers) {
		this.transfers = transfers;
	}

	public void setPendingTransfers(List<TransferDetails2> pendingTransfers) {
		this.pendingTransfers = pendingTransfers;
	}

	/**
	 * rtpPayments takes no part in choosing an empty message; it is only merged in
	 * buildHistoryItems.
	 */
	public void setRtpPayments(List<Payment2> paymentRequest) { this.rtpPayments = paymentRequest; }

	public void setDeposits(List<DepositItem> deposits) {
		this.deposits = deposits;
	}

	public void setPopMoneys(List<Payment2> popMoneys) {
		this.popMoneys = popMoneys;
	}

	public void setBillPays(List<BillPayment> billPays) {
		this.billPays = billPays;
	}

	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		activity = (AllyBankUserActivity) getActivity();
		// A failure here is ignored, and appManager keeps whatever value it had before.
		try {
			appManager = AppSession.getInstance();
		} catch (Exception errorInstantiatingManager) {
		}

		fragmentManager = getActivity().getSupportFragmentManager();

		// Each of the first four branches fires when its own list was supplied and is empty, and
		// at least one of the other three lists was not supplied. For example, pendingTransfers
		// empty and billPays null gives the transfer message. If all four lists are non-null, no
		// branch matches and the lists are merged below. When several branches could match, the
		// earlier one wins.
		if (pendingTransfers != null && pendingTransfers.size() == 0 && (billPays == null || popMoneys == null || deposits == null)) {

			emptyMessageTextView.setVisibility(View.VISIBLE);

			emptyMessageTextView.setText(getResources().getString(R.string.activity_history_no_transfer_history_selected_date));

			// The ListView shows this view in place of rows, because no adapter is set in this
			// branch.
			historyListView.setEmptyView(emptyMessageTextView);
		} else if (billPays != null && billPays.size() == 0 && (pendingTransfers == null || popMoneys == null || deposits == null)) {

			emptyMessageTextView.setVisibility(View.VISIBLE);

			emptyMessageTextView.setText(getResources().getString(R.string.activity_history_no_billpay_history_selected_date));

			historyListView.setEmptyView(emptyMessageTextView);
		} else if (popMoneys != null && popMoneys.size() == 0 && (pendingTransfers == null || billPays == null || deposits == null)) {

			emptyMessageTextView.setVisibility(View.VISIBLE);

			AmountParser.setStyledText(getResources().getString(R.string.activity_history_no_popmoney_history_selected_date), emptyMessageTextView);

			historyListView.setEmptyView(emptyMessageTextView);
		} else if (deposits != null && deposits.size() == 0 && (pendingTransfers == null || billPays == null || popMoneys == null)) {

			emptyMessageTextView.setVisibility(View.VISIBLE);

			emptyMessageTextView.setText(getResources().getString(R.string.activity_history_no_deposit_history_selected_date));

			historyListView.setEmptyView(emptyMessageTextView);
		} else {
			buildHistoryItems();

			// The deposit wording is used here even though the merged list can hold every kind.
			if (listItems.size() == 0) {

				emptyMessageTextView.setVisibility(View.VISIBLE);

				emptyMessageTextView.setText(getResources().getString(R.string.activity_history_no_deposit_history_selected_date));

				historyListView.setEmptyView(emptyMessageTextView);
			} else {

				SelectedDayListAdapter historyAdapter = new SelectedDayListAdapter(getActivity(), listItems);

				historyListView.setAdapter(historyAdapter);
			}
		}

		// Copies whatever text the message view holds at this point, including its layout text
		// when the list branch ran.
		emptyMessageTextView.setContentDescription(emptyMessageTextView.getText());

		// The listener is attached in every branch; in the empty branches there are no rows to
		// click.
		historyListView.setOnItemClickListener(this::onHistoryItemClick);
	}

	/**
	 * The order of the instanceof checks decides the route. Payment2 rows come from both popMoneys
	 * and rtpPayments, and the message fields decide between them further down.
	 */
	private void onHistoryItemClick (AdapterView adapterView, View view, int i, long l ) {

		Object itemClicked = adapterView.getAdapter().getItem(i);
		if (itemClicked != null) {
			if (itemClicked instanceof TransferDetails2) {
				// Transfer history
				activity.setSearchVisible(false);
				// Looked up before the add, so the fragment shown now is hidden rather than
				// replaced, and popping the back stack shows it again.
				Fragment activityHistoryTransfersCalendarFragment = fragmentManager.findFragmentById(R.id.activity_content);
				TransferDetailsFragment transferDetailsFragment = TransferDetailsFragment.newInstance(((TransferDetails2) itemClicked).getTransferId(), true);
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				fragmentTransaction.add(R.id.activity_content, transferDetailsFragment, "ActivityTransferDetailsFromHistory");
				if (activityHistoryTransfersCalendarFragment != null)
					fragmentTransaction.hide(activityHistoryTransfersCalendarFragment);
				fragmentTransaction.addToBackStack(null);
				fragmentTransaction.commit();
			} else if (itemClicked instanceof BillPayment) {
				// Billpay history
				activity.setSearchVisible(false);
				PaymentDetailTask paymentDetailTask = new PaymentDetailTask(fragmentManager, appManager, activity, R.id.activity_content, "ActivityBillPayDetailsFromHistory");
				paymentDetailTask.execute((BillPayment) itemClicked);

			} else if (itemClicked instanceof Payment2) {

				final Payment2 popMoneyTransaction = (Payment2) itemClicked;
				// A Payment2 with a non-empty subject, body and sent-to, and that is not
				// recurring, opens ActivityDetailsActivity as RTP_PAYMENT. Any other Payment2 is
				// loaded through PopPaymentDetailTask.
				if(popMoneyTransaction.getMessageSubject() != null && !popMoneyTransaction.getMessageSubject().equals("") &&
						popMoneyTransaction.getMessageBody() != null && !popMoneyTransaction.getMessageBody().equals("") && popMoneyTransaction.getMessageSentTo() != null && !popMoneyTransaction.getMessageSentTo().equals("") &&
						!popMoneyTransaction.isRecurring()) {
					Intent intent = new Intent(getActivity(), ActivityDetailsActivity.class);
					intent.putExtra("FROM_HISTORY", true);
					intent.putExtra("ACTIVITY_TYPE", ActivityDetailsActivity.ActivityType.RTP_PAYMENT);
					intent.putExtra("ACTIVITY_DETAILS", popMoneyTransaction);
					startActivity(intent);
				} else {
					// PopMoney history
					activity.setSearchVisible(false);
					PopPaymentDetailTask popPaymentDetailTask = new PopPaymentDetailTask(appManager, activity, "ActivityPopmoneyDetailsFromHistory");
					popPaymentDetailTask.execute(popMoneyTransaction);
				}
			} else if (itemClicked instanceof DepositItem) {

				final DepositItem depositLineItem = (DepositItem) itemClicked;

				Logger.debug("Activity-ActivityScheduledListFragment", "Deposit type transaction Object");
				// Unlike the transfer route, this leaves the current fragment visible and adds the
				// deposit details on top of it.
				ActivityDepositDetailFragment activityDepositDetailsFragment = new ActivityDepositDetailFragment();
				activityDepositDetailsFragment.setDepositDetails(depositLineItem);
				FragmentTransaction ft = fragmentManager.beginTransaction();
				ft.add(R.id.activity_content, activityDepositDetailsFragment, "ActivityDepositDetailsFromHistory");
				ft.addToBackStack(null);
				ft.commit();

			}
		}

	}

	/**
	 * Appends to listItems in this order: transfers, pending transfers, filtered deposits, bill
	 * pays, payment requests and PopMoney payments. Null and empty lists are skipped.
	 */
	private void buildHistoryItems()

	{
		/*
		 * Merging the Transfer list to List<Object>.
		 */
		if ((transfers != null) && (!transfers.isEmpty()))

		{
			listItems.addAll(transfers);
		}
		/*
		 * Merging the Pending Transfer list to List<Object>.
		 */
		if ((pendingTransfers != null) && (!pendingTransfers.isEmpty()))

		{
			listItems.addAll(pendingTransfers);
		}

		if ((deposits != null) && (!deposits.isEmpty())) {

			for (DepositItem depositLineItem : deposits) {

				// Keeps a deposit only when its status is non-null and is either blank after
				// trimming or matches the rejected or approved string, ignoring case. A status of
				// "  " passes. A null entry, a null status or any other status is dropped.
				if (depositLineItem != null && depositLineItem.getStatus() != null
						&& ((depositLineItem.getStatus()).trim().length() == 0
						|| (depositLineItem.getStatus()).equalsIgnoreCase(getResources().getString(R.string.deposit_rejected))
						|| (depositLineItem.getStatus()).equalsIgnoreCase(getResources().getString(R.string.deposit_approved)))) {

					listItems.add(depositLineItem);
				}

			}
		}

		/*
		 * Merging the Billpay list to List<Object>.
		 */

		if ((billPays != null) && (!billPays.isEmpty()))

		{
			listItems.addAll(billPays);
		}

		/*
		 * Merging the Payment Request List to List<Object>.
		 */
		if ((rtpPayments != null) && (!rtpPayments.isEmpty())) {
			listItems.addAll(rtpPayments);
		}

		/*
		 * Merging the PopMony list to List<Object>.
		 */

		if ((popMoneys != null) && (!popMoneys.isEmpty()))

		{
			listItems.addAll(popMoneys);
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// getView can already be null by onDestroy, and in that case unbinding is skipped.
		if (activity != null && getView() != null) {
			activity.unbindDrawables(getView());
		}

		// Every reference is cleared, listItems included, so no method in this class may run after
		// onDestroy.
		historyListView = null;
		transfers = null;
		pendingTransfers = null;
		deposits = null;
		billPays = null;
		popMoneys = null;
		rtpPayments = null;
		emptyMessageTextView = null;
		listItems = null;
		fragmentManager = null;
		activity = null;
		appManager = null;
	}

}
