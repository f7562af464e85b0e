/*
 * Builds the scheduled-activity screen: an expandable list with an "In Process" group and a
 * "Scheduled" group, filled from the lists an ActivityService holds. onCreateView inflates the
 * list, adds a header for the suspended-account and server messages, calls loadData, registers as
 * listener and starts every fetch. Each onActivitiesChanged callback then clears the two item
 * lists, reloads the source lists, regroups and sorts them, and builds a new adapter on the UI
 * thread. Tapping a row opens a detail screen chosen by the row's type. onDestroy unregisters the
 * listener and drops every reference.
 */
package com.dralevan.MobileBanking.activity.fragments;

import app.account.support.Logger;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.activity.ActivityDetailsActivity;
import com.dralevan.MobileBanking.activity.AllyBankUserActivity;
import com.dralevan.MobileBanking.activity.adapters.ScheduledExpandableListAdapter;
import com.dralevan.MobileBanking.activity.objects.DepositItem;
import com.dralevan.MobileBanking.BaseFragment;
import com.dralevan.MobileBanking.rtp.AmountParser;
import com.dralevan.common.objects.ApiResponse;

import app.activity.ActivityManagerCallback;
import app.activity.ActivityService;
import app.activity.ActivityUtil;
import app.activity.task.PaymentDetailTask;
import app.activity.task.PopPaymentDetailTask;
import app.auth3.AppSession;
import app.bank.data.BillPayment;
import app.bank.data.ServiceError;
import app.bank.data.TransferDetails2;
import app.banking.model.Payment2;
import app.tracking2.AnalyticsTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Implements ActivityManagerCallback so the ActivityService can report each fetch result and
 * payment cancellation back to this list.
 */
public class ActivityScheduledListFragment extends BaseFragment implements ActivityManagerCallback
{
    /*=======================================================================*/
    /*                                   Data                                */
    /*=======================================================================*/
    private ExpandableListView expandableList;
    /**
     * Source of every list below; set from outside through setActivityData before onCreateView,
     * and may stay null, in which case only the empty-state placeholders are shown.
     */
    private ActivityService activityData = null;
    private AllyBankUserActivity activity = null;
    /**
     * Source lists, replaced as a whole on each reload; any of them may be null when the service
     * has nothing for that kind.
     */
    private List<TransferDetails2> transfers = null;
    private List<TransferDetails2> suspendedTransfers = null;
    private List<DepositItem> deposits = null;
    private List<BillPayment> billPayments = null;
    private List<Payment2> popmoneyPayments = null;
    private List<Payment2> rtpPayments = null;
    /**
     * Rows shown under each group; populateGroups only appends to these, so every caller clears
     * them first.
     */
    private List<Object> inProcessItems = new ArrayList<Object>();
    private List<Object> scheduledItems = new ArrayList<Object>();
    /**
     * Maps a group title to its rows, while groupTitles keeps the titles in group-position order,
     * so position 0 is "In Process" whenever that group exists.
     */
    private HashMap<String, List<Object>> groupedItems;
    private List<String> groupTitles;
    private FragmentManager fragmentManager;
    private TextView suspendedTextView;
    private AppSession appManager;
    private SpannableString suspendedText;
    private ScheduledExpandableListAdapter listAdapter;
    /**
     * Index passed to sortItems; 1 selects the date-descending comparator, and the fragment
     * argument can override it.
     */
    private int sortOption = 1;

	/*=======================================================================*/
    /*                           Accessor Methods                            */
    /*=======================================================================*/
    private void setTransfers(List<TransferDetails2> transfers)
    {
        this.transfers = transfers;
    }

    private void setSuspendedTransfers(List<TransferDetails2> suspendedTransfers)
    {
        this.suspendedTransfers = suspendedTransfers;
    }

    private void setBillPayments(List<BillPayment> billPayments)
    {
        this.billPayments = billPayments;
    }

