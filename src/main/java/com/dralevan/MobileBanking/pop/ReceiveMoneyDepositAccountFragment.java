/*
 * Lists the user's POP accounts so one can be chosen to receive a deposit. onActivityCreated loads
 * the accounts from the POP manager and attaches the adapter; a tap passes the chosen account to
 * the activity's receive-money listener. Accounts whose vendor status is SUSPENDED, in any letter
 * case, are ignored when tapped. onCreateView sets the action bar title, and onResume turns off
 * the drawer indicator.
 */
package com.dralevan.MobileBanking.pop;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.pop.adapters.ReceiveMoneyDepositAccountAdapter;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.common.managers.AppManager;
import com.dralevan.common.managers.POPManager;
import com.dralevan.common.objects.pop.PopAccount;

import java.util.ArrayList;

/**
 * Receive Money Select Account fragment.
 */
public class ReceiveMoneyDepositAccountFragment extends Fragment implements AdapterView.OnItemClickListener {

	private static String LOG_TAG = "PopMoney-ReceiveMoneyDepositAccountFragment";

	private static final AllyBankLogger LOGGER = AllyBankLogger
			.getLogger(LOG_TAG);

	private ArrayList<PopAccount> mPopAccounts;
	
	/**
	 * Cached on each resume, but selection goes through the activity's listener directly.
	 */
	private  PopMoneyReceiveMoneyListener mReceiveMoneyFragmentListener;

	private PopMoneyActivity popActivity;

	private POPManager popManager;
	
	ListView popAccountsListView;

	public ReceiveMoneyDepositAccountFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LOGGER.d("onCreateView() START");
		View view= inflater.inflate(
				R.layout.account_for_deposit_list, container,
				false);
		popActivity = (PopMoneyActivity) this.getActivity();
		popAccountsListView = (ListView) view
				.findViewById(R.id.account_for_deposit_list);
		popAccountsListView.setOnItemClickListener(this);
		
		popActivity.getSupportActionBar().setTitle(getResources().getString(R.string.pop_deposit_account));
		
		return view;
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		
		if(!hidden)
		{
			if(popActivity!=null)
			{
				
				// Marks index 34 as current so the activity rebuilds its options menu for this
				// screen.
				popActivity.setCurrentFragmentIndex(34);
				popActivity.supportInvalidateOptionsMenu();
				
			}
		}
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onResume() {
		super.onResume();
		popActivity.mDrawerToggle.setDrawerIndicatorEnabled(false);
		mReceiveMoneyFragmentListener =  popActivity.mpopMoneyReceiveMoneyListener;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Any failure while loading is printed and leaves the list without an adapter.
		try {
			popManager = AppManager.getInstance().getPopManager();
			
			mPopAccounts = AppManager.getInstance().getPopManager().getAccounts();
			
			setupPopDepositAccountListView();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void setupPopDepositAccountListView() {
		ReceiveMoneyDepositAccountAdapter mReceiveMoneyDepositAccountAdapter = new ReceiveMoneyDepositAccountAdapter(
				popActivity, mPopAccounts);
		popAccountsListView.setAdapter(mReceiveMoneyDepositAccountAdapter);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {

		// The list has no header views, so the tapped position indexes mPopAccounts directly.
		PopAccount selectedAccount = mPopAccounts.get(position);

		// A tap on a suspended account does nothing.
		if (!selectedAccount.getVendorAccountStatus().equalsIgnoreCase(
				"SUSPENDED")) {

			popActivity.mpopMoneyReceiveMoneyListener
			.selectDepositAccount(selectedAccount);

		}

	}

}
