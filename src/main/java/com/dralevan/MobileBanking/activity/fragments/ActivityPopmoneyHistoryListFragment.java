package com.dralevan.MobileBanking.activity.fragments;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.activity.AllyBankUserActivity;
import com.dralevan.MobileBanking.activity.adapters.ActivityFragmentHistoryPopmoneyAdapter;
import com.dralevan.MobileBanking.activity.utilities.ActivityUtil;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.common.objects.pop.PopActivity;
import com.dralevan.common.sitecatalyst.SiteCatalyst;

import java.util.Collections;
import java.util.List;

/**
 * This fragment is used to show the Popmoney history list. It will launch
 * ActivityPopmoneyDetailsFragment on selecting a particular history row
 */
public class ActivityPopmoneyHistoryListFragment extends Fragment {
	/***
	 * Setter of isError
	 */
	public void setError(boolean isError) {
		this.isError = isError;
	}

	// Tags used for log debug prints
	private static String LOG_TAG = "Activity-ActivityPopmoneyHistoryListFragment";
	private static final AllyBankLogger LOGGER = AllyBankLogger
			.getLogger(LOG_TAG);;

	// Declaration of Objects and Views
	private TextView mErrorMessageTextView;
	private ListView mListView;
	private List<PopActivity> mPopmoneyHistory = null;
	private FragmentManager mFragmentManager;
	private boolean isError = false;
	private TextView mNoResultTextView;
	private ActivityFragmentHistoryPopmoneyAdapter mPopmoneyHistoryAdapter;
	private AllyBankUserActivity mParentActivity = null;
	private String mPrevSearchedString = null;

	/**
	 * @return the mPopmoneyHistory
	 */
	public List<PopActivity> getPopmoneyHistory() {
		return mPopmoneyHistory;
	}

