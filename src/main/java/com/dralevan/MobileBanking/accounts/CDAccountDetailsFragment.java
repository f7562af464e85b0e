/*
 * Shows one account's details as a list of label/value rows, and opens the CD's transaction
 * history from the last row. The host activity hands over the account through setCurrentAccount
 * before the view is built, and calls refreshCDAccountFragment when another CD is chosen. Both
 * paths rebuild the mDetails list and notify the adapter. Up and back both go through
 * onUpOrBackPressed, which either leaves the screen or logs out, depending on how many accounts
 * the customer has.
 */
package com.dralevan.MobileBanking.accounts;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.accounts.adapters.CDAccountDetailsCustomListAdapter;
import com.dralevan.MobileBanking.accounts.utilities.AccountDetailsActivityNavigationListener;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.common.managers.AppManager;
import com.dralevan.common.objects.Account;
import com.dralevan.common.objects.AccountDetail;
import com.dralevan.common.objects.CDAccountDetail;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * The details of a CD account (yield, term, maturity, interest) in the account details screen;
 * its last row opens the CD account's transaction history.
 */
public class CDAccountDetailsFragment extends Fragment implements AccountDetailsActivityNavigationListener {

	private static final AllyBankLogger LOGGER = AllyBankLogger.getLogger("AccountDetails-CDAccountDetailsFragment");

	/** The tag (and back stack name) of the CD account's transaction history. */
	public static final String CDACCOUNT_TRSANSACTION_HISTORY_FRAGMENT = "CDAccountTransactionHistoryFragment";

	/**
	 * Label of the last row and the key the click listener matches; rows are found by name, not by
	 * position.
	 */
	private static final String TRANSACTION_HISTORY_ROW = "Transaction History";

	private AccountDetailsActivity mAccountDetailsActivity;
	private Account mCurrentAccount;
	private int mCurrentAccountSelectedIndex;
	private ListView mDetailsListView;
	/**
	 * A final list that showDetails clears and refills in place; notifyDataSetChanged then asks
	 * the adapter built on it in onCreateView to redraw.
	 */
	private final List<NameValuePair> mDetails = new ArrayList<NameValuePair>();
	private CDAccountDetailsCustomListAdapter mAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mAccountDetailsActivity = (AccountDetailsActivity) getActivity();
		mDetailsListView = new ListView(getActivity());
		mAdapter = new CDAccountDetailsCustomListAdapter(getActivity(), mDetails);
		mDetailsListView.setAdapter(mAdapter);
		mDetailsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The item is read back from the adapter and matched by name, so a click on any
				// other row does nothing.
				NameValuePair row = (NameValuePair) parent.getAdapter().getItem(position);
				if (row != null && TRANSACTION_HISTORY_ROW.equals(row.getName())) {
					showTransactionHistory();
				}
			}
		});
		return mDetailsListView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Any exception while setting the action bar or filling the rows is only logged, and the
		// list keeps whatever rows it already had.
		try {
			setActionBarForCDAccountDetail();
			showDetails(getCurrentAccount());
		} catch (Exception e) {
			LOGGER.e("CDAccountDetailsFragment onActivityCreated" + e.getMessage());
		}
	}

	/** The action bar of the CD details: the account selector (shown by the activity's menu) and the drawer indicator. */
	public void setActionBarForCDAccountDetail() {
		// Before the activity is known or an account is set there is nothing to title, so the
		// action bar is left as it is.
		if (mAccountDetailsActivity == null || getCurrentAccount() == null) {
			return;
		}
		mAccountDetailsActivity.mDrawerToggle.setDrawerIndicatorEnabled(true);
		mAccountDetailsActivity.setDrawerOpenTitle(getCurrentAccount().getNickName());
		mAccountDetailsActivity.setDrawerClosedTitle(getCurrentAccount().getNickName());
		mAccountDetailsActivity.supportInvalidateOptionsMenu();
	}

	public void setCurrentAccount(Account account) {
		mCurrentAccount = account;
	}

	public Account getCurrentAccount() {
		return mCurrentAccount;
	}

	public void setCurrentAccountSelectedIndex(int index) {
		mCurrentAccountSelectedIndex = index;
	}

	public int getCurrentAccountSelectedIndex() {
		return mCurrentAccountSelectedIndex;
	}

	/** Shows the details of another CD account, chosen in the account selector. */
	public void refreshCDAccountFragment(final Account account) {
		if (mAccountDetailsActivity == null) {
			return;
		}
		// setActionBarForCDAccountDetail titles the drawer from getCurrentAccount, while
		// showDetails uses the account passed here. Both run on the UI thread, so callers need not
		// be on it.
		mAccountDetailsActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				setActionBarForCDAccountDetail();
				showDetails(account);
			}
		});
	}

	private void showDetails(Account account) {
		// Rows are rebuilt from scratch. A null account gives an empty list. An account whose
		// detail is not a CDAccountDetail gives two rows (available balance and history). A CD
		// gives nine, with the history row last.
		mDetails.clear();
		if (account != null) {
			mDetails.add(new BasicNameValuePair("Available Balance", account.getAvailableBalance()));
			AccountDetail detail = account.getDetail();
			if (detail instanceof CDAccountDetail) {
				CDAccountDetail cdDetail = (CDAccountDetail) detail;
				mDetails.add(new BasicNameValuePair("Balance with Interest Accrued", cdDetail.getBalanceWithInterestAccrued()));
				mDetails.add(new BasicNameValuePair("Annual Percentage Yield", cdDetail.getAnnualPercentggeYield()));
				mDetails.add(new BasicNameValuePair("Term", cdDetail.getCdTermDescription()));
				mDetails.add(new BasicNameValuePair("Maturity Date", cdDetail.getCdMaturityDate()));
				mDetails.add(new BasicNameValuePair("Days Left for Renewal", cdDetail.getDaysLeftForRenewal()));
				mDetails.add(new BasicNameValuePair("Initial Deposit", cdDetail.getInitialDeposit()));
				mDetails.add(new BasicNameValuePair("Interest Accrued", cdDetail.getInterestAccrued()));
			}
			// The value is empty because this row only serves as the link to the transaction
			// history.
			mDetails.add(new BasicNameValuePair(TRANSACTION_HISTORY_ROW, ""));
		}
		// mAdapter is still null when this runs before onCreateView; the list is filled now and is
		// read once the adapter is built on it.
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}

	private void showTransactionHistory() {
		CDAccountTransactionHistoryFragment fragment = new CDAccountTransactionHistoryFragment();
		fragment.setCurrentAccount(getCurrentAccount());
		// The details are replaced in the container and the transaction is added to the back stack
		// under the same tag, so the history's back pops return to these details.
		getActivity().getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.accountdetails_fragment_container, fragment, CDACCOUNT_TRSANSACTION_HISTORY_FRAGMENT)
				.addToBackStack(CDACCOUNT_TRSANSACTION_HISTORY_FRAGMENT)
				.commit();
	}

	@Override
	public void onUpNavigation() {
		onUpOrBackPressed();
	}

	@Override
	public void onBackButtonPress() {
		onUpOrBackPressed();
	}

	/** As on the account details: with several accounts back returns to the accounts, else it logs out. */
	private void onUpOrBackPressed() {
		try {
			// Example: with three internal accounts the activity finishes; with exactly one, the
			// customer is logged out. Any exception, including one from the accounts manager, is
			// printed and the key press does nothing.
			if (AppManager.getInstance().getAccountsManager().getInternalAccounts().size() > 1) {
				mAccountDetailsActivity.finish();
			} else {
				mAccountDetailsActivity.logout();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