    private void setRtpPayments(List<Payment2> rtpPayments)
    {
        this.rtpPayments = rtpPayments;
    }

    /*=======================================================================*/
    /*                          Data Methods                                 */
    /*=======================================================================*/
    private void setDeposits(List<DepositItem> deposits )
    {
        this.deposits = deposits;
    }

    private void setPopmoneyPayments(List<Payment2> popmoneyPayments)
    {
        this.popmoneyPayments = popmoneyPayments;
    }

    /*=======================================================================*/
    /*                           Internal Methods                            */
    /*=======================================================================*/

    private void createAdapter()
    {
        // create the adapter by passing your ArrayList data

        listAdapter = new ScheduledExpandableListAdapter(getActivity(), groupTitles,groupedItems);

        // attach the adapter to the list
        activity.runOnUiThread(this::applyAdapter);


    }

    /**
     * Runs on the UI thread; expands every group so all rows are visible at once, then scrolls
     * back to the top and shows the list.
     */
    private void applyAdapter()
    {
        expandableList.setCacheColorHint(0);
        expandableList.setGroupIndicator(null);
        expandableList.setScrollingCacheEnabled(false);
        expandableList.setSmoothScrollbarEnabled(true);
        expandableList.setAdapter(listAdapter);

        for (int i = 0; i < listAdapter.getGroupCount(); i++)
        {
            expandableList.expandGroup(i);
        }

        expandableList.smoothScrollToPosition(0);

        expandableList.setVisibility(View.VISIBLE);
    }

    /**
     * Copies the service's current lists into the fields; does nothing without a service, so the
     * previous lists stay in place.
     */
    private void loadFromActivityData()
    {
        if (activityData != null)
        {

            // Note the pairing: transfer history becomes suspendedTransfers (scheduled rows) and
            // pending payments become rtpPayments (in-process rows).
            setSuspendedTransfers(activityData.getTransferHistory());
            setTransfers(activityData.getTransfers());
            setDeposits(activityData.getCachedActivities());
            setBillPayments(activityData.getBillpayActivities());
            setPopmoneyPayments(activityData.getPopmoneyScheduled());
            setRtpPayments(activityData.getPopmoneyPending());


        }
    }

