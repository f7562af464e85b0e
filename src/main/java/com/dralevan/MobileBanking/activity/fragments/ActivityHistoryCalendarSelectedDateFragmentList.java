/*
 * Shows one merged list of transfers, scheduled payments, deposit (RDC) details and pop activity
 * for a selected calendar date, and opens a detail screen when a row is tapped. The host passes
 * the lists in through the setters before the view is built. onActivityCreated then either shows
 * an empty message for one category, or merges the lists with combineData into mCombinedDataAll
 * and binds that list to the adapter. Row taps are handled by the item's runtime type: transfers
 * and payments start a fetch task behind a progress dialog, while pop activity and deposit items
 * push a detail fragment onto the back stack.
 */
package com.dralevan.MobileBanking.activity.fragments;

import android.app.Activity;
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

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.activity.adapters.ActivityFragmentSelectedCalendarDateAdapter;
import com.dralevan.MobileBanking.activity.asynctasks.FetchPaymentDetailTask;
import com.dralevan.MobileBanking.activity.asynctasks.FetchTransferDetailTask;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.common.managers.AppManager;
import com.dralevan.common.objects.BaseTransfer;
import com.dralevan.common.objects.RDCTransactionDetail;
import com.dralevan.common.objects.ScheduledPayment;
import com.dralevan.common.objects.pop.PopActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no data of its own: every list is a reference given through a setter and may be null, and
 * the code below treats a null list differently from an empty one.
 */
public class ActivityHistoryCalendarSelectedDateFragmentList extends Fragment {
    /**
     * Read once, when the class loads, to build LOGGER, so assigning a new value later would not
     * change the logger's tag.
     */
    private static String LOG_TAG = "Activity-ActivityScheduledListFragment";
    private static final AllyBankLogger LOGGER = AllyBankLogger
            .getLogger(LOG_TAG);
    /**
     * In-process transfers are only merged by combineData; the empty-message checks in
     * onActivityCreated look only at the scheduled transfer list.
     */
    private List<BaseTransfer> mInProcessTransferHistory = null;
    /**
     * Null means the category was not given, and an empty list means it was given with nothing for
     * the date; the empty-message branches depend on this difference.
     */
    private List<BaseTransfer> mInScheduledTransferHistory = null;
    private List<RDCTransactionDetail> mRDCTransactionDetails = null;
    private List<ScheduledPayment> mScheduledPayments = null;
    private List<PopActivity> mscheduledPopActivity = null;

    /**
     * In-process pop activity is merged into the list but, unlike the scheduled pop list, plays no
     * part in choosing an empty message.
     */
    private List<PopActivity> mInprocesspopActivity = null;
    public List<PopActivity> getScheduledPopActivity() {
        return mscheduledPopActivity;
    }

    public void setScheduledPopActivity(List<PopActivity> scheduledPopActivity) {
        this.mscheduledPopActivity = scheduledPopActivity;
    }

    public List<PopActivity> getInprocesspopActivity() {
        return mInprocesspopActivity;
    }

    public void setInprocesspopActivity(List<PopActivity> inprocesspopActivity) {
        this.mInprocesspopActivity = inprocesspopActivity;
    }





    private ListView mListView;
    private TextView mNoHistoryTextView;
    /**
     * Taken from the host in onActivityCreated and reused by every row tap to begin fragment
     * transactions and to build fetch tasks.
     */
    private FragmentManager mFragmentManager;
    /**
     * List combining all data under selected date.
     */
    private List<Object> mCombinedDataAll = new ArrayList<Object>();
    private BaseActivity mBaseNavigationActivity = null;
    /**
     * Stays null if AppManager.getInstance throws, and in that case null is passed to the fetch
     * tasks.
     */
    private AppManager mAppManager = null;

    /**
     * Getter method Returns inprogress transactions.
     * @return List<BaseTransfer>
     */
    public List<BaseTransfer> getInProcessTransferHistory() {
        return mInProcessTransferHistory;
    }

