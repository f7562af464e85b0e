package com.dralevan.MobileBanking.activity.fragments;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.activity.AllyBankUserActivity;
import com.dralevan.MobileBanking.activity.adapters.ActivityFragmentHistoryBillPayAdapter;
import com.dralevan.MobileBanking.activity.asynctasks.FetchPaymentDetailTask;
import com.dralevan.MobileBanking.activity.utilities.ActivityUtil;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.common.managers.AppManager;
import com.dralevan.common.objects.ScheduledPayment;
import com.dralevan.common.sitecatalyst.SiteCatalyst;

import java.util.Collections;
import java.util.List;

/**
 * This is the fragment used to display the Bill Pay History List to the user.<br>
 * This is also the container used to hold all the UI elements on the Bill Pay History 
 * listing screen. <br>
 * This is the view that holds the List view -  which display the search results for query to the user.<br>
 * This class is used for querying the search results in the List view.
 * 
 * 
 * @see AllyBankUserActivity
 * @see ActivityFragmentHistoryBillPayAdapter
 * 
 */
public class ActivityBillPayHistoryListFragment extends Fragment {

	/**
	 * Only used to build the logger below; the tag appears in every log line from this fragment.
	 */
	private static String LOG_TAG = "Activity-ActivityBillPayHistoryListFragment";

	private static final AllyBankLogger LOGGER = AllyBankLogger.getLogger(LOG_TAG);
	
	// Check if the page tag was sent or not
	public static boolean isTagcalled=false;

	private FragmentManager mFragmentManager;

	private boolean isError = false;

	private TextView mErrorMessageTextView, mNoResultsTextView;

	private ListView mListView;

	private AllyBankUserActivity mParentActivity = null;
	
	private ActivityFragmentHistoryBillPayAdapter billPayHistoryAdapter;

	/* 
	 * Holds the scheduled Payments
	 */
	private List<ScheduledPayment> mPayments = null;

	/*
	 * Holds the Reference of AppManager object
	 */
	private AppManager mAppManager = null;

	/* To store the last searched string */
	private String mPrevSearchedString = null;

	/**
	 * Sets if any service failure occurred
	 * 
	 * @param isError
	 */
	public void setError(boolean isError) {
		// Read only in onCreateView, so it must be set before the view is created to affect what
		// is shown.
		this.isError = isError;
	}

	/**
	 * Sets the scheduled Payments
	 * @param payments
	 */
	public void setBillPayPayments(List<ScheduledPayment> payments) {
		// The list is kept by reference; onCreateView sorts it in place, so the caller's list is
		// reordered too.
		this.mPayments = payments;
	}

	/**
	 * Gets the scheduled Payments
	 * @return Scheduled Payments
	 */
	public List<ScheduledPayment> getBillPayPayments() {
		return this.mPayments ;
	}

	/*
	 * (non-Javadoc)
	 * @see androidx.fragment.app.Fragment#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LOGGER.d("ActivityBillPayHistoryListFragment : onCreate() START");
		// Cast assumes the host is always an AllyBankUserActivity; any other host throws
		// ClassCastException here.
		mParentActivity = (AllyBankUserActivity)getActivity();
		mFragmentManager = this.getActivity().getSupportFragmentManager();
		try {
			// If getInstance throws, mAppManager stays null and is passed as null to the detail
			// fetch task on item click.
			mAppManager = AppManager.getInstance();
		} catch (Exception e) {
			LOGGER.e(getResources().getString(R.string.exception_appmanager_instance)+" :: "+e.getMessage());
		}
		LOGGER.d("ActivityBillPayHistoryListFragment : onCreate() END");
	}		

	/*
	 * (non-Javadoc)
	 * @see androidx.fragment.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_history_billpay_list, container,false);

		/* Load the 'ListView' for the Search */
		mListView = (ListView) view.findViewById(R.id.activity_history_billpay_listview);
		/* Load the 'ErrorMessageTextView to be displayed in case of any error */
		mErrorMessageTextView = (TextView) view.findViewById(R.id.activity_history_billpay_error_message_texview);

		mNoResultsTextView = (TextView)view.findViewById(R.id.activity_history_noresult_textview);

		/* Check if these is any error (or) no data available for bill pay items then display error message */
		if(isError || mPayments == null || mPayments.size() <= 0) {
			mErrorMessageTextView.setVisibility(View.VISIBLE);
			/* Set empty view with respective error message */
			mListView.setEmptyView(mErrorMessageTextView);
		} else {
			/* Hide the error view and show only when there is any errors */
			mErrorMessageTextView.setVisibility(View.GONE);

			/* Sort them by default - by descending by date */
			Collections.sort(mPayments, ActivityUtil.getDateDescendingComparator());

			/* Set the adapter information for the List view */
			billPayHistoryAdapter = new ActivityFragmentHistoryBillPayAdapter(getActivity(), mPayments,
					mNoResultsTextView,mListView);
			mListView.setAdapter(billPayHistoryAdapter);

			// Safe to read item 0 only in this branch, because it is reached only when mPayments
			// has at least one element.
			LOGGER.d("mListView getitem:: "+mListView.getAdapter().getItem(0));
		}