	/**
	 * @param popmoneyHistory
	 */
	public void setPopmoneyHistory(List<PopActivity> popmoneyHistory) {
		this.mPopmoneyHistory = popmoneyHistory;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LOGGER.d("ActivityTransfersHistoryListFragment : onCreate() START");
		// Both references come from the host activity, which must be an AllyBankUserActivity or
		// the cast fails when the fragment is created.
		mFragmentManager = getActivity().getSupportFragmentManager();
		mParentActivity = (AllyBankUserActivity) getActivity();
		LOGGER.d("ActivityTransfersHistoryListFragment : onCreate() END");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Call setPopmoneyHistory and setError before this fragment's view is created; they are
		// read only here, so later calls do not change the list until the view is rebuilt.
		View view = null;
		view = inflater.inflate(R.layout.activity_history_popmoney_list,
				container, false);
		mListView = (ListView) view
				.findViewById(R.id.activity_history_popmoney_listview);
		mErrorMessageTextView = (TextView) view
				.findViewById(R.id.activity_history_popmoney_error_message_texview);
		mNoResultTextView = (TextView) view
				.findViewById(R.id.activity_history_noresult_textview);

		// Show the error message if there is an error or no history, otherwise the list
		if (isError || mPopmoneyHistory == null || mPopmoneyHistory.size() <= 0) {
			// The error text view becomes the list's empty view, so it shows whenever the list has
			// no adapter or no rows, for errors and for empty history alike.
			mListView.setEmptyView(mErrorMessageTextView);
		} else {
			mErrorMessageTextView.setVisibility(View.GONE);
			mListView.setVisibility(View.VISIBLE);
			// Sorts the caller's list in place, so whoever passed it in through setPopmoneyHistory
			// sees the new date-descending order too.
			Collections.sort(mPopmoneyHistory,
					ActivityUtil.getDateDescendingComparator());
			mPopmoneyHistoryAdapter = new ActivityFragmentHistoryPopmoneyAdapter(
					getActivity(), mPopmoneyHistory, mNoResultTextView,
					mListView);
			mListView.setAdapter(mPopmoneyHistoryAdapter);
			mListView.setVisibility(View.VISIBLE);
			mErrorMessageTextView.setVisibility(View.GONE);
		}
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Object lObject = parent.getAdapter().getItem(position);
				// Only PopActivity rows open details; any other item the adapter returns at that
				// position is ignored.
				if (lObject != null && lObject instanceof PopActivity) {
					// Saves the current search text before the details fragment covers this list,
					// so the query can be read back through getPreviousSearchedQuery.
					mPrevSearchedString = mParentActivity
							.getSearchView().getQuery().toString();
					ActivityPopmoneyDetailsFragment popmoneyDetailsFragment = new ActivityPopmoneyDetailsFragment();
					popmoneyDetailsFragment.setPopActivity((PopActivity) lObject);
					FragmentTransaction fragmentTransaction = mFragmentManager
							.beginTransaction();
					// add() rather than replace() keeps this list fragment and its views alive
					// underneath, and addToBackStack lets Back pop the details and return to the
					// same list.
					fragmentTransaction.add(R.id.activity_fragment_container, 
							popmoneyDetailsFragment,
							"ActivityPopmoneyDetailsFromHistory");
					fragmentTransaction.addToBackStack(null);
					fragmentTransaction.commit();
				}
			}
		});
		return view;
	}

	/**
	 * To set previous search string
	 * 
	 * @param query
	 */
	public void setPreviousSearchedQuery(String query) {
		mPrevSearchedString = query;
	}

	/**
	 * To get previous search string
	 * 
	 * @return
	 */
	public String getPreviousSearchedQuery() {
		return mPrevSearchedString;
	}

	/**
	 * To filter history list by string pass in query parameter
	 * 
	 * @param query
	 */
	public void filterPopmoneyHistory(final String query) {
		// Does nothing until an adapter exists, which happens only when history was present at
		// view creation, or after a refresh or a sort.
		if (mPopmoneyHistoryAdapter != null
				&& mPopmoneyHistoryAdapter.getFilter() != null) {
			mPopmoneyHistoryAdapter.getFilter().filter((query));
		}
	}

	/**
	 * to refresh list view
	 * 
	 * @param popmoneyHistory
	 */
	public void refreshPopmoneyHistoryList(List<PopActivity> popmoneyHistory) {
		// The list passed here goes to the adapter and also becomes mPopmoneyHistory.
		mPopmoneyHistory = popmoneyHistory;
		mPopmoneyHistoryAdapter = new ActivityFragmentHistoryPopmoneyAdapter(
				getActivity(), popmoneyHistory, mNoResultTextView, mListView);
		mListView.setAdapter(mPopmoneyHistoryAdapter);
		mPopmoneyHistoryAdapter.notifyDataSetChanged();
		// Hides the no-result text because the new adapter starts unfiltered.
		mNoResultTextView.setVisibility(View.GONE);
	}

	/**
	 * To set sort of list by selected item
	 * 
	 * @param position
	 */
	public void setSortByItemPosition(int position) {
		sortAndUpdateUI(position);
	}

	/**
	 * To sort list by selected sort by item, also to update Adapter
	 * with sorted list
	 * 
	 * @param mSortPosition
	 */
	private void sortAndUpdateUI(int mSortPosition) {
		// Always converts mPopmoneyHistory, which holds the list last given to
		// refreshPopmoneyHistoryList, so sorting shows the refreshed history.
		List<Object> mPopmoneyObjects = ActivityUtil.convertPopActivitiesToObjects(mPopmoneyHistory);
		List<Object> mSortedPopmoneyObjects = null;
		// Each position pairs the same date-descending grouping with a second comparator: 0 and 1
		// order by date descending and ascending, 2 and 3 by amount descending and ascending, 4 by
		// account, 5 by type, 6 by status.
		switch (mSortPosition) {
		/**
		 * Sorting checks : 1st check - Sorts the lists first by date. 2nd check -
		 * Sorts the objects by second comparator (Honors the order of descending as
		 * well as ascending).
		 */
		case 0:
			mSortedPopmoneyObjects = ActivityUtil.sortAndGroupActivities(mPopmoneyObjects,
					ActivityUtil.getDateDescendingComparator(), ActivityUtil
							.getDateDescendingComparator());
			break;

		case 1:
			mSortedPopmoneyObjects = ActivityUtil.sortAndGroupActivities(mPopmoneyObjects,
					ActivityUtil.getDateDescendingComparator(), ActivityUtil
							.getDateAscendingComparator());
			break;

		case 2:
			mSortedPopmoneyObjects = ActivityUtil.sortAndGroupActivities(mPopmoneyObjects,
					ActivityUtil.getDateDescendingComparator(), ActivityUtil
							.getAmountDescendingComparator());
			break;

		case 3:
			mSortedPopmoneyObjects = ActivityUtil.sortAndGroupActivities(mPopmoneyObjects,
					ActivityUtil.getDateDescendingComparator(), ActivityUtil
							.getAmountAscendingComparator());
			break;

		case 4:
			mSortedPopmoneyObjects = ActivityUtil.sortAndGroupActivities(mPopmoneyObjects,
					ActivityUtil.getDateDescendingComparator(), ActivityUtil
							.getAccountComparator());
			break;
		case 5:
			mSortedPopmoneyObjects = ActivityUtil.sortAndGroupActivities(mPopmoneyObjects,
					ActivityUtil.getDateDescendingComparator(), ActivityUtil
							.getTypeComparator());
			break;
		case 6:
			mSortedPopmoneyObjects = ActivityUtil.sortAndGroupActivities(mPopmoneyObjects,
					ActivityUtil.getDateDescendingComparator(), ActivityUtil
							.getStatusComparator());
			break;
		// Any position outside 0 to 6 leaves the sorted list null, and that null result is what
		// gets converted and stored as the new history.
		default:
			break;
		}
		mPopmoneyHistory = ActivityUtil.convertObjectsToPopActivities(mSortedPopmoneyObjects);
		// A new adapter is built for every sort, so any filter applied earlier through
		// filterPopmoneyHistory is not carried onto the sorted list.
		mPopmoneyHistoryAdapter = new ActivityFragmentHistoryPopmoneyAdapter(
				getActivity(), mPopmoneyHistory, mNoResultTextView, mListView);
		mListView.setAdapter(mPopmoneyHistoryAdapter);
		mPopmoneyHistoryAdapter.notifyDataSetChanged();

	}

	/***
	 * to trigger sitecatalyst on fragment visible
	 */
	@Override
	public void onResume() {
		super.onResume();
		SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(
				getString(R.string.pagename_popmoney_history), 
				getString(R.string.sitesection_accounts),
				getString(R.string.subchannel_activity));
	}
}
