/*
 * Shows one account's balances, a sliding drawer of detail fields that depend on the account type,
 * and a filterable list of the account's combined transactions. The host activity sets the account
 * through setCurrentAccount before onActivityCreated runs the three setup steps;
 * refreshAccountDetailsFragment reruns the same steps on the UI thread for a given account.
 * Tapping a transaction shows a progress dialog, registers this fragment as the accounts manager
 * listener and starts two background tasks; the manager's receivedTransactionDetail callback then
 * swaps in the transaction detail fragment. Expanding the search menu item swaps in the
 * transaction history container instead, and back or up navigation either finishes the activity or
 * logs out, depending on the internal account count.
 */
package com.dralevan.MobileBanking.accounts;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.accounts.adapters.AccountDetailsCustomListAdapter;
import com.dralevan.MobileBanking.accounts.utilities.AccountDetailsActivityNavigationListener;
import com.dralevan.MobileBanking.activity.AllyBankUserActivity;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.common.managers.AccountsManager;
import com.dralevan.common.managers.AppManager;
import com.dralevan.common.objects.APIError;
import com.dralevan.common.objects.APIResponse;
import com.dralevan.common.objects.Account;
import com.dralevan.common.objects.CMGAccountDetail;
import com.dralevan.common.objects.CheckingAccountDetail;
import com.dralevan.common.objects.SavingsAccountDetail;
import com.dralevan.common.objects.TransactionDetail;
import com.dralevan.common.objects.TransactionImages;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * AccountDetailsFragment
 *
 * This class To show the Account Details and Account History based on the type
 *
 */