    /**
     * Sorts the collected rows into the two groups and rebuilds groupTitles and groupedItems; it
     * appends to the existing lists, so it assumes they were cleared.
     */
    private void populateGroups()
    {

        //inprocess ,transfers requests are added to inprocessItems
        //transfer history requests are added to scheduledItems
        //deposit where status is empty, approved, or submitted will be added to inprocessItems
        //rtp where status is pending will be added to inprocessItems
        //popmoneyScheduled will be added to scheduledItems
        if (transfers != null && !transfers.isEmpty())
        {
            inProcessItems.addAll(transfers);
        }
        if (suspendedTransfers != null && !suspendedTransfers.isEmpty())
        {
            scheduledItems.addAll(suspendedTransfers);
        }
        if (deposits != null && !deposits.isEmpty())
        {
            for (DepositItem depositItem : deposits)
            {
                // Null deposits are skipped; a deposit is in process only when its status is
                // empty, matches the approved resource text, or is "SUBMITTED". Any other status
                // leaves it out of both groups.
                if (depositItem != null && (depositItem.getStatus().equals("") || depositItem.getStatus().equalsIgnoreCase(getResources().getString(R.string.deposit_approved)) || depositItem.getStatus().equalsIgnoreCase("SUBMITTED")))
                {
                    inProcessItems.add(depositItem);
                }
            }
        }
        if (billPayments != null && !billPayments.isEmpty())
        {
            for (BillPayment bp : billPayments)
            {
                // Bill payments with a status other than "IN PROCESS" or "SCHEDULED" are dropped
                // from the screen.
                if (bp.getStatus().equalsIgnoreCase("IN PROCESS"))
                {
                    inProcessItems.add(bp);
                }
                else if (bp.getStatus().equalsIgnoreCase("SCHEDULED"))
                {
                    scheduledItems.add(bp);
                }
            }
        }
        if (rtpPayments != null && !rtpPayments.isEmpty())
        {
            inProcessItems.addAll(rtpPayments);
        }
        if (popmoneyPayments != null && !popmoneyPayments.isEmpty())
        {
            scheduledItems.addAll(popmoneyPayments);
        }
        // Sorting runs before the placeholders are added, so a placeholder row always stays at the
        // end of its group.
        sortItems(sortOption);

        // A placeholder row of kind "Empty" whose source text is the empty-state message; it is
        // added only when a group has no real rows.
        TransferDetails2 transferDetails = new TransferDetails2();
        transferDetails.setTransferKind("Empty");
        transferDetails.setTransferSource(getResources().getString(R.string.activity_fragment_inprocess_empty));

        if(inProcessItems == null || (inProcessItems != null && inProcessItems.size() == 0))
            inProcessItems.add(transferDetails);

            transferDetails = new TransferDetails2();
            transferDetails.setTransferKind("Empty");
            transferDetails.setTransferSource(getResources().getString(R.string.activity_fragment_scheduled_empty));

            if (scheduledItems == null || (scheduledItems != null && scheduledItems.size() == 0))
            {
                scheduledItems.add(transferDetails);
            }


        // Both lists now hold at least one row, so this normally yields two titles; i tracks where
        // "Scheduled" lands, index 1 after "In Process" or index 0 if that group were absent.
        int i = 0;
        groupedItems = new HashMap<>();
        groupTitles = new ArrayList<>();
            //Adding In Process items
        if (inProcessItems.size() != 0)
        {
            groupTitles.add("In Process");
            groupedItems.put(groupTitles.get(0), (inProcessItems));
            i++;
        }
        //Adding Scheduled Items
        if(scheduledItems.size() != 0)
        {
            groupTitles.add("Scheduled");
            groupedItems.put(groupTitles.get(i), (scheduledItems));
        }
    }

    /**
     * True as soon as any transfer or history entry has a from- or to-account status of
     * "Suspended" (any case), or any bill payment has that payee status; deposits and pending
     * payments are not checked.
     */
    private boolean isAccountSuspended()
    {
        Logger.error("Activity-ActivityScheduledListFragment","Activity-ActivityScheduledListFragment isAccountSuspended");

        if (transfers != null && !transfers.isEmpty())
        {
            for(TransferDetails2 item : transfers)
            {
                // Null transfer entries are skipped rather than ending the scan.
                if( item != null)
                {
                    if((item.getFromAccountStatus() != null && item.getFromAccountStatus().equalsIgnoreCase("Suspended")) || (item.getToAccountStatus() != null && item.getToAccountStatus().equalsIgnoreCase("Suspended")) )
                        return true;
                }
            }
        }
        if (suspendedTransfers != null && !suspendedTransfers.isEmpty())
        {
            for(TransferDetails2 item : suspendedTransfers)
            {
                if( item != null)
                {
                    if((item.getFromAccountStatus() != null && item.getFromAccountStatus().equalsIgnoreCase("Suspended")) || (item.getToAccountStatus() != null && item.getToAccountStatus().equalsIgnoreCase("Suspended")) )
                        return true;

                }
            }
        }


        if(billPayments != null && !billPayments.isEmpty())
        {
            for(BillPayment item : billPayments)
            {
                if(item.getPayeeStatus() != null && item.getPayeeStatus().equalsIgnoreCase("Suspended") )
                    return true;
            }
        }
        return false;
    }