		/* Set the Item click listener for individual item */
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				Object lObject = parent.getAdapter().getItem(position);
				// The instanceof check also covers null, since instanceof is false for null.
				if(lObject != null && lObject instanceof ScheduledPayment) {
					mParentActivity.startProgressDialog(false);
					/* Update activity search view query */
					mPrevSearchedString = mParentActivity.getSearchView().getQuery().toString();
					FetchPaymentDetailTask fetchpaymentDetail = new FetchPaymentDetailTask(mFragmentManager,
							mAppManager,mParentActivity,R.id.activity_fragment_container,
							"ActivityBillPayDetailsFromHistory");
					fetchpaymentDetail.execute((ScheduledPayment)lObject);
				}
			}
		});
		return view;
	}

	/**
	 * Sets the previous searched query
	 * @param query Previous Searched Query
	 */
	public void setPreviousSearchedQuery(String query) {
		this.mPrevSearchedString = query;
	}

	/**
	 * Gets the previous searched query
	 * @return Previous Searched Query
	 */
	public String getPreviousSearchedQuery() {
		return this.mPrevSearchedString;
	}

	/**
	 * Filters bill pay history screen by query
	 * @param query Search Query 
	 */
	public void filterBillPayHistory(String query) {
		if (billPayHistoryAdapter != null && billPayHistoryAdapter.getFilter() != null) {
			// Filtering is asynchronous; results come back through the adapter, which also
			// controls the no-results view.
			billPayHistoryAdapter.getFilter().filter(query);
		}
	}

	/**
	 * Refreshes the bill pay history list with the given information
	 * @param payments Scheduled Payments
	 */
	public void refreshBillPayHistoryList(List<ScheduledPayment> payments) {
		this.mPayments = payments;
		// A new adapter is built instead of updating the old one, so any filter applied to the
		// previous adapter is dropped.
		billPayHistoryAdapter = new ActivityFragmentHistoryBillPayAdapter(this.getActivity(), payments,
				mNoResultsTextView,mListView);
		mListView.setAdapter(billPayHistoryAdapter);
		billPayHistoryAdapter.notifyDataSetChanged();
		// Hidden after the adapter swap so a no-results message from an earlier filter does not
		// stay over the new list.
		mNoResultsTextView.setVisibility(View.GONE);

	}	

	/**
	 * Sorts the bill pay history screen based on given position
	 * @param position Sort Item Position
	 */
	public void setSortByItemPosition(int position) {
		sortAndUpdateUI(position);
	}

	/**
	 * Sorts the list using given position and updates user interface
	 * @param mSortPosition Sort Item Position 0.Date Descending 1.Date Ascending 2.Amount Descending 3.Amount Ascending
	 * 4.Account 5.Type 6.Status
	 */
	private void sortAndUpdateUI(int mSortPosition) {
		/* Convert schedule payments to object list */
		List<Object> mPaymentObjects = ActivityUtil.convertScheduledPaymentsToObjects(mPayments);
		// Stays null for a position outside 0 to 6; the null then goes to the conversion below.
		List<Object> mSortedPaymentObjects = null;
		switch (mSortPosition) {
		case 0: /* Sort by "Date Descending"ordering */
			// Every case passes the date-descending comparator first and the chosen order second;
			// only the second comparator differs between cases.
			mSortedPaymentObjects = ActivityUtil.sortAndGroupActivities(
					mPaymentObjects, ActivityUtil.getDateDescendingComparator(), 
					ActivityUtil.getDateDescendingComparator());
			break;
		case 1: /* Sort by "Date Ascending" ordering */
			mSortedPaymentObjects = ActivityUtil.sortAndGroupActivities(
					mPaymentObjects, ActivityUtil.getDateDescendingComparator(), 
					ActivityUtil.getDateAscendingComparator());
			break;
		case 2:/* Sort by "Amount Descending" ordering */
			mSortedPaymentObjects = ActivityUtil.sortAndGroupActivities(
					mPaymentObjects, ActivityUtil.getDateDescendingComparator(), 
					ActivityUtil.getAmountDescendingComparator());
			break;
		case 3:/* Sort by "Amount Ascending" ordering */
			mSortedPaymentObjects = ActivityUtil.sortAndGroupActivities(
					mPaymentObjects, ActivityUtil.getDateDescendingComparator(), 
					ActivityUtil.getAmountAscendingComparator());
			break;
		case 4: /* Sort by "Account" ordering */
			mSortedPaymentObjects = ActivityUtil.sortAndGroupActivities(
					mPaymentObjects, ActivityUtil.getDateDescendingComparator(), 
					ActivityUtil.getAccountComparator());
			break;
		case 5: /* Sort by "Type" ordering */
			mSortedPaymentObjects = ActivityUtil.sortAndGroupActivities(
					mPaymentObjects, ActivityUtil.getDateDescendingComparator(), 
					ActivityUtil.getTypeComparator());
			break;
		case 6: /* Sort by "Status " ordering */
			mSortedPaymentObjects = ActivityUtil.sortAndGroupActivities(
					mPaymentObjects, ActivityUtil.getDateDescendingComparator(), 
					ActivityUtil.getStatusComparator());
			break;
		default:
			break;
		}

		/* Converts the result attributes into Schedule Payments  */
		mPayments = ActivityUtil.convertObjectsToSchedulePayments(mSortedPaymentObjects);
		/* Refresh list */
		billPayHistoryAdapter = new ActivityFragmentHistoryBillPayAdapter(this.getActivity(), mPayments,
				mNoResultsTextView,mListView);
		mListView.setAdapter(billPayHistoryAdapter);
		billPayHistoryAdapter.notifyDataSetChanged();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Sends the page-view tag on the first resume only; later resumes, including returning
		// from the detail screen, send nothing.
		if(!isTagcalled){
			SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(getString(R.string.pagename_history_bill_pay_list),
					getString(R.string.sitesection_accounts),getString(R.string.subchannel_activity));
			isTagcalled=true;
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