    /**
     * Setter method sets in progress transactions.
     * @param pInProcessTransferHistory list of BaseTransfer objects
     */
    public void setInProcessTransferHistory(
            final List<BaseTransfer> pInProcessTransferHistory) {
        this.mInProcessTransferHistory = pInProcessTransferHistory;
    }

    /**
     * Getter method Returns scheduled transactions.
     * @return List<BaseTransfer>
     */
    public List<BaseTransfer> getInScheduledTransferHistory() {
        return mInScheduledTransferHistory;
    }

    /**
     * Setter method sets scheduled transactions.
     * @param pInScheduledTransferHistory list of BaseTransfer objects
     */
    public void setInScheduledTransferHistory(
            final List<BaseTransfer> pInScheduledTransferHistory) {
        this.mInScheduledTransferHistory = pInScheduledTransferHistory;
    }

    /**
     * Getter method Returns RDCTRansactionDetails.
     * @return List<RDCTransactionDetail>
     */
    public List<RDCTransactionDetail> getRDCTransactionDetails() {
        return mRDCTransactionDetails;
    }

    /**
     * Setter method sets RDCTransactionDetails.
     * @param  pRDCTransactionDetails RDCTransactionDetails
     */
    public void setRDCTransactionDetails(
            final List<RDCTransactionDetail> pRDCTransactionDetails) {
        this.mRDCTransactionDetails = pRDCTransactionDetails;
    }

    /**
     * Getter method Returns Scheduledpayments.
     * @return List<ScheduledPayment>
     */
    public List<ScheduledPayment> getScheduledPayments() {
        return mScheduledPayments;
    }

