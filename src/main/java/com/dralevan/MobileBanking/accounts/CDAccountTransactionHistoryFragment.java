/*
 * Shows the combined transactions of the account given through setCurrentAccount. The list is
 * built in code beneath a hidden text view that is handed to the adapter. Up and back both pop the
 * back stack.
 */
package com.dralevan.MobileBanking.accounts;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.accounts.adapters.AccountDetailsCustomListAdapter;
import com.dralevan.MobileBanking.accounts.utilities.AccountDetailsActivityNavigationListener;
import com.dralevan.common.objects.Account;
import com.dralevan.common.objects.TransactionDetail;

import java.util.ArrayList;

/**
 * The transaction history of a CD account, opened from its details; back returns to the details.
 */
public class CDAccountTransactionHistoryFragment extends Fragment implements AccountDetailsActivityNavigationListener {

	private Account mCurrentAccount;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout layout = new LinearLayout(getActivity());
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView noResults = new TextView(getActivity());
		noResults.setVisibility(View.GONE);
		ListView listView = new ListView(getActivity());
		layout.addView(noResults);
		layout.addView(listView);

		// The account has to be set before the view is built; without one the adapter gets an
		// empty list instead of failing.
		ArrayList<TransactionDetail> transactions = mCurrentAccount != null
				? mCurrentAccount.getCombinedTransactions() : new ArrayList<TransactionDetail>();
		listView.setAdapter(new AccountDetailsCustomListAdapter(getActivity(), transactions, noResults));
		return layout;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The options menu is rebuilt only when AccountDetailsActivity is the host, so its menu
		// matches this screen each time it returns.
		if (getActivity() instanceof AccountDetailsActivity) {
			((AccountDetailsActivity) getActivity()).supportInvalidateOptionsMenu();
		}
	}

	public void setCurrentAccount(Account account) {
		mCurrentAccount = account;
	}

	@Override
	public void onUpNavigation() {
		// Pops the entry that CDAccountDetailsFragment added, which brings back the CD details.
		getActivity().getSupportFragmentManager().popBackStack();
	}

	@Override
	public void onBackButtonPress() {
		getActivity().getSupportFragmentManager().popBackStack();
	}
}
