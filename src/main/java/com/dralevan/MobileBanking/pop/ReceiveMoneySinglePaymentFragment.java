/*
 * Shows one incoming pending payment and lets the user accept it into a deposit account.
 * onCreateView binds the views and fills them from the pending payment that the host
 * PopMoneyActivity holds. onResume loads the accounts and, when exactly one is not suspended,
 * selects it and enables Accept. Accept counts the pending payments on a worker thread, then shows
 * a Yes/No list dialog on the UI thread whose wording depends on that count. The answer, the
 * pending payment list and the selected account are handed to the activity's receive-money
 * listener, which also opens the note, account-picking and confirmation screens.
 */
package com.dralevan.MobileBanking.pop;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;
import com.dralevan.common.managers.AccountsManager;
import com.dralevan.common.managers.AppManager;
import com.dralevan.common.managers.POPManager;
import com.dralevan.common.objects.pop.AutoDepositResponse;
import com.dralevan.common.objects.pop.PopAccount;
import com.dralevan.common.objects.pop.PopPendingPayment;
import com.dralevan.common.objects.pop.PopReceivePaymentResponse;
import com.dralevan.common.sitecatalyst.SiteCatalyst;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class ReceiveMoneySinglePaymentFragment extends Fragment implements  OnClickListener{
	
	/**
	 * Deposit target; set by the single-account auto-selection or through setSelectedAccount, and
	 * passed to every receivePayment call.
	 */
	private PopAccount selectedAccount;
	private PopMoneyReceiveMoneyListener mReceiveMoneyFragmentListener;
	/**
	 * Filled in onResume and scanned by isSingleValidPopAccount on resume and on each tap of the
	 * deposit-account row.
	 */
	private ArrayList<PopAccount> mPopAccounts;
	private POPManager popManager;
	private RelativeLayout mToAccountContainer;
	private RelativeLayout mReceiveMoneyNoteContainer;
	private ArrayList<PopPendingPayment> mPopPendingPayment;
	private Button mAcceptButton;
	private PopMoneyActivity popActivity;
	private TextView mToHeader;
	private TextView mtextViewFromAccount;
	private TextView mtextViewFromAccountHolderName;
	private TextView mtextView_pop_auto_deposit;
	private TextView mtextViewReceivedAmount;
	private TextView mtextViewReceiveMoneyNote;
	private TextView mtextViewReceiveAmountExpiry;
	private TextView mtextViewDepositAccountNickname;
	private TextView mtextViewDepositAccountBalance;
	
	private ArrayList<PopPendingPayment> pendingPayment;
	
	private String paymentCount;
	private boolean autoDepositFlag = false;
	private boolean receivePaymentsFlag = false;
	private boolean depositanotherPaymentFlag = false;
	private int index = 0;
	/**
	 * Payment shown on screen, taken from the host activity in onCreateView; both note click
	 * handlers read its subject and body.
	 */
	private PopPendingPayment lPendingPaymentObject;
	/**
	 * Keeps the inflated root; onCreateView declares a local of the same name and copies it here
	 * just before returning.
	 */
	private View view = null;
	private HashMap<String,Object>contextData;
	private boolean hasPOPStarted = false;
	private Button mActivity;

	@Override
	public void onHiddenChanged(boolean hidden){
		// Runs only when the fragment is shown again, so the activity records this screen's index
		// and rebuilds its options menu for it.
		if(!hidden){
			if(null!=popActivity){
				popActivity.currentFragmentIndex = 35;
				popActivity.supportInvalidateOptionsMenu();
			}
		}
		super.onHiddenChanged(hidden);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The cast requires the host to be a PopMoneyActivity.
		popActivity = (PopMoneyActivity)getActivity();
		popActivity.getSupportActionBar().setTitle(getResources().getString(R.string.pop_receive_single_payment_header));
		popActivity.mDrawerToggle.setDrawerIndicatorEnabled(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(
						R.layout.popmoney_receive_money_get_money_details,
						container, false);
		
		// Must run before the listeners below are attached, because the view fields are null until
		// it binds them.
		initialiseViews(view);
		mToAccountContainer.setOnClickListener(this);
		mAcceptButton.setOnClickListener(this);
		// The note row and the note text open the same note screen with the payment's subject and
		// body.
		mReceiveMoneyNoteContainer.setOnClickListener(new OnClickListener() {
			public void onClick(final View v) {
				((PopMoneyActivity)getActivity()).mpopMoneyReceiveMoneyListener.loadReceiveMoneyNoteFragment(lPendingPaymentObject.getMessageSubject(),lPendingPaymentObject.getMessageBody());
			}
		});
		mtextViewReceiveMoneyNote.setOnClickListener(new OnClickListener() {
			public void onClick(final View v) {
				((PopMoneyActivity)getActivity()).mpopMoneyReceiveMoneyListener.loadReceiveMoneyNoteFragment(lPendingPaymentObject.getMessageSubject(),lPendingPaymentObject.getMessageBody());
			}
		});
		// Any exception in this block is printed and the inflated view is still returned, possibly
		// only partly filled.
		try{
			popManager = AppManager.getInstance().getPopManager();
			AccountsManager accountManager = AppManager.getInstance().getAccountsManager();
			lPendingPaymentObject = ((PopMoneyActivity)getActivity()).getSelectedCurrentPendingPayment();
			setDataView();
			paymentCount = accountManager.getPopPendingPaymentCount();
			// The list stored here is separate from the one receivePayment gets, which is re-read
			// from POPManager when the user answers.
			setmPopPendingPayment(popManager.getCurrentPendigPaymnets());
			mtextViewReceivedAmount.setText(lPendingPaymentObject.getAmountString());
		}catch (Exception e) {
			e.printStackTrace();
		}
		this.view = view;
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			// On failure the stack trace is printed and the account list keeps its previous value.
			this.mPopAccounts = AppManager
					.getInstance().getPopManager().getAccounts();
		} catch (Exception e) {
			e.printStackTrace();
		}
		isSingleValidPopAccount();
		// A fresh map is passed to both analytics calls below, so each resume sends its own
		// context data.
		this.contextData = new HashMap<String, Object>();
		SiteCatalyst.getInstance().setSiteCatalystEvent(this.popActivity.getString(
                R.string.eventname_start_transaction),
                this.popActivity.getString(R.string.eventvalue_popmoney_get_money),
                contextData);
		SiteCatalyst.getInstance().setSiteCatalystPageNameAndSendwithEvents(getString(R.string.viewname_single_page_landing),
                getString(R.string.sitesection_popmoney), getString(R.string.subchannel_get_money), contextData);
	}

	/**
	 * Keeps accounts whose vendor status is not SUSPENDED, ignoring case. Example: one ACTIVE and
	 * one SUSPENDED account leaves one, which is selected and Accept enabled, and the method
	 * returns true. Zero or two or more usable accounts return false and leave the current
	 * selection as it is.
	 */
	private boolean isSingleValidPopAccount() {
		boolean lReturn = true;
		ArrayList<PopAccount> checks = new ArrayList<PopAccount>();
		for (PopAccount account : this.mPopAccounts) {
			if (!account.getVendorAccountStatus().equalsIgnoreCase("SUSPENDED")) {
				checks.add(account);
			}
		}
		if (checks.size() == 1) {
			PopAccount selectedAccount = checks.get(0);
			this.setSelectedAccount(selectedAccount);
			this.updateToField(true);
		} else {
			lReturn = false;
		}
		return lReturn;
	}
	private void setDataView() {
		// When no pending payment is held, nothing is filled in here.
		if (lPendingPaymentObject != null) {
			mtextViewFromAccountHolderName.setText(lPendingPaymentObject
					.getAccountName().toString());
			mtextViewReceivedAmount.setText(lPendingPaymentObject
					.getAmountString().toString());
			mtextViewReceiveMoneyNote.setText(lPendingPaymentObject
					.getMessageSubject().toString());
			Log.e("check value ",
							lPendingPaymentObject
									.getExpiresInFormatted()
									.toString()
									.toLowerCase()
							+ " ("
							+ formatDate(lPendingPaymentObject
									.getExpirationDate()) + ")");
			// The expiry line is the lowercased expires-in text followed by the reformatted
			// expiration date in parentheses.
			mtextViewReceiveAmountExpiry
					.setText(lPendingPaymentObject.getExpiresInFormatted()
							.toLowerCase()
							+ " ("
							+ formatDate(lPendingPaymentObject
									.getExpirationDate()) + ")");
			// The nickname line stays hidden until updateToField shows it for a chosen account.
			mtextViewDepositAccountNickname.setVisibility(View.GONE);
		}
	}

	/**
	 * Every id looked up here must exist in the inflated layout, or the later setText and listener
	 * calls have no view to act on.
	 */
	private void initialiseViews(View view) {
		mtextViewFromAccountHolderName = (TextView) view.findViewById(R.id.textView_from_accountholder_name);
		mtextViewReceivedAmount = (TextView) view.findViewById(R.id.textView_received_amount);
		mtextViewReceiveAmountExpiry = (TextView) view.findViewById(R.id.textView_receive_amount_expiry);
		mtextViewReceiveMoneyNote = (TextView) view.findViewById(R.id.textView_receive_money_note);
		mtextViewDepositAccountNickname = (TextView) view.findViewById(R.id.textView_depositaccount_nickname); 
		mtextViewDepositAccountBalance = (TextView) view.findViewById(R.id.textView_depositaccount_balance);
		mAcceptButton = (Button) view.findViewById(R.id.button_accept);
		mToAccountContainer = (RelativeLayout) view.findViewById(R.id.id_receive_to_person_rl);
		mReceiveMoneyNoteContainer = (RelativeLayout) view
				.findViewById(R.id.id_receive_money_note_rl);
		mToHeader = (TextView) view.findViewById(R.id.textView_depositaccount_to);
	}

	public void setmPopPendingPayment(ArrayList<PopPendingPayment> mPopPendingPayment) {
		this.mPopPendingPayment = mPopPendingPayment;
	}

	public PopAccount getSelectedAccount() {
		return selectedAccount;
	}

	public void setSelectedAccount(PopAccount selectedAccount) {
		this.selectedAccount = selectedAccount;
	}

	/**
	 * With a null account nothing changes, so Accept keeps its earlier state. Otherwise the To
	 * header is replaced by the nickname joined directly to the masked number, plus the balance,
	 * and Accept follows showbutton.
	 */
	public void updateToField(boolean showbutton) {
		selectedAccount = getSelectedAccount();
		if (selectedAccount != null) {
			mToHeader.setVisibility(View.GONE);
			mtextViewDepositAccountNickname.setVisibility(View.VISIBLE);
			mtextViewDepositAccountNickname.setText(selectedAccount.getNickName()+selectedAccount.getMaskedAccountNumber());
			mtextViewDepositAccountBalance.setText("Available Balance "+selectedAccount.getAvailableBalance());
			showAcceptButton(showbutton);
		}
	}

	public PopMoneyReceiveMoneyListener getmReceiveMoneyFragmentListener() {
		return mReceiveMoneyFragmentListener;
	}

	public void setmReceiveMoneyFragmentListener(
			PopMoneyReceiveMoneyListener mReceiveMoneyFragmentListener) {
		this.mReceiveMoneyFragmentListener = mReceiveMoneyFragmentListener;
	}

	@Override
	public void onClick(View view) {

		int id = view.getId();

		switch (id) {
		case R.id.id_receive_to_person_rl:

			// With exactly one usable account the check itself re-selects it and nothing else
			// opens; otherwise the listener's loadAmountFragment screen opens.
			if (!isSingleValidPopAccount()) {
				popActivity.mpopMoneyReceiveMoneyListener.loadAmountFragment();
			}

			break;

		case R.id.button_accept:
			// Accept shows the count-based prompt directly, not the auto-deposit check in
			// ShowAutoDepositDialogTask.
			showAutoDepositDialog();
			break;

		default:
			break;
		}

	}

	public void showAcceptButton(boolean showbutton) {
		if (showbutton) {
			mAcceptButton.setEnabled(true);
		} else {
			mAcceptButton.setEnabled(false);
		}
	}
	public void setPendingPaymentObjectIndex(final int aIndex){
		index = aIndex;
	}
	
	private void showAutoDepositDialog() {
		// Fetch the pending payment count off the UI thread, then prompt on the UI thread
		final Thread lCountThread = new Thread(new Runnable() {

			// A field of the Runnable, not a local, so the inner UI Runnable can read the value
			// the worker thread assigns.
			int lCount = 0;

			@Override
			public void run() {
				try {
					lCount = popManager.getPendingPaymentCount();

					// The count is fetched off the UI thread, but the dialog must be built on it,
					// hence runOnUiThread.
					getActivity().runOnUiThread(new Runnable() {

						@Override
						public void run() {
							// A count of 1 uses the single-payment wording and more than 1 the
							// multi-payment wording. A count of 0, or any exception, shows no
							// dialog.
							if (lCount == 1) {	
								displayDepositDialog(getActivity().getResources().getString(
										R.string.popmoney_receivemoney_accept_dialog));
							} else if (lCount > 1) {
								displayDepositDialog(getActivity().getResources().getString(
										R.string.popmoney_receivemoney_accept_dialog1));
								
							}
						}
					});
				} catch (Exception e) {
				}
			}
		});

		lCountThread.start();
	}
	
	/**
	 * Opens the confirmation screen, then logs the first response's account name and payment ID,
	 * so the list must hold at least one entry.
	 */
	public void showConfirmation(ArrayList<PopReceivePaymentResponse> confirmationArray){
		((PopMoneyActivity)getActivity()).mpopMoneyReceiveMoneyListener.loadReceiveMoneyConfirmationScreenFragment();
		Log.d("showConfirmation", "showConfirmation " + String.format("%s %s", confirmationArray.get(0).getAccountName(),confirmationArray.get(0).getPaymentID()));
	}
	
	/**
	 * Asks the server for the auto-deposit setting in the background and acts on it on the UI
	 * thread.
	 */
	public class ShowAutoDepositDialogTask extends
	AsyncTask<Void, Void, Boolean> {
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
	}

	@Override
	protected Boolean doInBackground(Void...params) {
		popManager.getAutoDeposit();
		AutoDepositResponse autoDepositResponse = popManager
				.getAutoDepositResponse();
		// True only when the flag reads Y in any case; every other value means auto-deposit is
		// off.
		Boolean autoDepositFlag = autoDepositResponse
				.getAutoDepositFlag().equalsIgnoreCase("Y");
		return autoDepositFlag;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		// With auto-deposit on, the payments go straight to receivePayment with false and no
		// prompt; with it off, the same count-based prompt as showAutoDepositDialog is shown.
		if (result) { //auto deposit on
			((PopMoneyActivity)getActivity()).mpopMoneyReceiveMoneyListener.receivePayment(
					popManager.getCurrentPendigPaymnets(), selectedAccount, false);
		} else { //auto deposit off
			final Thread lCountThread = new Thread(new Runnable() {

				int lCount = 0;

				@Override
				public void run() {
					try {
						lCount = popManager.getPendingPaymentCount();

						getActivity().runOnUiThread(new Runnable() {

							@Override
							public void run() {
								if (lCount == 1) {
									displayDepositDialog(getActivity().getResources().getString(
										R.string.popmoney_receivemoney_accept_dialog));
								} else if (lCount > 1) {
									displayDepositDialog(getActivity().getResources().getString(
										R.string.popmoney_receivemoney_accept_dialog1));
								}
							}
						});
					} catch (Exception e) {
					}
				}
			});

			lCountThread.start();
		}
	  }
	}	
	
	/**
	 * Yes is listed first and No second; itemClickListener matches the chosen text against these
	 * same two strings.
	 */
	private void displayDepositDialog(final String aMessage) {
		String[] menuContentString = {getActivity().getResources().getString(R.string.popmoney_receivemoney_accept_dialog_yes),
				getActivity().getResources().getString(R.string.popmoney_receivemoney_accept_dialog_no)};

		((BaseActivity) getActivity()).displayListDialog(true, aMessage, null,
				menuContentString, itemClickListener,false);

		// The dialog message is sent as the analytics page name with this class's canonical name
		// as the section, together with a display-information event built without context data.
		SiteCatalyst
				.getInstance()
				.setSiteCatalystPageNameAndSendwithEvents(
						aMessage,
						getClass().getCanonicalName(),
						getString(R.string.subchannel_get_money),
						SiteCatalyst
								.getInstance()
								.setSiteCatalystEvent(
										getString(R.string.eventname_display_information),
										getString(R.string.popmoney_receivemoney_accept_dialog_yes), null));
	}
	
	/**
	 * Reads the chosen option's text from the list adapter, so it works through whatever position
	 * the option ends up at.
	 */
	public OnItemClickListener itemClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long arg3) {
			BaseAdapter listadaper = (BaseAdapter) ((ListView) parent)
					.getAdapter();

			String selectedOption = (String) listadaper.getItem(position);

			// Labels compare ignoring case. Yes sends true and No sends false as the third
			// receivePayment argument; any other text sends nothing.
			if (selectedOption.equalsIgnoreCase(getActivity().getResources().getString(
					R.string.popmoney_receivemoney_accept_dialog_yes))) {
				((PopMoneyActivity)getActivity()).mpopMoneyReceiveMoneyListener.receivePayment(
				popManager.getCurrentPendigPaymnets(), selectedAccount, true);
			} else if (selectedOption.equalsIgnoreCase(getActivity().getResources().getString(
					R.string.popmoney_receivemoney_accept_dialog_no))) {
				
				((PopMoneyActivity)getActivity()).mpopMoneyReceiveMoneyListener.receivePayment(
						popManager.getCurrentPendigPaymnets(), selectedAccount, false);
			}

			// The list dialog belongs to the activity, so it is fetched from it and dismissed only
			// if still showing.
			Dialog listDialog = ((BaseActivity) getActivity()).getListDialog();

			if (listDialog != null && listDialog.isShowing()) {

				listDialog.dismiss();
			}
		}
	};
	/**
	 * Reads a date in MM/dd/yy form and rewrites it as the full month name, two-digit day and
	 * four-digit year.
	 */
	private String formatDate(String aDate) {
		// Both formatters are made on each call, so no instance is shared between calls.
		SimpleDateFormat lFormatStringToDate = new SimpleDateFormat("MM/dd/yy");
		SimpleDateFormat lFormattedDate = new SimpleDateFormat("MMMM dd, yyyy");
		Date date = null;
		try {
			date = lFormatStringToDate.parse(aDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return lFormattedDate.format(date);
	}
}
