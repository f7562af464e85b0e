/*
 * Lists bill payments in a RecyclerView, or shows an error view when the error flag is set or
 * there are no payments. The payments and error flag must be set before the view is created, as
 * the history home does right after constructing the fragment. sortBy, filter and resetList each
 * replace or drive the adapter in place. openDetails saves the current search text so the home can
 * restore it after the details screen closes.
 */
package com.dralevan.MobileBanking.activity.fragments;

import app.account.support.Logger;
import app.activity.ActivityUtil;
import app.activity.task.PaymentDetailTask;
import app.auth3.AppSession;
import app.tracking2.AnalyticsTracker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.MobileBanking.BaseFragment;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.activity.AllyBankUserActivity;
import com.dralevan.MobileBanking.activity.adapters.BillPayHistoryAdapter;

import java.util.Collections;
import java.util.List;

import app.bank.data.BillPayment;

public class BillPayHistoryListFragment extends BaseFragment{

    private static final String TAG = "Activity-ActivityBillPayHistoryListFragment";

	private List<BillPayment> payments = null;
	private BillPayHistoryAdapter adapter;
    private AllyBankUserActivity activity = null;
	private boolean hasError = false;
	private TextView errorMessageView;
	private TextView noResultView;
	private AppSession appSession = null;
    private String query = null;
	
    private RecyclerView recyclerView;
    private FragmentManager fragmentManager;

    /**
     * Static, so onResume reports the list state once for all instances rather than once per
     * fragment.
     */
    public static boolean historyTracked;

@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
    Logger.debug(TAG, "ActivityBillPayHistoryListFragment : onCreate() START");

	
	//keep reference of Activity
	activity = (AllyBankUserActivity) getActivity();
	
	//get FragmentManager for the Activity
	fragmentManager = getActivity().getSupportFragmentManager();
	
	//try to get AppSession
	try{
		appSession = AppSession.getInstance();
	} catch(Exception e){
		Logger.error(TAG,  getResources().getString(R.string.exception_appmanager_instance) +" :: "+e.getMessage(), e);
	}

	Logger.debug(TAG, "ActivityBillPayHistoryListFragment : onCreate() END");

	
}

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    super.onCreateView(inflater, container, savedInstanceState);
    View activityBillPayHistoryListView = null;

	//Initialize view
    activityBillPayHistoryListView = inflater.inflate(R.layout.activity_history_billpay_list, container,	false);
    recyclerView = activityBillPayHistoryListView.findViewById(R.id.activity_history_billpay_listview);
    errorMessageView = activityBillPayHistoryListView.findViewById(R.id.activity_history_billpay_error_message_texview);
    noResultView = activityBillPayHistoryListView.findViewById(R.id.activity_history_noresult_textview);

	// The error view is shown when the error flag is set or payments are null or empty. For
	// example, an empty list shows the error message rather than an empty list.
	if (!hasError && payments != null && payments.size() > 0) {
		
		errorMessageView.setVisibility(View.GONE);

		// Sorts in place, so the list held by the caller that supplied it is reordered too.
		Collections.sort(payments,
				ActivityUtil.dateDescComparator());
	
		//Create the adapter to convert the array to views
		adapter = new BillPayHistoryAdapter(getActivity(), payments, noResultView, recyclerView);
	
		//Attach the adapter to the RecyclerView
		recyclerView.setAdapter(adapter);
		setupRecyclerView();

	} else {
		//hide list
		recyclerView.setVisibility(View.GONE);
		
		//show error message
		errorMessageView.setVisibility(View.VISIBLE);
	}
	// The adapter is null on the error path, so no click handling is attached there.
	if(adapter != null) {
		adapter.setOnItemClickListener(position -> openDetails(position));
	}
	return activityBillPayHistoryListView;
}

private void setupRecyclerView() {
	LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
	linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
	recyclerView.setLayoutManager(linearLayoutManager);
	recyclerView.setItemAnimator(new DefaultItemAnimator());
}
	
@Override
public void onDestroyView() {
	if (activity != null && getView() != null)
		activity.unbindDrawables(getView());
	super.onDestroyView();
}

