/*
 * Shows deposits in a RecyclerView, fed either with RDCTransactionDetail rows through
 * setDepositHistory or with DepositItem objects through setDepositList. onCreateView prefers
 * non-empty history rows, and otherwise shows the DepositItem list after keeping only rejected and
 * approved entries. The host must call the setters before the view is created. onActivityCreated
 * must run before any row is tapped, because the tap handlers use the activity and fragment
 * manager it stores. sortDeposits and applyTextFilter choose a path by which data or adapter is
 * present, and a tapped row saves the search text and swaps in ActivityDepositDetailFragment on
 * the back stack.
 */
package com.dralevan.MobileBanking.activity.fragments;

import app.account.support.Logger;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.ActivityUtil;
import app.tracking2.AnalyticsTracker;

import com.dralevan.MobileBanking.BaseFragment;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.activity.AllyBankUserActivity;
import com.dralevan.MobileBanking.activity.adapters.ActivityFragmentHistoryDepositRecyclerAdapter;
import com.dralevan.MobileBanking.activity.adapters.DepositHistoryAdapter;
import com.dralevan.MobileBanking.activity.objects.DepositItem;
import com.dralevan.common.objects.RDCTransactionDetail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ActivityDepositHistoryListFragment extends BaseFragment {
	/**
	 * Static, so every instance of this fragment shares it; once onResume sets it, later resumes
	 * skip tracking, and nothing in this class clears it.
	 */
	public static boolean analyticsTracked;
	/**
	 * Must be set before the view is created; when true, onCreateView shows the error message
	 * instead of any list, whatever data was given.
	 */
	private boolean loadFailed = false;
	/**
	 * Raw DepositItem input; after applySortOption it holds the sorted result of filteredList
	 * instead.
	 */
	private List<DepositItem> depositList = null;
	private TextView errorMessageView;
	private RecyclerView recyclerView;
	private TextView noResultView;
	private DepositHistoryAdapter adapter;
	private FragmentManager fragmentManager;
	private List<DepositItem> filteredList = new ArrayList<DepositItem>();
	private AllyBankUserActivity activity = null;
	/**
	 * Search text captured when a row is opened; getQuery returns it, and onDestroy does not clear
	 * it.
	 */
	private String query = null;
	/** Deposit history rows (RDCTransactionDetail) given by setDepositHistory. */
	private List<RDCTransactionDetail> depositHistory = null;
	/**
	 * Adapter for the RDCTransactionDetail path, while adapter serves the DepositItem path;
	 * applyTextFilter prefers adapter when both exist.
	 */
	private ActivityFragmentHistoryDepositRecyclerAdapter depositHistoryAdapter;

	/**
	 * Opens the detail screen for the DepositItem at pos; a position holding any other object does
	 * nothing, and activity and fragmentManager must already be set by onActivityCreated.
	 */
	private void openDepositDetail(int pos) {
		Object item = adapter.getItem(pos);

		if (item instanceof DepositItem) {
			DepositItem depositItem = (DepositItem) item;
			Logger.e("Activity-ActivityDepositHistoryListFragment",
					"Deposit type transaction Object");

			query = activity.getSearchView().getQuery()
					.toString();
			Fragment frag = fragmentManager.findFragmentById(R.id.activity_content);
			// The fragment now in activity_content has its whole view tree hidden from
			// accessibility services before the detail replaces it.
			if (frag instanceof BaseFragment) {
				BaseFragment baseFragment = (BaseFragment) frag;
				if (baseFragment.getRootView() != null) {
					baseFragment.getRootView().setImportantForAccessibility(
							View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
				}

			}
			ActivityDepositDetailFragment detailFragment = new ActivityDepositDetailFragment();
			detailFragment.setDepositDetails(depositItem);
			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.replace(R.id.activity_content, detailFragment,
					"ActivityDepositDetailsFromHistory");
			// Because the transaction is on the back stack, Back pops the detail and puts the list
			// back into activity_content.
			ft.addToBackStack(null);
			ft.commit();
		}
	}

	private void configureLayoutManager() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
		layoutManager.setOrientation(RecyclerView.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
	}

	/**
	 * Converts filteredList to plain objects, sorts it with date descending first and the option's
	 * comparator second, and converts the result back into depositList for a new adapter.
	 * Positions 0 to 5 give date descending, date ascending, amount ascending, amount descending,
	 * recipient and title, so 2 and 3 run opposite to sortDepositHistory.
	 */
	private void applySortOption(int sortOptionPosition) {
		List<Object> resultList = ActivityUtil
				.fromActivityObjects(filteredList);
		Comparator<Object> firstComparator = null;
		Comparator<Object> secondComparator = null;

		switch (sortOptionPosition) {
		case 0:
			firstComparator = ActivityUtil.dateDescComparator();
			secondComparator = ActivityUtil.dateDescComparator();
			break;
		case 1:
			firstComparator = ActivityUtil.dateDescComparator();
			secondComparator = ActivityUtil.dateAscComparator();
			break;
		case 2:
			firstComparator = ActivityUtil.dateDescComparator();
			secondComparator = ActivityUtil.amountAscComparator();
			break;
		case 3:
			firstComparator = ActivityUtil.dateDescComparator();
			secondComparator = ActivityUtil.amountDescComparator();
			break;
		case 4:
			firstComparator = ActivityUtil.dateDescComparator();
			secondComparator = ActivityUtil.recipientComparator();
			break;
		case 5:
			firstComparator = ActivityUtil.dateDescComparator();
			secondComparator = ActivityUtil.titleComparator();
			break;
		}

		// an unknown sort option leaves nothing to convert
		List<Object> sortedResultList = firstComparator != null
				? ActivityUtil.sortAndGroupByMonth(resultList, firstComparator,
						secondComparator)
				: null;
		depositList = ActivityUtil.toActivityObjects(sortedResultList);
		adapter = new DepositHistoryAdapter(getActivity(), depositList,
				noResultView, recyclerView);
		// A new adapter is built on every sort, so the click listener has to be attached again.
		adapter.setOnItemClickListener(position -> openDepositDetail(position));
		recyclerView.setAdapter(adapter);
		configureLayoutManager();
		adapter.notifyDataSetChanged();
	}

	/**
	 * Returns a new list of the non-null items whose status is blank or equals, ignoring case, the
	 * deposit_rejected or deposit_approved string. Null or other statuses are dropped, and null or
	 * empty input gives an empty list. Example: statuses " ", the approved text and "pending" keep
	 * the first two.
	 */
	public List<DepositItem> filterDeposits(List<DepositItem> list) {
		List<DepositItem> depositsList = new ArrayList<DepositItem>();
		if (list != null && !list.isEmpty()) {
			for (DepositItem item : list) {
				if (item != null && item.getStatus() != null) {
					if (item.getStatus().trim().length() == 0
							|| item.getStatus().equalsIgnoreCase(
									getResources().getString(
											R.string.deposit_rejected))) {
						// The blank status is rewritten on the item itself, so the caller's
						// DepositItem objects read as rejected afterwards as well.
						if (item.getStatus().trim().length() == 0)
							item.setStatus(getResources().getString(
									R.string.deposit_rejected));
						depositsList.add(item);
					} else if (item.getStatus().equalsIgnoreCase(
							getResources().getString(R.string.deposit_approved)))
						depositsList.add(item);
				}
			}

		}
		return depositsList;
	}

	/**
	 * Filters through the DepositItem adapter when it exists and offers a filter, otherwise
	 * through the history adapter; with neither adapter built, the query has no effect.
	 */
	public void applyTextFilter(String query) {
		if (adapter != null && adapter.getFilter() != null)
			adapter.getFilter().filter(query);
		else if (depositHistoryAdapter != null)
			depositHistoryAdapter.getFilter().filter(query);
	}

	public String getQuery() {
		return query;
	}

	/**
	 * Shows the given items as they are, without filterDeposits or sorting, and leaves depositList
	 * and filteredList unchanged.
	 */
	public void showDeposits(List<DepositItem> queryList) {
		adapter = new DepositHistoryAdapter(getActivity(), queryList,
				noResultView, recyclerView);
		adapter.setOnItemClickListener(position -> openDepositDetail(position));
		recyclerView.setAdapter(adapter);
		configureLayoutManager();
		adapter.notifyDataSetChanged();
		noResultView.setVisibility(View.GONE);
	}

	public void setDepositList(List<DepositItem> depositList) {
		this.depositList = depositList;
	}

	public void setLoadFailed(boolean loadFailed) {
		this.loadFailed = loadFailed;
	}

	public void setQuery(String query) {
		this.query = query;
	}

	/**
	 * A non-null depositHistory selects the history path even when it is empty.
	 */
	public void sortDeposits(int sortOptionPosition) {
		if (depositHistory != null)
			sortDepositHistory(sortOptionPosition);
		else
			applySortOption(sortOptionPosition);
	}

	/**
	 * The deposit history (RDCTransactionDetail rows) to show; read when the view is created.
	 */
	public void setDepositHistory(List<RDCTransactionDetail> depositHistory) {
		this.depositHistory = depositHistory;
	}

	/**
	 * Shows the given deposit history rows unfiltered, as after a search is closed.
	 */
	public void refreshDepositHistoryList(List<RDCTransactionDetail> depositHistory) {
		// The rows are only shown, not stored, so a later sortDeposits still sorts whatever
		// depositHistory holds.
		showDepositHistory(depositHistory);
		noResultView.setVisibility(View.GONE);
	}

	/**
	 * Builds a fresh history adapter with its own click listener; depositHistory itself is not
	 * changed here.
	 */
	private void showDepositHistory(List<RDCTransactionDetail> rows) {
		depositHistoryAdapter = new ActivityFragmentHistoryDepositRecyclerAdapter(getActivity(),
				rows, noResultView, recyclerView);
		depositHistoryAdapter.setOnItemClickListener(position -> openDepositHistoryDetail(position));
		recyclerView.setAdapter(depositHistoryAdapter);
		configureLayoutManager();
		depositHistoryAdapter.notifyDataSetChanged();
	}

	/**
	 * Every option groups the rows by month, newest month first; the position picks the order
	 * within each month: 0 and 1 date descending and ascending, 2 and 3 amount descending and
	 * ascending, 4 account, 5 type, 6 status.
	 */
	private void sortDepositHistory(int sortOptionPosition) {
		Comparator<Object> sortBy = null;
		switch (sortOptionPosition) {
		case 0:
			sortBy = com.dralevan.MobileBanking.activity.utilities.ActivityUtil.getDateDescendingComparator();
			break;
		case 1:
			sortBy = com.dralevan.MobileBanking.activity.utilities.ActivityUtil.getDateAscendingComparator();
			break;
		case 2:
			sortBy = com.dralevan.MobileBanking.activity.utilities.ActivityUtil.getAmountDescendingComparator();
			break;
		case 3:
			sortBy = com.dralevan.MobileBanking.activity.utilities.ActivityUtil.getAmountAscendingComparator();
			break;
		case 4:
			sortBy = com.dralevan.MobileBanking.activity.utilities.ActivityUtil.getAccountComparator();
			break;
		case 5:
			sortBy = com.dralevan.MobileBanking.activity.utilities.ActivityUtil.getTypeComparator();
			break;
		case 6:
			sortBy = com.dralevan.MobileBanking.activity.utilities.ActivityUtil.getStatusComparator();
			break;
		}
		// Positions outside 0 to 6 leave both the list and the adapter unchanged.
		if (sortBy == null) {
			return;
		}
		// The field is replaced by the sorted result, so later sorts and a recreated view start
		// from this order.
		depositHistory = com.dralevan.MobileBanking.activity.utilities.ActivityUtil.convertObjectsToRDCTransactionDetails(
				com.dralevan.MobileBanking.activity.utilities.ActivityUtil.sortAndGroupActivities(
						com.dralevan.MobileBanking.activity.utilities.ActivityUtil.convertRDCTransactionDetailsToObjects(depositHistory),
						com.dralevan.MobileBanking.activity.utilities.ActivityUtil.getDateDescendingComparator(), sortBy));
		showDepositHistory(depositHistory);
	}

	/**
	 * Same flow as openDepositDetail for a history row; a null row at pos opens nothing.
	 */
	private void openDepositHistoryDetail(int pos) {
		RDCTransactionDetail detail = depositHistoryAdapter.getItem(pos);
		if (detail != null) {
			// The search text is saved so getQuery can hand it back when this list shows again.
			query = activity.getSearchView().getQuery().toString();
			Fragment frag = fragmentManager.findFragmentById(R.id.activity_content);
			if (frag instanceof BaseFragment && ((BaseFragment) frag).getRootView() != null) {
				((BaseFragment) frag).getRootView().setImportantForAccessibility(
						View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
			}
			ActivityDepositDetailFragment detailFragment = new ActivityDepositDetailFragment();
			detailFragment.setTransactionDetail(detail);
			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.replace(R.id.activity_content, detailFragment,
					"ActivityDepositDetailsFromHistory");
			ft.addToBackStack(null);
			ft.commit();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The cast requires the host to be an AllyBankUserActivity.
		activity = (AllyBankUserActivity) getActivity();
		fragmentManager = getActivity().getSupportFragmentManager();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View v;

		v = inflater.inflate(R.layout.activity_history_deposit_list, container,
				false);

		recyclerView = (RecyclerView) v
				.findViewById(R.id.activity_history_deposit_listview);

		errorMessageView = (TextView) v
				.findViewById(R.id.activity_history_deposit_error_message_texview);

		noResultView = (TextView) v
				.findViewById(R.id.activity_history_noresult_textview);

		// A failed load is checked first, then non-empty history rows, then the DepositItem list;
		// a missing or empty list and a filter that keeps nothing both end on the error message.
		if (loadFailed) {
			recyclerView.setVisibility(View.GONE);
			errorMessageView.setVisibility(View.VISIBLE);
		} else if (depositHistory != null && depositHistory.size() > 0) {
			errorMessageView.setVisibility(View.GONE);
			recyclerView.setVisibility(View.VISIBLE);
			// Shown newest first, as the sort options group by month newest first.
			Collections.sort(depositHistory,
					com.dralevan.MobileBanking.activity.utilities.ActivityUtil.getDateDescendingComparator());
			showDepositHistory(depositHistory);
		} else if (depositList == null || depositList.size() <= 0) {
			recyclerView.setVisibility(View.GONE);
			errorMessageView.setVisibility(View.VISIBLE);
		} else {
			errorMessageView.setVisibility(View.GONE);
			recyclerView.setVisibility(View.VISIBLE);
			// applySortOption later sorts from this filtered result, not from depositList.
			filteredList = filterDeposits(depositList);
			if (filteredList != null && filteredList.size() > 0) {
				Collections.sort(filteredList,
						ActivityUtil.dateDescComparator());
				adapter = new DepositHistoryAdapter(getActivity(),
						filteredList, noResultView, recyclerView);
				recyclerView.setAdapter(adapter);
				configureLayoutManager();
				recyclerView.setVisibility(View.VISIBLE);
				errorMessageView.setVisibility(View.GONE);
			} else {
				recyclerView.setVisibility(View.GONE);
				errorMessageView.setVisibility(View.VISIBLE);
			}
		}

		// The adapter built above has no click listener yet; this attaches one to whatever
		// DepositItem adapter the fragment now holds.
		if (adapter != null) {
			adapter.setOnItemClickListener(position -> openDepositDetail(position));
		}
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
		// Views, adapters and lists are dropped here, but depositHistory, query and loadFailed are
		// kept.
		depositList = null;
		errorMessageView = null;
		recyclerView = null;
		noResultView = null;
		adapter = null;
		depositHistoryAdapter = null;
		fragmentManager = null;
		filteredList = null;
		activity = null;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!analyticsTracked) {
			AnalyticsTracker.getInstance().trackState(
					"History - Deposits List", "Accounts", "Activity");
			analyticsTracked = true;
		}
	}
}