    /**
     * Shows the suspended-account notice in the header text view, with a tail that calls the
     * support number when tapped.
     */
    private void showSuspendedMessage()
    {
        suspendedTextView.setVisibility(View.VISIBLE);
        suspendedText = new SpannableString(getResources().getString(R.string.activity_fragment_scheduled_account_suspended));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                activity.callSupport(activity, activity.getString(R.string.navigation_call_ally_bank_number));

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true);
            }
        };
        // The clickable, underlined span starts at a fixed character offset and runs to the end of
        // the message, so the offset must stay inside the message text.
        suspendedText.setSpan(clickableSpan,114,getResources().getString(R.string.activity_fragment_scheduled_account_suspended).length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


        suspendedTextView.setText(suspendedText, TextView.BufferType.SPANNABLE);
        // LinkMovementMethod is what routes taps on the text to the ClickableSpan; without it the
        // span would not respond.
        suspendedTextView.setMovementMethod(LinkMovementMethod.getInstance());
        suspendedTextView.setVisibility(View.VISIBLE);


    }

    /**
     * Adds the message header above the list rows and keeps its text view, which both the
     * suspended notice and server messages write into; this must run before loadData, which may
     * show the notice.
     */
    private void addSuspendedHeader()
    {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so AbsListView layout params are set by hand; a list header
        // needs that params type.
        View header = inflater.inflate(R.layout.activity_list_suspended_header, null);
        header.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        expandableList.addHeaderView(header);


        suspendedTextView = ((TextView) header.findViewById(R.id.activity_scheduled_suspended_account_textview));
    }

    /**
     * Returning true marks the click as handled, so the list's default toggle never runs and a tap
     * on a group header never collapses it; it only expands and selects that group.
     */
    private boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
    {
        expandableList.expandGroup(groupPosition);
        expandableList.setSelectedGroup(groupPosition);
        return true;
    }

    /**
     * createAdapter only posts the attach step, so the notify here targets the new adapter, which
     * may not be attached yet.
     */
    private void refreshList()
    {
        createAdapter();
        listAdapter.notifyDataSetChanged();
        activity.hideProgress();
    }

    /**
     * Reuses the header text view for the server message, but only when the account is not
     * suspended, so the suspended notice is never overwritten.
     */
    private void showServerMessage(String serverMsg)
    {
        if(listAdapter != null && listAdapter.getGroupCount() != 0)
            expandableList.setSelectedGroup(0);

        if(!isAccountSuspended())
        {
           suspendedTextView.setVisibility(View.VISIBLE);
           AmountParser.showMessage(serverMsg,suspendedTextView);
        }
        expandableList.setVisibility(View.VISIBLE);
        expandableList.smoothScrollToPosition(0);
    }


    /**
     * Opens a detail view for the tapped row; the row object's class decides which screen opens,
     * and the method returns false in every case.
     */
    private ExpandableListView.OnChildClickListener childClickListener = new ExpandableListView.OnChildClickListener()
    {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v,
                                    int groupPosition, int childPosition, long id)
        {
            // Looks up the row through the same title-to-list mapping the adapter was built from,
            // so group positions must match groupTitles order.
            Object child = groupedItems.get(groupTitles.get(groupPosition)).get(childPosition);
            TransferDetails2 transferChild = null;
            FragmentTransaction ft = null;

            // A tap hides a visible header message, such as a server message, unless the account
            // is suspended, so the suspended notice stays.
            if ((!isAccountSuspended()) && suspendedTextView.getVisibility() == View.VISIBLE)
            {
                suspendedTextView.setVisibility(View.GONE);
            }
            if (child != null)
            {
                if (child instanceof TransferDetails2)
                {
                    transferChild = (TransferDetails2) child;
                    // Placeholder rows are recognised by their source text matching one of these
                    // empty-state messages, and a tap on them does nothing.
                    if (transferChild.getTransferSource().equalsIgnoreCase("You do not have any Scheduled activity."))
                    {
                        return false;
                    }
                    else if (transferChild.getTransferSource().equalsIgnoreCase("You do not have any In Process activity."))
                    {
                        return false;
                    }

                    activity.showProgress(false);

                    // The transfer details fragment is added and the current fragment removed in
                    // one back-stack transaction, so Back brings the list screen back.
                    Fragment currentFragment = fragmentManager.findFragmentById(R.id.activity_content);
                    Fragment transferDetailsFragment = TransferDetailsFragment.newInstance(transferChild.getTransferId(), false);

                    ft = fragmentManager.beginTransaction();
                    ft.add(R.id.activity_content, transferDetailsFragment, "ActivityTransferDetails");
                    if (currentFragment != null)
                    {
                        ft.remove(currentFragment);
                    }

                    ft.addToBackStack(null);
                    ft.commit();
                }
                else if (child instanceof DepositItem)
                {
                    DepositItem depositItem = (DepositItem) child;
                    Logger.error("Activity-ActivityScheduledListFragment", "Deposit type transaction Object");
                    Fragment currentFragment = fragmentManager.findFragmentById(R.id.activity_content);
                    // The current screen's root is hidden from accessibility services so they
                    // focus on the deposit detail that replaces it.
                    if (currentFragment instanceof BaseFragment)
                    {
                        BaseFragment baseFragment = (BaseFragment) currentFragment;
                        if (baseFragment.getRootView() != null)
                        {
                            baseFragment.getRootView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                        }
                    }
                    Fragment depositDetailFragment = new ActivityDepositDetailFragment();
                    ((ActivityDepositDetailFragment) depositDetailFragment).setDepositDetails(depositItem);
                    ft = fragmentManager.beginTransaction();
                    ft.replace(R.id.activity_content, depositDetailFragment, "ActivityFragmentDepositDetail");
                    ft.addToBackStack(null);
                    ft.commit();
                }
                else if (child instanceof BillPayment)
                {
                    BillPayment bpp = (BillPayment) child;
                    Logger.error("Activity-ActivityScheduledListFragment", "Scheduled Payment Object");
                    activity.showProgress(false);
                    // The bill payment detail is loaded by a task that is given the fragment
                    // manager and container id, so it can place the detail screen itself; the
                    // progress shown just before is left for that path to clear.
                    new PaymentDetailTask(fragmentManager, appManager, activity, R.id.activity_content, "ActivityBillPayDetails").execute(bpp);
                }
                else if (child instanceof Payment2)
                {
                    Payment2 popmoneyPayment = (Payment2) child;
                    // A pending payment goes through the loading task when its subject, body or
                    // recipient is null or empty, or when it is recurring; only a complete
                    // one-time message goes straight to the details activity.
                    if (popmoneyPayment.getMessageSubject() == null || popmoneyPayment.getMessageSubject().equals("") || popmoneyPayment.getMessageBody() == null ||
                            popmoneyPayment.getMessageBody().equals("") || popmoneyPayment.getMessageSentTo() == null ||
                            popmoneyPayment.getMessageSentTo().equals("") || popmoneyPayment.isRecurring())
                    {
                        // Load and show the Popmoney payment details
                        activity.showProgress(false);

                        new PopPaymentDetailTask(appManager, activity, "ActivityPopmoneyDetails").execute(popmoneyPayment);
                    }
                    else
                    {
                        Intent intent = new Intent(getActivity(), ActivityDetailsActivity.class);
                        intent.putExtra("FROM_HISTORY", false);
                        intent.putExtra("ACTIVITY_TYPE", ActivityDetailsActivity.ActivityType.RTP_PAYMENT);
                        intent.putExtra("ACTIVITY_DETAILS", popmoneyPayment);
                        // Started through the host activity with request code 1007, so the result
                        // reaches the host rather than this fragment.
                        activity.startActivityForResult(intent, 1007);
                    }
                }
            }

            return false;
        }
    };

    /*=======================================================================*/
    /*                            ActivityManagerCallback Methods            */
    /*=======================================================================*/
    /**
     * Call back to say the activity has been updated and depending on if
     * it was an error we will respond appropriately.
     */
    @Override
    public void onActivitiesChanged(ApiResponse transferRsp, ApiResponse billPayRsp, ApiResponse popmoneyRsp, ApiResponse cacheRsp)
    {
        // Keeps the first response that carries an error, checked in the order transfer, bill pay,
        // pending payments, cache.
        ApiResponse error = null;

        if (transferRsp != null && transferRsp.getError() != null)
        {
            error = transferRsp;
        }
        else if (billPayRsp != null && billPayRsp.getError() != null)
        {
            error = billPayRsp;
        }
        else if (popmoneyRsp != null && popmoneyRsp.getError() != null)
        {
            error = popmoneyRsp;
        }
        else if (cacheRsp != null && cacheRsp.getError() != null)
        {
            error = cacheRsp;
        }

        // Nothing to show: hide the progress and report the error, if any
        if (transferRsp == null && billPayRsp == null && popmoneyRsp == null && (cacheRsp == null || activityData == null))
        {
            // This branch is taken only when no source answered, or when only the cache answered
            // but there is no service to read from.
            activity.hideProgress();

            if (error != null)
            {
                // Codes "1011" and "1000" get dedicated errors; an error with no code falls back
                // to a generic error built from its message, and any other code only hides the
                // progress.
                if (error.getError().getCode() != null && error.getError().getCode().equals("1011"))
                {
                    activity.handleError(AppSession.lookupError("1011"));
                }
                else if (error.getError().getCode() != null && error.getError().getCode().equals("1000"))
                {
                    ServiceError sessionTimeOutError = ServiceError.sessionTimeoutError();
                    activity.handleError(sessionTimeOutError);
                }
                else if (error.getError().getCode() == null && error.getMessage() != null)
                {
                    activity.handleError(new ServiceError("", error.getMessage(), getString(R.string.generic_error_title), false, true));
                }

            }
        }
        else
        {
            // The lists are cleared first because populateGroups appends to them. Without the
            // clear, a second callback would duplicate every item.
            // Rebuilding the lists and the adapter touches views and the lists the adapter reads,
            // so it is all posted to the UI thread; this callback may arrive on another thread.
            getActivity().runOnUiThread(() -> {
                inProcessItems.clear();
                scheduledItems.clear();

                loadFromActivityData();
                populateGroups();
                refreshList();
            });
        }
    }

    /*=======================================================================*/
    /*                           Data loading methods                        */
    /*=======================================================================*/

    public void loadData()
    {
        inProcessItems.clear();
        scheduledItems.clear();
        if (activityData != null)
        {
            setSuspendedTransfers(activityData.getTransferHistory());
            setTransfers(activityData.getTransfers());
            setDeposits(activityData.getCachedActivities());
            setBillPayments(activityData.getBillpayActivities());
            setPopmoneyPayments(activityData.getPopmoneyScheduled());
            setRtpPayments(activityData.getPopmoneyPending());

        }

        // Show the list when there is any activity
        if (((transfers != null && transfers.size() > 0) ||
                (billPayments != null && billPayments.size() > 0) ||
                (deposits != null && deposits.size() > 0) ||
                (rtpPayments != null && rtpPayments.size() > 0) ||
                (popmoneyPayments != null && popmoneyPayments.size() > 0)))
        {
            populateGroups();
            if (isAccountSuspended())
            {
                Logger.error("Activity-ActivityScheduledListFragment", "Activity-ActivityScheduledListFragment isAccountSuspended ");
                activity.runOnUiThread(this::showSuspendedMessage);
            }
            createAdapter();
        }
        else if (activityData != null && activityData.getUpdateCount() > 3 &&
                (transfers != null && transfers.size() == 0) &&
                (billPayments != null && billPayments.size() == 0) &&
                (deposits != null && deposits.size() == 0) &&
                (rtpPayments != null && rtpPayments.size() == 0) &&
                (popmoneyPayments != null && popmoneyPayments.size() == 0))
        {
            populateGroups();
            createAdapter();
        }
        else if (activityData == null)
        {
            populateGroups();
            createAdapter();
        }
    }

    /**
     * Call back of activity that is called when the data is being fetched to indicate status and error info.
     *
     * @param errorMsg message to show, or null
     * @param type request type to fetch again
     */
    public void onServerResponse(final String errorMsg, int type)
    {
        if (errorMsg != null)
        {
            getActivity().runOnUiThread(() -> showServerMessage(errorMsg));

        }

        switch (type)
        {
            case 7:
                if (activityData != null)
                {
                    // The listener is set again before each restart, so the restarted fetch
                    // reports back here.
                    activityData.setListener(this);
                    activityData.startBillpayFetch();
                }

                break;
            case 8:
                if (activityData != null)
                {
                    activityData.setListener(this);
                    activityData.startTransferFetch();
                }

                break;

            case 15:
                if (activityData != null)
                {
                    activityData.setListener(this);
                    activityData.startPopmoneyFetch();
                }

                break;
        }
    }
	/*=======================================================================*/
    /*                        Public Accessor Methods                        */
    /*=======================================================================*/

    /**
     * Called by the owning activity to set the data object that is used to populate the list.
     *
     * @param activityData - ActivityService object reference
     */
    public void setActivityData(ActivityService activityData)
    {
        // Must be called before onCreateView, since that is where loadData reads it and the
        // fetches are started.
        this.activityData = activityData;
    }

    /*=======================================================================*/
    /*                        Fragment Lifecycle Overrides                   */
    /*=======================================================================*/

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Logger.error("Activity-ActivityScheduledListFragment", "ActivityScheduledListFragment : onCreate() START");
        try
        {
            // A failure to get the session is only logged, leaving appManager null for the bill
            // pay and payment detail tasks.
            appManager = AppSession.getInstance();
        }
        catch (Exception e)
        {
            Logger.error("Activity-ActivityScheduledListFragment", this.getResources().getString(R.string.exception_appmanager_instance) + " :: " + e.getMessage());
        }
        // The host must be the bank user activity class cast here, since its progress, error,
        // support and cancel methods are used throughout.
        activity = (AllyBankUserActivity) getActivity();
        fragmentManager = activity.getSupportFragmentManager();
        Logger.error("Activity-ActivityScheduledListFragment", "ActivityScheduledListFragment : onCreate() START");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.activity_scheduled_list_fragment, container, false);

        // Load the view items
        expandableList = (ExpandableListView) rootView.findViewById(R.id.activity_listview);
        expandableList.setOnGroupClickListener((parent, v, groupPosition, id) -> onGroupClick(parent, v, groupPosition, id));

        expandableList.setOnChildClickListener(childClickListener);

        Bundle bundle = getArguments();
        if (bundle != null)
        {
            // The sort option survives in the arguments, so a recreated fragment keeps the user's
            // last choice; 1 is the fallback.
            sortOption = bundle.getInt("ACTIVITY_SORT_BY_USER_OPTION_KEY", 1);
        }
        addSuspendedHeader();
        loadData();
        // The list hears of each source's answer (transfers, bill pay, Zelle, deposits) as it comes.
        if (activityData != null)
        {
            // The listener is set before the fetches start, so no answer can arrive before this
            // fragment is registered.
            activityData.setListener(this);
            activityData.startAllFetches();
        }
        return rootView;
    }

    @Override
    public void onDestroyView()
    {
        // Drawables are unbound while the view is still reachable; it is gone by onDestroy.
        if(activity != null && getView() != null)
            activity.unbindDrawables(getView());
        super.onDestroyView();
    }

    @Override
    public void onDestroy()
    {
        // Every reference is cleared so the service and views no longer hold this fragment; any
        // method that still runs afterwards will find these fields null.
        super.onDestroy();
        // The list no longer hears the sources' answers once it is gone (it heard them from onCreateView).
        if (activityData != null)
            activityData.setListener(null);
        activityData = null;
        activity=null;
        transfers = null;
        suspendedTransfers = null;
        deposits = null;
        billPayments = null;
        popmoneyPayments = null;
        rtpPayments = null;
        expandableList = null;
        inProcessItems = null;
        scheduledItems = null;
        groupedItems = null;
        groupTitles = null;
        fragmentManager = null;
        suspendedTextView = null;
        appManager = null;
        suspendedText = null;
        listAdapter = null;
        childClickListener = null;
    }

    @Override
    public void onPaymentCancelled(ApiResponse response)
    {
        // The bank's answer to a payment's cancel comes off the main thread; the activity shows it there.
        AllyBankUserActivity host = activity;
        // The host is copied to a local first, so the posted lambda still has it even after
        // onDestroy nulls the field.
        if (host != null)
        {
            host.runOnUiThread(() -> host.onPaymentCancelled(response));
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        AnalyticsTracker.getInstance().trackState("Scheduled - List", "Accounts", "Activity");
    }

    /*=======================================================================*/
    /*                              Sorting methods                          */
    /*=======================================================================*/

    private void sortItems(int sortBy)
    {
        switch (sortBy)
        {
            case 0:
                // The comparators come from ActivityUtil and must handle every row type the lists
                // can hold.
                Collections.sort(inProcessItems, ActivityUtil.dateAscComparator());
                Collections.sort(scheduledItems,ActivityUtil.dateAscComparator());
                break;
            case 1:
                Collections.sort(inProcessItems, ActivityUtil.dateDescComparator());
                Collections.sort(scheduledItems,ActivityUtil.dateDescComparator());
                break;
            case 2:
                Collections.sort(inProcessItems, ActivityUtil.titleComparator());
                Collections.sort(scheduledItems,ActivityUtil.titleComparator());
                break;
            case 3:
                Collections.sort(inProcessItems, ActivityUtil.recipientComparator());
                Collections.sort(scheduledItems,ActivityUtil.recipientComparator());
                break;
            case 4:
                Collections.sort(inProcessItems, ActivityUtil.descriptionComparator());
                Collections.sort(scheduledItems,ActivityUtil.descriptionComparator());
                break;
            case 5:
                Collections.sort(inProcessItems, ActivityUtil.amountDescComparator());
                Collections.sort(scheduledItems,ActivityUtil.amountDescComparator());
                break;
            case 6:
                Collections.sort(inProcessItems, ActivityUtil.amountAscComparator());
                Collections.sort(scheduledItems,ActivityUtil.amountAscComparator());
                break;
        }
        // Builds the same title-to-list grouping as populateGroups, but locally, so groupTitles
        // and groupedItems used by the click listener are not updated here.
        int i = 0;
        HashMap<String, List<Object>> groupedItem = new HashMap<>();

        List<String> groupTitless = new ArrayList<>();
        //Add In Process Items
        if (inProcessItems.size() != 0)
        {
            groupTitless.add("In Process");
            groupedItem.put(groupTitless.get(0), (inProcessItems));
            i++;
        }
        //Adding Scheduled Items to the Group
        if(scheduledItems.size() != 0)
        {
            groupTitless.add("Scheduled");
            groupedItem.put(groupTitless.get(i), (scheduledItems));
        }
        // create the adapter by passing your ArrayList data
        ScheduledExpandableListAdapter sortedAdapter = new ScheduledExpandableListAdapter(getActivity(), groupTitless,groupedItem);
        // attach the adapter to the list
        expandableList.setAdapter(sortedAdapter);

        for (int j = 0; j < sortedAdapter.getGroupCount(); j++)
        {
            expandableList.expandGroup(j);
        }
        ((BaseExpandableListAdapter)expandableList.getExpandableListAdapter()).notifyDataSetChanged();
    }

    /**
     * Sorts the list by the given option.
     *
     * @param sortBy - sort option index
     */
    public void setSortOption(int sortBy)
    {
        sortOption = sortBy;
        sortItems(sortBy);
    }
}