@Override
public void onDestroy() {
	super.onDestroy();
	// onDestroy drops every view and data reference, so no public method here may be called after
	// it.
	activity = null;
	errorMessageView = null;
	noResultView = null;
	payments = null;
	adapter = null;
	fragmentManager = null;
	
	appSession = null;
	if(recyclerView != null) {
		recyclerView.setAdapter(null);
		recyclerView = null;
	}
}
	
private void openDetails(int position){
	final Object itemAtPosition = adapter.getItem(position);
	// A details lookup starts only for BillPayment items; anything else the adapter returns is
	// ignored.
	if(itemAtPosition != null && itemAtPosition instanceof BillPayment){

		//Progress indicator
		activity.showProgress(false);
		//retain search query if any
		query = activity.getSearchView().getQuery().toString();

		PaymentDetailTask detailsTask = new PaymentDetailTask(fragmentManager, appSession, activity, R.id.activity_content, "ActivityBillPayDetailsFromHistory");
		detailsTask.execute((BillPayment)itemAtPosition);
	}
}
	
public void setPayments(List<BillPayment> payments) {
	this.payments = payments;
}

public void setHasError(boolean hasError) {
	this.hasError = hasError;
}


public void sortBy(int param) {
	applySort(param);
}

private void applySort(int param) {
	// Each position uses date descending as the first comparator, with a second one chosen by
	// position: 0 date descending, 1 date ascending, 2 amount ascending, 3 amount descending, 4
	// recipient, and 5 recipient reversed.
	List<Object> list = ActivityUtil.fromCardTransactions(payments);
	List<Object> sortedList = null;
	switch (param) {
	case 0:
		sortedList = ActivityUtil.sortAndGroupByMonth(list, ActivityUtil.dateDescComparator(), ActivityUtil.dateDescComparator());
		break;
	case 1:
		sortedList = ActivityUtil.sortAndGroupByMonth(list, ActivityUtil.dateDescComparator(), ActivityUtil.dateAscComparator());
		break;
	case 2:
		sortedList = ActivityUtil.sortAndGroupByMonth(list, ActivityUtil.dateDescComparator(), ActivityUtil.amountAscComparator());
		break;
	case 3:
		sortedList = ActivityUtil.sortAndGroupByMonth(list, ActivityUtil.dateDescComparator(), ActivityUtil.amountDescComparator());
		break;
	case 4:
		sortedList = ActivityUtil.sortAndGroupByMonth(list, ActivityUtil.dateDescComparator(), ActivityUtil.recipientComparator());
		break;
	case 5:
		sortedList = ActivityUtil.sortAndGroupByMonth(list, ActivityUtil.dateDescComparator(), Collections.reverseOrder(ActivityUtil.recipientComparator()));
		break;
		
	}
	// payments now holds the sorted result, so a later resetList keeps this order.
	payments = ActivityUtil.toCardTransactions(sortedList);
	// A new adapter is built for each sort, so the click listener has to be attached again.
	adapter = new BillPayHistoryAdapter(getActivity(), payments, noResultView, recyclerView);
	adapter.setOnItemClickListener(position -> openDetails(position));
	recyclerView.setAdapter(adapter);
	setupRecyclerView();
	adapter.notifyDataSetChanged();

}

public void filter(String query) {
	if( null != adapter && adapter.getFilter() != null ) {
		// The filter is applied only when an adapter exists, so on the error path typed text has
		// no effect.
		adapter.getFilter().filter(query);
	}
}

/**
 * @return the query
 */
public String getQuery() {
	return query;
}

/**
 * @param query the query to set
 */
public void setQuery(String query) {
	this.query = query;
}

public void resetList(List<BillPayment> payments) {
	// The adapter is rebuilt from the fragment's own current payments, and the no-result view is
	// hidden.
	adapter = new BillPayHistoryAdapter(getActivity(), this.payments, noResultView, recyclerView);
	adapter.setOnItemClickListener(position -> openDetails(position));
	recyclerView.setAdapter(adapter);
	setupRecyclerView();
	adapter.notifyDataSetChanged();
	noResultView.setVisibility(View.GONE);
}
    @Override
    public void onResume() {
        super.onResume();
        if(!historyTracked){
            AnalyticsTracker.getInstance().trackState("History - Bill Pay List", "Accounts", "Activity");
            historyTracked = true;
        }
    }
}
