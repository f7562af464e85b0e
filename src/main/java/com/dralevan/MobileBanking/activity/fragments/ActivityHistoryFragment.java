/*
 * Lists the history sections, built from an icon array and a name array in resources, and opens
 * the tapped section by replacing the activity's content container with that section's home
 * fragment. Each transaction goes on the back stack, so Back returns to this list. The list view
 * is found in onViewCreated, which runs before onActivityCreated, where the adapter and click
 * listener are attached. The adapter and its icon TypedArray outlive view recreation and are
 * released only in onDestroy.
 */
package com.dralevan.MobileBanking.activity.fragments;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.tracking2.AnalyticsTracker;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.activity.adapters.HistoryHomeAdapter;

/**
 * Landing fragment for the history section.
 */
public class ActivityHistoryFragment extends Fragment {
	private HistoryHomeAdapter adapter;
	private ListView listView;
	private FragmentManager fragmentManager;
	private TypedArray icons;

	/**
	 * Open the corresponding fragment section (based on the position of the item
	 * clicked)
	 */
	private void openHistorySection(AdapterView<?> parent, View view, int position, long id) {
		// Positions match the row order of the resource arrays, so reordering those arrays changes
		// which section opens; positions above 3 do nothing.
		switch (position) {
		case 0: // transfer flow
			// Clears the static flag on ActivityTransfersHistoryListFragment before each entry, so
			// it starts false for this visit.
			ActivityTransfersHistoryListFragment.analyticsTracked = false;
			TransferHistoryHomeFragment transferFragment = new TransferHistoryHomeFragment();
			FragmentTransaction transferTransaction = fragmentManager.beginTransaction();
			transferTransaction.replace(R.id.activity_content, transferFragment, "ActivityFragmentTransferHistoryHome");
			// A null back stack name lets Back pop this single transaction and show the landing
			// list again.
			transferTransaction.addToBackStack(null);
			transferTransaction.commit();
			break;

		case 1: // bill pay flow
			// Same reset as the transfer case, on the bill pay list fragment's static flag.
			BillPayHistoryListFragment.historyTracked = false;
			BillPayHistoryHomeFragment billPayFragment = new BillPayHistoryHomeFragment();
			FragmentTransaction billPayTransaction = fragmentManager.beginTransaction();
			billPayTransaction.replace(R.id.activity_content, billPayFragment, "ActivityFragmentBillPayHistoryHome");
			billPayTransaction.addToBackStack(null);
			billPayTransaction.commit();
			break;

		case 2: // popMoney flow

			PopmoneyHistoryHomeFragment popmoneyHistoryFragment = new PopmoneyHistoryHomeFragment();
			FragmentTransaction popmoneyHistoryTransaction = fragmentManager.beginTransaction();
			popmoneyHistoryTransaction.replace(R.id.activity_content, popmoneyHistoryFragment,
					"ActivityFragmentPopmoneyHistoryHome");
			popmoneyHistoryTransaction.addToBackStack(null);
			popmoneyHistoryTransaction.commit();

			break;

		case 3: // deposit flow
			DepositHistoryHomeFragment depositFragment = new DepositHistoryHomeFragment();
			FragmentTransaction depositTransaction = fragmentManager.beginTransaction();
			depositTransaction.replace(R.id.activity_content, depositFragment, "ActivityFragmentDepositsHistoryHome");
			depositTransaction.addToBackStack(null);
			depositTransaction.commit();
			break;

		}

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		fragmentManager = getActivity().getSupportFragmentManager();
		// When the user comes back from a section, the view is rebuilt but the fields remain, so
		// the adapter and the icon TypedArray are reused rather than obtained again.
		if (adapter == null) {
			icons = getResources().obtainTypedArray(R.array.activity_history_home_icons);
			String[] list_names = getResources().getStringArray(R.array.activity_history_home_list);
			adapter = new HistoryHomeAdapter(getActivity(), icons, list_names);
		}
		listView.setAdapter(adapter);
		listView.setOnItemClickListener((parent, view, position, id) -> openHistorySection(parent, view, position, id));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_activity_history, container, false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (icons != null) {
			// The icons are recycled only here, not in onDestroyView, because the retained adapter
			// keeps using them across view recreations.
			icons.recycle();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		AnalyticsTracker.getInstance().trackState("History Landing", "Accounts", "Activity");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		listView = (ListView) view.findViewById(R.id.listView_activity_history);
	}

}