@SuppressLint("NewApi")
public class AccountDetailsFragment extends Fragment implements AccountsManager.AccountsManagerListener, MenuItem.OnActionExpandListener,
																AccountDetailsActivityNavigationListener {

	/**
	 * Tag passed once to the logger factory when the class loads; changing it later would not
	 * rename the shared logger.
	 */
	private static String LOG_TAG = "AccountDetails-AccountDetailsFragment";

	/** A shared logging instance to be used for application logs */
	private final static AllyBankLogger LOGGER = AllyBankLogger.getLogger(LOG_TAG);

	/**
	 * Host activity cast in onCreateView; the click listener, background tasks and manager
	 * callbacks all go through it, so the fragment only works inside an AccountDetailsActivity.
	 */
	private AccountDetailsActivity mAccountDetailsActivity;

    /**
     * InternalAccounts AccountDetailsFragment variables
     */

	private Account mCurrentAccount;
	/**
	 * The drawer shows or hides the four content layouts below when it opens or closes.
	 */
	private SlidingDrawer mSlidingDrawer;
	private LinearLayout mAccountDetails_DrawerContent_RelativeLayoutOne;
	private LinearLayout mAccountDetails_DrawerContent_RelativeLayoutTwo;
	private LinearLayout mAccountDetails_DrawerContent_RelativeLayoutThree;
	private LinearLayout mAccountDetails_DrawerContent_RelativeLayoutFour;
	private ListView mTransactionListView;
	private AccountDetailsCustomListAdapter mAccountHistoryAdapter;
	/**
	 * These label and value pairs are shared by every account type: the type-specific setters
	 * rewrite the labels and hide the rows a type does not use.
	 */
	private TextView mPercentageYieldTextView,mPercentageYieldTextViewValue;
	private TextView mDailyInterestAccruedTextView,mDailyInterestAccruedTextViewValue;
	private TextView mInterestPriorYearTextView,mInterestPriorYearTextViewValue;
	private TextView mInterestYTDTextView,mInterestYTDTextViewValue;
	private TextView mTransactionsRemainingTextView,mTransactionsRemainingTextViewValue;
	private TextView mAvailableBalance ;
	private TextView mCurrentBalanceView ;
	private TextView mAccountOwnerNameTextView,mAccountOwnerNameTextViewValue ;
	/**
	 * Handed to every adapter this fragment builds, together with the transaction data.
	 */
	private TextView mnNoSearchResults;
	private TextView mViewScheduledTransaction;
	/**
	 * Shown in place of the transaction list when the account has no combined transactions.
	 */
	private TextView mNoTrnsactionHistory;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view to the
		// container itself.
		View rootView = inflater.inflate(R.layout.accountdetails_fragment_layout, container, false);
		setUpViews(rootView);
        // Assigned after setUpViews, which is fine because the listeners set there read this field
        // only when they fire.
        mAccountDetailsActivity = ((AccountDetailsActivity) getActivity());
		// Starting the notification badge thread is best effort; a failure is only written to the
		// debug log and the view is still returned.
		try {
			((AllyBankApplication) AppManager.getInstance().getSharedApplication()).
									startPopNotificationBadgesThread();
		} catch (Exception e) {
			Log.d("NOTIFICATION_BADGE", "Error: NOTIFICATION_BADGE Thread is not started.");
		}
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// All three steps read the account set through setCurrentAccount, and they share one try
		// block, so an exception in an earlier step skips the later ones and is only logged.
		try {
			setupAvailableBalanceHeader(getCurrentAccount());
			setupAccountDetailsView(getCurrentAccount());
			setupAccountHistoryListView(getCurrentAccount());
		} catch (Exception e) {
			LOGGER.e("AccountDetailsFragment onActivityCreated"+ e.getMessage());
		}
	}

    /**
     * Does nothing while no adapter exists, for example when the account had no transactions and
     * setupAccountHistoryListView never built one, or when the filter text is null.
     */
    public void filterTransactionHistory(String filter) {
		if (mAccountHistoryAdapter != null && mAccountHistoryAdapter.getFilter() != null && filter != null){
			mAccountHistoryAdapter.getFilter().filter(filter);
		}
    }


	/** setupViews method
     *  method use to bind the views and set up the sliding drawer
     *  and scheduled transactions listeners
     */
	private void setUpViews(View view) {
		// Binds each view by id once; the setup and type-specific methods later only change text
		// and visibility on these references.
		mSlidingDrawer = (SlidingDrawer) view
				.findViewById(R.id.SlidingDrawer);
		mAccountDetails_DrawerContent_RelativeLayoutOne = (LinearLayout) view
				.findViewById(R.id.accountdetails_drawercontent_layoutOne);
		mAccountDetails_DrawerContent_RelativeLayoutTwo = (LinearLayout) view
				.findViewById(R.id.accountdetails_drawercontent_layoutTwo);
		mAccountDetails_DrawerContent_RelativeLayoutThree = (LinearLayout) view
				.findViewById(R.id.accountdetails_drawercontent_layoutThree);
		mAccountDetails_DrawerContent_RelativeLayoutFour = (LinearLayout) view
				.findViewById(R.id.accountdetails_drawercontent_layoutFour);
		mTransactionListView = (ListView) view.findViewById(R.id.accountdetails_transactionhistory_list);
		mTransactionListView.setTextFilterEnabled(true);
		mPercentageYieldTextView  = (TextView) view.findViewById(R.id.account_details_annualpercenatge_textview);
		mPercentageYieldTextViewValue  = (TextView) view.findViewById(R.id.account_details_annualpercenatge_value_textview);
		mDailyInterestAccruedTextView  = (TextView) view.findViewById(R.id.account_details_dailyinterest_textview);
		mDailyInterestAccruedTextViewValue  = (TextView) view.findViewById(R.id.account_details_dailyinterest_value_textview);
		mInterestPriorYearTextView  = (TextView) view.findViewById(R.id.account_details_interestprioryear_textview);
		mInterestPriorYearTextViewValue  = (TextView) view.findViewById(R.id.account_details_interestprioryear_value_textview);
		mInterestYTDTextView  = (TextView) view.findViewById(R.id.account_details_interestYTD_textview);
		mInterestYTDTextViewValue = (TextView) view.findViewById(R.id.account_details_interestYTD_value_textview);
		mTransactionsRemainingTextView = (TextView) view.findViewById(R.id.account_details_transactionremaining_textview);
		mTransactionsRemainingTextViewValue = (TextView) view.findViewById(R.id.account_details_transactionremaining_value_textview);
		mAccountOwnerNameTextView = (TextView) view.findViewById(R.id.account_details_accountownername_textview);
		mAccountOwnerNameTextViewValue = (TextView) view.findViewById(R.id.account_details_accountownername_value_textview);
		mAvailableBalance = (TextView) view
				.findViewById(R.id.textview_accountdetails_available_balance_amount);
		mCurrentBalanceView = (TextView) view.findViewById(R.id.textview_accountdetails_current_balance_amount);
		mnNoSearchResults = (TextView) view.findViewById(R.id.account_details_search_noresult_textview);
        mViewScheduledTransaction = (TextView) view.findViewById(R.id.view_scheduled_transactions);
		mNoTrnsactionHistory = (TextView) view.findViewById(R.id.cdaccount_details_nohistory_textview);
		// The four content layouts are visible only while the drawer is open.
		mSlidingDrawer.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
			@Override
			public void onDrawerOpened() {
				mAccountDetails_DrawerContent_RelativeLayoutOne
						.setVisibility(View.VISIBLE);
				mAccountDetails_DrawerContent_RelativeLayoutTwo.setVisibility(View.VISIBLE);
				mAccountDetails_DrawerContent_RelativeLayoutThree.setVisibility(View.VISIBLE);
				mAccountDetails_DrawerContent_RelativeLayoutFour.setVisibility(View.VISIBLE);
			}
		});
		mSlidingDrawer.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
			@Override
			public void onDrawerClosed() {
				mAccountDetails_DrawerContent_RelativeLayoutOne.setVisibility(View.GONE);
				mAccountDetails_DrawerContent_RelativeLayoutTwo.setVisibility(View.GONE);
				mAccountDetails_DrawerContent_RelativeLayoutThree.setVisibility(View.GONE);
				mAccountDetails_DrawerContent_RelativeLayoutFour.setVisibility(View.GONE);
				// Requests a new layout after hiding the content so the drawer is measured again
				// without it.
				mSlidingDrawer.requestLayout();
			}
		});

        // Opens the user activity and finishes this one, so pressing back from there does not
        // return to these account details.
        mViewScheduledTransaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent activityIntent = new Intent(mAccountDetailsActivity,
                        AllyBankUserActivity.class);
                startActivity(activityIntent);
                mAccountDetailsActivity.finish();
            }
        });
	}

	/** setupAccountDetailsView
	 * method use to fill the account details drawer for the account
	 *
	  * @param fAccount - Account object
	 */
	private void setupAccountDetailsView(Account fAccount) {
		setProperAccountDetail(fAccount);

	}


	/**
	 * Picks the detail layout by account type, compared without case, so for example "MMCA" takes
	 * the checking branch and "MMA" the savings branch. An unmatched type leaves the value rows
	 * unset but still fills the owner names. A detail object of the wrong class throws
	 * ClassCastException, which the catch below only logs.
	 */
	private void setProperAccountDetail(Account fAccount){
		try{
			if(fAccount.getType().equalsIgnoreCase("dda") || fAccount.getType().equalsIgnoreCase("mmca")){
				CheckingAccountDetail checkingAccountDetail = (CheckingAccountDetail) fAccount.getDetail();
				setCheckingAccountDetailView(checkingAccountDetail);
			}else if(fAccount.getType().equalsIgnoreCase("sda") || fAccount.getType().equalsIgnoreCase("mma")){
				SavingsAccountDetail fSavingsAccountDetail = (SavingsAccountDetail)fAccount.getDetail();
				setSavingsAccountDetail(fSavingsAccountDetail);
			} else if(fAccount.getType().equalsIgnoreCase("cmg")){
				CMGAccountDetail cmgAccountDetail = (CMGAccountDetail)fAccount.getDetail();
				setCMGAccountDetail(cmgAccountDetail);
			}
			// Each owner name is followed by a newline, so owners "A" and "B" display as "A\nB\n",
			// one per line with a trailing break.
			StringBuilder ownerNames= new StringBuilder();
			for(String ownerName : fAccount.getDetail().getOwnerNames()){
				ownerNames.append(ownerName+"\n");

			}
			mAccountOwnerNameTextView.setText(R.string.accountdetails_accountowner_name);
			mAccountOwnerNameTextViewValue.setText(ownerNames.toString());


		}catch(Exception e){
			LOGGER.e("AccountDetailsFragment set proper account detail based on account type"+ e.getMessage());
		}
	}

	/** setCMGAccountDetail
	 * method use to set cmg account detail result in dropdown
	 *  @param CMGAccountDetail -  detail
	 */
	private void setCMGAccountDetail(CMGAccountDetail detail) {
		// Reuses the first three rows for credit line, available balance and balance, and hides
		// the year-to-date and transactions-remaining rows. A null detail leaves every view as it
		// was.
		if (detail != null) {
			mPercentageYieldTextView.setText(R.string.accountdetails_heloc_creditline);
			mPercentageYieldTextViewValue.setText(detail.getHelocCreditLimit());
			mDailyInterestAccruedTextView.setText(R.string.accountdetails_heloc_available_balance);
			mDailyInterestAccruedTextViewValue.setText(detail.getHelocAvailableBalance());
			mInterestPriorYearTextView.setText(R.string.accountdetails_heloc_balance);
			mInterestPriorYearTextViewValue.setText(detail.getHelocBalance());
			mAccountDetails_DrawerContent_RelativeLayoutThree.setVisibility(View.GONE);
			mTransactionsRemainingTextView.setVisibility(View.GONE);
			mTransactionsRemainingTextViewValue.setVisibility(View.GONE);
			mInterestYTDTextView.setVisibility(View.GONE);
			mInterestYTDTextViewValue.setVisibility(View.GONE);
		}
	}

	
	/** setSavingsAccountDetail
	 * method use to set savings account detail result in dropdown
	 *  @param SavingsAccountDetail -  detail
	 */
	private void setSavingsAccountDetail(SavingsAccountDetail detail) {
		// Sets the year-to-date and transactions-remaining rows back to visible because the same
		// views may have been hidden by an earlier checking or CMG account when the fragment is
		// refreshed.
		if (detail != null) {
			mPercentageYieldTextView.setText(R.string.accountdetails_annualpercenatge);		
			mPercentageYieldTextViewValue.setText(detail.getAnnualPercentageYield());		
			mDailyInterestAccruedTextView.setText(R.string.accountdetails_dailyinterest);
			mDailyInterestAccruedTextViewValue.setText(detail.getDailyInterestAccrued());		
			mInterestPriorYearTextView.setText(R.string.accountdetails_interest_prioryear);
			mInterestPriorYearTextViewValue.setText(detail.getPriorYearInterest());
			mInterestYTDTextView.setText(R.string.accountdetails_interestYTD);
			mInterestYTDTextViewValue.setText(detail.getYearToDateInterest());		
			mTransactionsRemainingTextView.setText(R.string.accountdetails_transactions_remaining);
			mTransactionsRemainingTextViewValue.setText(detail.getTransactionsRemaining());
			mTransactionsRemainingTextView.setVisibility(View.VISIBLE);
			mTransactionsRemainingTextViewValue.setVisibility(View.VISIBLE);
			mInterestYTDTextView.setVisibility(View.VISIBLE);
			mInterestYTDTextViewValue.setVisibility(View.VISIBLE);
		
		}
	}

	/** setCheckingAccountDetailView
	 * method use to set Checking account detail result in dropdown
	 *  @param CheckingAccountDetail -  detail
	 */
	private void setCheckingAccountDetailView(CheckingAccountDetail detail) {
		// Fills the same interest rows as savings but hides layout three and the
		// transactions-remaining row, and makes the year-to-date row visible again.
		if (detail != null) {
			mPercentageYieldTextView.setText(R.string.accountdetails_annualpercenatge);
			mPercentageYieldTextViewValue.setText(detail.getAnnualPercentageYield());
			mDailyInterestAccruedTextView.setText(R.string.accountdetails_dailyinterest);
			mDailyInterestAccruedTextViewValue.setText(detail.getDailyInterestAccrued());
			mInterestPriorYearTextView.setText(R.string.accountdetails_interest_prioryear);
			mInterestPriorYearTextViewValue.setText(detail.getPriorYearInterest());
			mInterestYTDTextView.setText(R.string.accountdetails_interestYTD);
			mInterestYTDTextViewValue.setText(detail.getYearToDateInterest());						
			mAccountDetails_DrawerContent_RelativeLayoutThree.setVisibility(View.GONE);
			mTransactionsRemainingTextView.setVisibility(View.GONE);
			mTransactionsRemainingTextViewValue.setVisibility(View.GONE);
			mInterestYTDTextView.setVisibility(View.VISIBLE);
			mInterestYTDTextViewValue.setVisibility(View.VISIBLE);
			
		}
	}

	/** setupAvailableBalanceHeader
	 * mehtod use to setup available and current balance in  header
	 *
	  * @param fAccount - Account object
	 */
	private void setupAvailableBalanceHeader(Account fAccount) {
		// Currency formatting follows the device's default locale.
		NumberFormat formatter = NumberFormat.getCurrencyInstance();
		// Only the available balance is checked for null. The current balance is formatted
		// unchecked on the next line.
		if(fAccount != null && fAccount.getAvailableBalanceAsBigDecimal() != null){
			mAvailableBalance.setText(formatter.format(fAccount.getAvailableBalanceAsBigDecimal()));
			mCurrentBalanceView.setText(getResources().getString(R.string.accntdetails_current_balance) + formatter.format(fAccount.getCurrentBalanceAsBigDecimal()));
		}
	}
	
	/** setupAccountHistoryListView
	 *	 method use to setupAccountHistoryListView and load the transaction details once user selected the particular from the listview
	 * @param fAccount - Account object
	 */
	private void setupAccountHistoryListView(Account fAccount) {
		// With an empty list no adapter is built, so mAccountHistoryAdapter keeps its earlier
		// value, which is null on first setup.
		if (fAccount.getCombinedTransactions().size() < 1) {
			mTransactionListView.setVisibility(View.GONE);
			mNoTrnsactionHistory.setVisibility(View.VISIBLE);
		}else{
			mTransactionListView.setVisibility(View.VISIBLE);
			mNoTrnsactionHistory.setVisibility(View.GONE);
			try {
				ArrayList<TransactionDetail> transactions = fAccount.getCombinedTransactions();
				LOGGER.d("Account Details Combined Transactions :::"+" ::"+transactions.size());
				// The adapter receives the account's combined transaction list directly, together
				// with the no-results label.
				mAccountHistoryAdapter = new AccountDetailsCustomListAdapter(
						mAccountDetailsActivity, fAccount.getCombinedTransactions(),mnNoSearchResults);
				mTransactionListView.setAdapter(mAccountHistoryAdapter);
				mTransactionListView.setTextFilterEnabled(true);
				// Click positions refer to the adapter's current rows, so after filtering the
				// tapped row is looked up through the adapter rather than the full list.
				mTransactionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
					 	startAccountDetailsTransactionDetailsFragment(position);
					}
	
				});
			} catch (Exception e) {
				LOGGER.e("AccountDetailsFragment fetch account transaction history and transaction details"+ e.getMessage());
			}
		}
	}

	
	/** startAccountDetailsTransactionDetailsFragment
	 * Mehtod use to start the AccountDetailsTransactionDetailFragment
	 * on selection from the listview based on postion
	 *
	 * @param position - integer type
	 */
	
	private void startAccountDetailsTransactionDetailsFragment(int position) {
		Account fAccount = getCurrentAccount();
		// Reads the row from the list's adapter so the position matches the filtered rows on
		// screen.
		TransactionDetail trasnactionDetail = (TransactionDetail) mTransactionListView
				.getAdapter().getItem(position);	
		try {

			// The dialog stays up until receivedTransactionDetail stops it. The listener is
			// registered before the requests start so the manager's callback reaches this
			// fragment.
			mAccountDetailsActivity.startProgressDialog(false);
			AccountsManager accountsManager =AppManager.getInstance() .getAccountsManager();
			accountsManager.setAccountListener(this);
			// Both tasks use AsyncTask.execute, which runs tasks one after another on the shared
			// serial executor, so the check hold content request runs before the transaction
			// detail request.
			new retrieveCheckHoldReasonCMSContentTask().execute();
			new RetrieveTransactionDetailsTask().execute(fAccount, trasnactionDetail.getID());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

    /**
     * These listener callbacks are required by the interface, but this fragment only reacts to
     * receivedTransactionDetail.
     */
    @Override
	public void receivedAllAccountsSummary(APIResponse response) {
		
	}

	@Override
	public void receivedInternalAccountsSummary(APIResponse response) {
		
	}

	@Override
	public void receivedExternalAccountsSummary(APIResponse response) {
		
	}

	@Override
	public void receivedPendingTransactionHistory(APIResponse response,
			Account selectedAccount) {
		
	}

	@Override
	public void receivedPostedTransactionHistory(APIResponse response,
			Account selectedAccount) {
		
	}

    /**Mehtod use to show the AccountDetailsTransactionDetailFragment
    * once the selected transaction's details are received
     *  @param APIResponse response - APIResponse
     */
	@Override
	public void receivedTransactionDetail(APIResponse response,
			final TransactionDetail detailObj) {
		// The dialog is stopped before anything else. A null response then does nothing more, an
		// error response is shown through the activity, and a success swaps fragments.
		mAccountDetailsActivity.stopProgressDialog();
		if (response != null) {
			if (response.getError() != null) {
                mAccountDetailsActivity.showAPIError(response.getError());
			} else {
				// Posted to the UI thread because the callback can arrive from the background task
				// that made the request, and fragment transactions must run on the main thread.
				mAccountDetailsActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						AccountDetailsTransactionDetailsFragment transDetailsFragment = new AccountDetailsTransactionDetailsFragment(); 
						transDetailsFragment.setCurrentTransactionDetail(detailObj);
						transDetailsFragment.setCheckHoldList(detailObj.getCheckHoldList());
						// Replaces this fragment in the shared container and adds the change to
						// the back stack, so back returns to the account details.
						getActivity().getSupportFragmentManager()
								.beginTransaction()
								.replace(R.id.accountdetails_fragment_container,transDetailsFragment, "AccountDetailsTransactionDetailsFragment")
								.addToBackStack("AccountDetailsTransactionDetailsFragment")
								.commit();
					}
				});

			}
		}
	}

	@Override
	public void receivedSearchTransactionDetail(APIResponse response,
			TransactionDetail detail) {
		
	}

	@Override
	public void receivedTransactionCheckImages(APIResponse response,
			TransactionImages checkImages) {
		
	}

	@Override
	public void receivedTransactionSearchResults(APIResponse response,Account selectedAccount) {
		
	}

	@Override
	public void receivedTransactionSearchCheckImages(APIResponse response,
			TransactionImages checkImages) {
		
	}

	@Override
	public void onResume() {
		super.onResume();
        LOGGER.d("AccountDetailsFragment onResume called");
		// Runs on every resume, including a return from a fragment on the back stack, to switch
		// the drawer indicator back on.
		mAccountDetailsActivity.mDrawerToggle.setDrawerIndicatorEnabled(true);
		try {
			mAccountDetailsActivity.supportInvalidateOptionsMenu();
			// With more than one internal account, the title is hidden and the account spinner in
			// the custom action bar view is shown; with one or none, the title shows the current
			// account's nickname. A failure here is only printed.
			if (AppManager.getInstance().getAccountsManager().getInternalAccounts().size() > 1) {
				mAccountDetailsActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);
				mAccountDetailsActivity.getSupportActionBar().getCustomView().findViewById(R.id.account_details_spinner).setVisibility(View.VISIBLE);
				mAccountDetailsActivity.getSupportActionBar().getCustomView().findViewById(R.id.account_details_spinner_text_view).setVisibility(View.VISIBLE);
			} else {
				mAccountDetailsActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
				mAccountDetailsActivity.getSupportActionBar().setTitle(getCurrentAccount().getNickName());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

    /**
     * Expects the current Account at index 0 and the transaction id String at index 1, in the
     * order passed to execute. Any exception leads to a generic error shown through the activity.
     */
    private class RetrieveTransactionDetailsTask extends AsyncTask<Object, Void, Void> {
        @Override
        protected Void doInBackground(Object...  params) {
            final Account fAccount = (Account)params[0];
			final String transactionDetailID = (String)params[1];
            try {
                AppManager.getInstance().getAccountsManager().retrieveTransactionDetail(fAccount, transactionDetailID);
            } catch (Exception e) {
                mAccountDetailsActivity.showAPIError(APIError.genericError());
                LOGGER.e("Exception while fetching posted transaction history:: "+e.getMessage());
            }
            return null;
        }
    }

    /**
     * Runs the synchronous check hold content request off the main thread; a failure leads to a
     * generic error shown through the activity.
     */
    private class retrieveCheckHoldReasonCMSContentTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            try {
                AppManager.getInstance().getAccountsManager().retrieveCheckHoldReasonCMSContentSynchronous();
            } catch (Exception e) {
                mAccountDetailsActivity.showAPIError(APIError.genericError());
                LOGGER.e("Exception while fetching posted transaction history:: " + e.getMessage());
            }
            return null;
        }
    }



	/**getCurrentAccount
	 * return current account object
	 *  return mCurrentAccount
	 */
	public Account getCurrentAccount() {
		return mCurrentAccount;
	}

	
	/**setCurrentAccount
	 *  method use to set Current account on selection from the spinner
	 *  @param Account mCurrentAccount-  Current Account
	 */
	public void setCurrentAccount(Account mCurrentAccount) {
		// The host calls this before onActivityCreated; if it is still null there, the setup
		// exceptions are caught and logged and the views stay unfilled.
		this.mCurrentAccount = mCurrentAccount;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
        LOGGER.d("AccountDetailsFragment onDestroy called");
		// Clears the list returned by the current account's getCombinedTransactions when the
		// fragment is destroyed; the account itself is kept.
		if(getCurrentAccount()!=null){
			getCurrentAccount().getCombinedTransactions().clear();
		}
	}

	/**
	 * Builds a new adapter over the given list instead of updating the old one, so any text filter
	 * applied earlier is dropped. List and empty-label visibility are not changed here.
	 */
	public void refreshAccountDetailsTransactionList(List<TransactionDetail> selectApplicableCombinedArrayList){
		mAccountHistoryAdapter = new AccountDetailsCustomListAdapter(
				mAccountDetailsActivity, selectApplicableCombinedArrayList,mnNoSearchResults);
		mTransactionListView.setAdapter(mAccountHistoryAdapter);
		mAccountHistoryAdapter.notifyDataSetChanged();
	}

	@Override
	public void updatePopReceiveCount(String count) {
		
	}

	@Override
	public boolean onMenuItemActionCollapse(MenuItem item) {
		 // Shows the account spinner again when search collapses, but only while the activity has
		 // a menu.
		 if(getActivity() instanceof AccountDetailsActivity){
		    Menu menu= ((AccountDetailsActivity)getActivity()).getActivityMenu();
		    if(menu!=null){
				mAccountDetailsActivity.getSupportActionBar().getCustomView().findViewById(R.id.account_details_spinner).setVisibility(View.VISIBLE);
				mAccountDetailsActivity.getSupportActionBar().getCustomView().findViewById(R.id.account_details_spinner_text_view).setVisibility(View.VISIBLE);
	        }
	     }
		return true;
	}

	@Override
	public boolean onMenuItemActionExpand(MenuItem item) {
		 // Hides the account spinner while search is expanded, then shows the transaction history
		 // container for the current account. The container is added to the back stack, so back
		 // returns here.
		 if(getActivity() instanceof AccountDetailsActivity){
		    Menu menu= ((AccountDetailsActivity)getActivity()).getActivityMenu();
		    if(menu!=null){
				mAccountDetailsActivity.getSupportActionBar().getCustomView().findViewById(R.id.account_details_spinner).setVisibility(View.GONE);
				mAccountDetailsActivity.getSupportActionBar().getCustomView().findViewById(R.id.account_details_spinner_text_view).setVisibility(View.GONE);
	        }
	     }

		TransactionHistoryFragmentContainer mTransactionHistoryFragmentContainer = new TransactionHistoryFragmentContainer();
		mTransactionHistoryFragmentContainer.setCurrentAccount(getCurrentAccount());

		FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
		fragmentTransaction.replace(R.id.accountdetails_fragment_container,
				mTransactionHistoryFragmentContainer,
				"TransactionHistoryFragmentContainer");
		fragmentTransaction.addToBackStack("TransactionHistoryFragmentContainer");
		fragmentTransaction.commit();
		return true;
	}

	@Override
	public void onUpNavigation() {
		onUpOrBackPressed();
	}

    private void onUpOrBackPressed() {
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.accountdetails_fragment_container);
        // Acts only while this fragment is the one in the container; when another fragment is
        // shown, nothing happens here.
        if (fragment != null && fragment instanceof AccountDetailsFragment) {
            try {
                // With more than one internal account, finishing returns to the previous screen;
                // with one or none, the user is logged out instead. For example, with 3 accounts
                // the activity finishes, and with 1 account the user is logged out.
                if (AppManager.getInstance().getAccountsManager().getInternalAccounts().size() > 1) {
                    mAccountDetailsActivity.finish();
                } else {
                    mAccountDetailsActivity.logout();
                }
            }catch(Exception e){
                e.printStackTrace();
            }
		}
    }

	@Override
	public void onBackButtonPress() {
		onUpOrBackPressed();
	}

	public void refreshAccountDetailsFragment(final Account account) {
		// Posted to the UI thread so callers on background threads can refresh. The given account
		// is used for all three steps, and mCurrentAccount is not changed.
		mAccountDetailsActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				setupAvailableBalanceHeader(account);
				setupAccountDetailsView(account);
				setupAccountHistoryListView(account);
			}
		});
	}
}
