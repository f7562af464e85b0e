/*
 * Lists the user's deposit accounts from the RDC manager in an expandable list whose one group
 * stays open. When an account is tapped, its fields are copied into RdcShareObject and completion
 * is reported through the intercom. onCreateView inflates the layout and wires the listeners, and
 * onActivityCreated, which runs after it, loads the accounts and builds the adapter. When there
 * are no accounts, a message view is shown instead and no adapter is set.
 */
package com.dralevan.MobileBanking.rdc;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.rdc.adapters.RdcAccountListAdapter;
import com.dralevan.common.managers.AppManager;
import com.dralevan.common.objects.RDCAccount;
import com.dralevan.common.sitecatalyst.SiteCatalyst;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RdcFragmentDepositAccount extends Fragment {

    private static String LOG_TAG = "RdcFragmentDepositAccount";

    /**
     * Set by the host before an account can be picked; onDone is called with this fragment's tag
     * after a pick, and the field is cleared in onDestroy.
     */
    private RdcActivityDeposit.RdcIntercom rdcIntercomForDepositAccount;

    /**
     * Maps each group header to its accounts; only one header is ever added.
     */
    private HashMap<String, ArrayList<RDCAccount>> listDataChild;

    private RdcAccountListAdapter listAdapter;

    private List<String> listDataHeader;

    private ExpandableListView expListView;

    LinearLayout linearLayout;

    TextView noAccountTextView;

    /**
     * The single group header, used both as the entry in listDataHeader and as the key in
     * listDataChild.
     */
    private static final String ALLY_ACCOUNT = "Ally Account";

    private ArrayList<RDCAccount> mInternalToAccountList;

    public RdcFragmentDepositAccount() {
        // Required empty public constructor
    }

    @Override
    public void onResume() {
        ((BaseActivity) getActivity()).mDrawerToggle.setDrawerIndicatorEnabled(false);
        ((BaseActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        super.onResume();

        // Reports the page view on every resume, after the action bar has been set up.
        SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(getString(R.string.pagename_deposit_account_selection),
                                                                  getString(R.string.sitesection_make_deposits),
                                                                  "");
    }

    public static RdcFragmentDepositAccount newInstance() {
        RdcFragmentDepositAccount rdcFragmentDepositAccount = newInstance(null);
        return rdcFragmentDepositAccount;
    }

    /**
     * The no-argument newInstance passes null here.
     */
    public static RdcFragmentDepositAccount newInstance(final Parcelable state) {
        Log.v(RdcConstants.LOG_TAG, "RdcFragmentDepositAccount : newInstance() START");
        Bundle bundle = new Bundle();
        bundle.putParcelable(RdcConstants.ARG_STATE, state);
        RdcFragmentDepositAccount rdcFragmentDepositAccount = new RdcFragmentDepositAccount();
        rdcFragmentDepositAccount.setArguments(bundle);
        Log.v(RdcConstants.LOG_TAG, "RdcFragmentDepositAccount : newInstance() END");
        return rdcFragmentDepositAccount;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Accounts are fetched only while no adapter has been built; later passes reuse the list
        // already held.
        if (listAdapter == null) {
            try {
                mInternalToAccountList = new ArrayList<RDCAccount>();
                // If getAccounts throws, the assignment never happens, the list stays the empty
                // one from the line above, and the no-account message is shown.
                mInternalToAccountList = AppManager.getInstance().getRdcManager().getAccounts();
            } catch (Exception e) {
                Log.e(RdcConstants.LOG_TAG, e.getMessage(), e);
            }
        }
        // Needs linearLayout from onCreateView; for a null or empty list, the message is made
        // visible and the method returns before any adapter exists.
        if (mInternalToAccountList == null || mInternalToAccountList.size() <= 0) {
            TextView noAccountTextView = (TextView) linearLayout.findViewById(R.id.transfer_no_account_message_texview);
            noAccountTextView.setVisibility(View.VISIBLE);
            return;
        }
        listDataChild = new HashMap<String, ArrayList<RDCAccount>>();
        listDataHeader = new ArrayList<String>();
        if (mInternalToAccountList.size() > 0) {
            listDataHeader.add(ALLY_ACCOUNT);
            listDataChild.put(ALLY_ACCOUNT, mInternalToAccountList);
        }
        listAdapter = new RdcAccountListAdapter(getActivity(), listDataHeader, listDataChild);
        // A transparent cache hint and a disabled scrolling cache keep the list background drawn
        // correctly while scrolling.
        expListView.setCacheColorHint(0);
        expListView.setScrollingCacheEnabled(false);
        expListView.setSmoothScrollbarEnabled(true);

        Drawable transparentDrawable = new ColorDrawable(Color.TRANSPARENT);

        // A transparent drawable hides the default expand and collapse arrow.
        expListView.setGroupIndicator(transparentDrawable);
        expListView.setAdapter(listAdapter);
        // Every group is expanded; since the group click listener consumes taps, no group can be
        // collapsed.
        for (int i = 0; i < listAdapter.getGroupCount(); i++) {
            expListView.expandGroup(i);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v(RdcConstants.LOG_TAG, "RdcFragmentDepositAccount : onCreate() START");
        super.onCreate(savedInstanceState);
        getArguments();
        Log.v(RdcConstants.LOG_TAG, "RdcFragmentDepositAccount : onCreate() END");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.v(LOG_TAG, "RdcFragmentDepositAccount : onCreateView() START");
        getActivity().setTitle(R.string.rdc_fragment_deposit_account_list_header_title);

        linearLayout = (LinearLayout) inflater.inflate(R.layout.transfer_expandable_listview, null);

        expListView = (ExpandableListView) linearLayout.findViewById(R.id.transfer_list_view_all_accounts);
        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true marks the group click as handled, so the list does not toggle the
                // group.
                return true;
            }
        });
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            Intent data;

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Finds the account by group position, then header, then child position; for
                // example group 0 gives the single header and its account list.
                RDCAccount rdcAccount = listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition);
                RdcShareObject rdcShareObject = RdcShareObject.getInstance();
                rdcShareObject.setAccountName(rdcAccount.getAccountNickName());
                rdcShareObject.setmAccountNumber(rdcAccount.getMaskedAccountNumber());
                // All fields are copied into the shared object before onDone, so the next screen
                // reads the chosen account from there.
                rdcShareObject.setAvailableBalance(rdcAccount.getAvailableBalancePvtEncrypt());
                rdcShareObject.setAccountId(rdcAccount.getAccountId());
                rdcShareObject.setLimit(rdcAccount.getRemainingAmountLimit());
                rdcIntercomForDepositAccount.onDone(getTag());

                // Returning false means the child click is not reported as handled.
                return false;
            }
        });

        Log.v(LOG_TAG, "RdcFragmentDepositAccount : onCreateView() END");
        return linearLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the adapter and the callback so they are not held after the fragment is gone.
        if (listAdapter != null) {
            listAdapter = null;
        }
        rdcIntercomForDepositAccount = null;
    }

    public RdcActivityDeposit.RdcIntercom getRdcFragmentsIntercom() {
        return rdcIntercomForDepositAccount;
    }

    public void setRdcFragmentsIntercom(RdcActivityDeposit.RdcIntercom mRdcFragmentsIntercom) {
        this.rdcIntercomForDepositAccount = mRdcFragmentsIntercom;
    }

}