    /**
     * Setter method sets Scheduledpayments.
     * @param  pScheduledPayments list of ScheduledPayment objects
     */
    public void setScheduledPayments(
            final List<ScheduledPayment> pScheduledPayments) {
        this.mScheduledPayments = pScheduledPayments;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(
                R.layout.activity_history_calendar_selected_date_list, container,
                false);
        mListView = (ListView) rootView
                .findViewById(R.id.activity_history_listview);
        mNoHistoryTextView = (TextView) rootView
                .findViewById(R.id.history_list_empty_message);
        return rootView;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be a BaseActivity, because any other activity makes this cast throw
        // ClassCastException.
        mBaseNavigationActivity = (BaseActivity) getActivity();
        // A failure here is only logged, so the screen still opens; the log line joins a string
        // resource with the exception message.
        try {
            mAppManager = AppManager.getInstance();
        } catch (Exception e) {
            LOGGER.e(getResources().getString(
                    R.string.exception_appmanager_instance)
                    + " :: " + e.getMessage());
        }
        mFragmentManager = getActivity().getSupportFragmentManager();
        // The branches are tried in order and the first match wins. A category is reported empty
        // when its own list is non-null and empty and at least one of the other three lists is
        // null. Example: scheduled transfers [] with payments null picks the transfer message even
        // if deposits hold items. When all four lists are non-null, no branch matches, so the data
        // is merged even if every list is empty.
        if (mInScheduledTransferHistory != null
                && mInScheduledTransferHistory.size() == 0
                && (mScheduledPayments == null || mscheduledPopActivity == null || mRDCTransactionDetails == null)) {
            mNoHistoryTextView.setVisibility(View.VISIBLE);
            mNoHistoryTextView.setText(getResources().getString(
                    R.string.activity_history_no_transfer_history_selected_date));
            // No adapter is set on these paths, so the list has no rows and the empty view shows
            // the chosen message instead.
            mListView.setEmptyView(mNoHistoryTextView);
        } else if (mScheduledPayments != null
                && mScheduledPayments.size() == 0
                && (mInScheduledTransferHistory == null || mscheduledPopActivity == null || mRDCTransactionDetails == null)) {
            mNoHistoryTextView.setVisibility(View.VISIBLE);
            mNoHistoryTextView.setText(getResources().getString(
                    R.string.activity_history_no_billpay_history_selected_date));
            mListView.setEmptyView(mNoHistoryTextView);

        } else if (mscheduledPopActivity != null
                && mscheduledPopActivity.size() == 0
                && (mInScheduledTransferHistory == null || mScheduledPayments == null || mRDCTransactionDetails == null)) {
            mNoHistoryTextView.setVisibility(View.VISIBLE);
            mNoHistoryTextView.setText(getResources().getString(
                    R.string.activity_history_no_popmoney_history_selected_date));
            mListView.setEmptyView(mNoHistoryTextView);

        } else if (mRDCTransactionDetails != null
                && mRDCTransactionDetails.size() == 0
                && (mInScheduledTransferHistory == null || mScheduledPayments == null || mscheduledPopActivity == null)) {
            mNoHistoryTextView.setVisibility(View.VISIBLE);
            mNoHistoryTextView.setText(getResources().getString(
                    R.string.activity_history_no_deposit_history_selected_date));
            mListView.setEmptyView(mNoHistoryTextView);

        } else {
            // combineData appends to mCombinedDataAll, so it is cleared first. This method runs
            // again on the same instance when the view is recreated.
            mCombinedDataAll.clear();
            combineData();
            // The adapter gets mCombinedDataAll itself, so the order built by combineData becomes
            // the row order.
            ActivityFragmentSelectedCalendarDateAdapter mSelectedCalendarDateAdapter = new ActivityFragmentSelectedCalendarDateAdapter(
                    getActivity(), mCombinedDataAll);
            mListView.setAdapter(mSelectedCalendarDateAdapter);
        }
        // Registered on every path, including the empty-message paths, where the list has no rows
        // that could fire it.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(final AdapterView<?> parent,
                                    final View view, final int position, final long id) {
                // The item is read back from the adapter and handled by its runtime type; a null
                // item, or one of none of the four types, is ignored.
                Object lObject = parent.getAdapter().getItem(position);
                if (lObject != null) {
                    if (lObject instanceof BaseTransfer) {
                        // The dialog is shown before the task runs; the task gets the transfer
                        // history container id and a tag for the detail it shows.
                        mBaseNavigationActivity.startProgressDialog(false);
                        FetchTransferDetailTask fetchTransferDetails = new FetchTransferDetailTask(
                                mFragmentManager, mAppManager,
                                mBaseNavigationActivity,
                                R.id.transfer_history_fragments_container,
                                "ActivityTransferDetailsFromHistoryCalendar");
                        fetchTransferDetails
                                .execute(new BaseTransfer[]{(BaseTransfer) lObject});
                    } else if (lObject instanceof ScheduledPayment) {
                        // Same pattern as transfers, but with the bill pay history container and
                        // its own tag.
                        mBaseNavigationActivity.startProgressDialog(false);
                        FetchPaymentDetailTask fetchpaymentDetail = new FetchPaymentDetailTask(
                                mFragmentManager, mAppManager,
                                mBaseNavigationActivity,
                                R.id.billpay_history_fragments_container,
                                "ActivityBillPayFromHistoryCalendar");
                        fetchpaymentDetail
                                .execute(new ScheduledPayment[]{(ScheduledPayment) lObject});
                    }else if(lObject instanceof PopActivity){
                        // Pop activity needs no fetch: the tapped object goes straight to the
                        // detail fragment, which is added on top of the current content rather
                        // than replacing it.
                        Fragment popmoneyDetailsFragment=new ActivityPopmoneyDetailsFragment();
                        ((ActivityPopmoneyDetailsFragment)popmoneyDetailsFragment).setPopActivity((PopActivity)lObject);
                        FragmentTransaction fragmentTransactiontt = mFragmentManager
                                .beginTransaction();
                        fragmentTransactiontt.add(
                                R.id.activity_fragment_container, popmoneyDetailsFragment,
                                "ActivityPopmoneyDetails");
                        // Putting the transaction on the back stack lets Back remove the detail
                        // fragment and return to this list.
                        fragmentTransactiontt.addToBackStack(null);
                        fragmentTransactiontt.commit();
                    } else if (lObject instanceof RDCTransactionDetail) {
                        RDCTransactionDetail lRDCTransactionDetailObj = (RDCTransactionDetail) lObject;
                        LOGGER.d("Deposit type transaction Object");
                        // Deposit details also need no fetch; the tapped object is handed directly
                        // to the fragment, which is added the same way as the pop details.
                        ActivityDepositDetailFragment lDepositDetailFragment = new ActivityDepositDetailFragment();
                        lDepositDetailFragment
                                .setTransactionDetail(lRDCTransactionDetailObj);
                        FragmentTransaction fragmentTransaction = mFragmentManager
                                .beginTransaction();
                        fragmentTransaction.add(
                                R.id.activity_fragment_container,
                                lDepositDetailFragment,
                                "ActivityFragmentDepositDetail");
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commit();
                    }
                }
            }
        });

    }

    /**
     * Combine the lists under this method.
     */
    public void combineData() {
        // Appends in a fixed order that becomes the row order: in-process transfers, scheduled
        // transfers, filtered deposits, scheduled payments, in-process pop activity, then
        // scheduled pop activity. Null or empty lists are skipped, nothing is deduplicated, and
        // the target list is not cleared here.
        if (mInProcessTransferHistory != null
                && !mInProcessTransferHistory.isEmpty()) {

            for (BaseTransfer eachTransfer : mInProcessTransferHistory) {
                mCombinedDataAll.add(eachTransfer);
            }
        }
        if (mInScheduledTransferHistory != null
                && !mInScheduledTransferHistory.isEmpty()) {

            for (BaseTransfer eachtTransfer : mInScheduledTransferHistory) {
                mCombinedDataAll.add(eachtTransfer);
            }
        }
        if (mRDCTransactionDetails != null
                && !mRDCTransactionDetails.isEmpty()) {
            for (RDCTransactionDetail eachRdcTransactionDetail : mRDCTransactionDetails) {
                // A deposit is kept only if the item and its status are non-null and the status is
                // either blank after trimming or equal, ignoring case, to the rejected or approved
                // string resource. Example: a status of "  " trims to length 0 and is kept, while
                // any other status that matches neither string is dropped.
                if (eachRdcTransactionDetail != null
                        && eachRdcTransactionDetail.getDepositStatus() != null
                        && (eachRdcTransactionDetail.getDepositStatus().trim()
                        .length() == 0
                        || eachRdcTransactionDetail
                        .getDepositStatus()
                        .equalsIgnoreCase(
                                getResources().getString(
                                        R.string.deposit_rejected)) || eachRdcTransactionDetail
                        .getDepositStatus().equalsIgnoreCase(
                                getResources().getString(
                                        R.string.deposit_approved)))) {
                    mCombinedDataAll.add(eachRdcTransactionDetail);
                }
            }
        }
        // Payments are added after deposits, so on a day with both, the deposit rows come first.
        if (mScheduledPayments != null && !mScheduledPayments.isEmpty()) {

            for (ScheduledPayment eachScheduledPayment : mScheduledPayments) {
                mCombinedDataAll.add(eachScheduledPayment);
            }
        }
        if (mInprocesspopActivity != null && !mInprocesspopActivity.isEmpty()) {

            // addAll adds the same elements as the loops above, keeping list order, so pop
            // activity rows follow all payment rows.
            mCombinedDataAll.addAll(mInprocesspopActivity);
        }
        if (mscheduledPopActivity != null && !mscheduledPopActivity.isEmpty()) {
            mCombinedDataAll.addAll(mscheduledPopActivity);
        }
    }
}
