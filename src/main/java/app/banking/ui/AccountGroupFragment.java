/*
 * Shows the customer's accounts in an expandable list with an internal group and an external
 * group. It can also add an empty extra group when InputValidator.isInvestmentAccount() is true
 * outside bill pay. newInstance packs the lists and flags into arguments, and onAttach takes the
 * host activity as listener, action bar host and base activity. onCreate unpacks the arguments
 * into AccountItem rows keyed by group title, and onCreateView picks one of two adapters and
 * expands every group. Child taps go to the host's listener depending on index and bill pay mode,
 * while a tap on the third group opens the shortcuts screen.
 */
package app.banking.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import billpay.GroupedAccountsAdapter;

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.rdsn.shortcuts.ShortcutsActivity;
import com.dralevan.R;
import com.dralevan.lib.bank.accounts.domain.model.Account2;

import app.account.support.Logger;
import app.adapter3.AccountListAdapter;
import app.callback.AccountActionListener;
import app.di10.ActionBarHost;
import app.invest.common.InvestTab;
import app.system.InputValidator;
import ui.binding.FragmentDisplayAccountsBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AccountGroupFragment extends Fragment {

    private static final String TAG = AccountGroupFragment.class.getSimpleName();

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever the fragment has no
     * view.
     */
    private FragmentDisplayAccountsBinding binding;

    /**
     * Host activity cast in onAttach; receives the account behind a tapped child row.
     */
    private AccountActionListener accountsListener;

    private ArrayList<Account2> internalAccounts;
    private ArrayList<Account2> externalAccounts;
    private AccountListAdapter adapter;
    private GroupedAccountsAdapter groupAdapter;
    /**
     * Maps each group title to its rows, while groupTitles gives their order, so a group position
     * is turned into rows by looking up its title here. Two groups with the same title would share
     * one entry, the later put replacing the earlier.
     */
    private HashMap<String, ArrayList<AccountItem>> childrenByGroup;
    private ArrayList<AccountItem> internalItems;
    private ArrayList<AccountItem> externalItems;
    private List<String> groupTitles;

    private ActionBarHost callback = null;
    private BaseActivity baseActivity = null;
    private boolean billPay = false;
    /**
     * Screen mode read from the arguments: 1 and 2 select different child-tap behaviour and
     * shortcut types, and any other value makes child taps do nothing.
     */
    private int index;

    /**
     * Every input goes into the fragment arguments so it is kept if the fragment is recreated;
     * onCreate reads each value back by the same key.
     */
    private static AccountGroupFragment buildInstance(String title, ArrayList<Account2> internalAccounts, ArrayList<Account2> externalAccounts,
                                                      boolean billpay, String[] headerTitles, int index) {
        // Supply the arguments.
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putParcelableArrayList("internalAccounts", internalAccounts);
        args.putParcelableArrayList("externalAccounts", externalAccounts);
        args.putBoolean("billpay", billpay);
        args.putStringArray("groupHeader", headerTitles);
        args.putInt("index", index);
        AccountGroupFragment fragment = new AccountGroupFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Returning true consumes the click, so the list neither expands nor collapses the group,
     * which keeps the groups expanded by onCreateView open. Only position 2 reacts: it finishes
     * the host, opens the shortcuts screen with transfers out when index is 1 and transfers in
     * otherwise, and returns false. With both account groups present, position 2 is the extra
     * group added in onCreate.
     */
    private boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        boolean stopPropagation = true;
        if (groupPosition == 2) {
            baseActivity.finish();
            Intent intent = new Intent(getActivity(), ShortcutsActivity.class);
            intent.putExtra("APP_CUST_SHORTCUT_TYPE", index == 1 ? InvestTab.TRANSFERS_OUT.getId() : InvestTab.TRANSFERS_IN.getId());
            startActivity(intent);
            stopPropagation = false;
        }
        return stopPropagation;
    }

    /**
     * The tapped row is found through the group's title, then the child position. Index 1 always
     * reports a selection; index 2 reports a selection in bill pay mode and a long press
     * otherwise. Returning false leaves the click unconsumed.
     */
    private boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        if (index == 1) {
            accountsListener.onAccountSelected(childrenByGroup
                    .get(groupTitles.get(groupPosition))
                    .get(childPosition)
                    .getAccount());
        } else if (index == 2) {
            if (billPay) {
                accountsListener.onAccountSelected(
                        childrenByGroup.get(groupTitles.get(groupPosition))
                                .get(childPosition)
                                .getAccount());
            } else {
                accountsListener.onAccountLongPressed(
                        childrenByGroup.get(groupTitles.get(groupPosition))
                                .get(childPosition)
                                .getAccount());
            }
        }
        return false;
    }

    public static AccountGroupFragment newInstance(String title, ArrayList<Account2> internalAccounts, ArrayList<Account2> externalAccount,
                                                   boolean billpay, String[] headerTitles, int index) {
        return buildInstance(title, internalAccounts, externalAccount, billpay, headerTitles, index);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Check if the host activity implements the callback interface.
        try {
            // The casts run in order, so once one fails the fields after it stay null; the failure
            // is only logged, not thrown.
            accountsListener = (AccountActionListener) context;
            callback = (ActionBarHost) context;
            baseActivity = (BaseActivity) context;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface; log it.
            Logger.error(TAG, getString(R.string.interfaceError));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onAttach leaves this null if an earlier cast failed, so the hosting activity is used
        // instead.
        if (baseActivity == null) {
            baseActivity = (BaseActivity) getActivity();
        }

        // Get back arguments.
        final Bundle args = getArguments();


        if (args != null) {
            String title = args.getString("title");
            String[] headerTitles = args.getStringArray("groupHeader");
            billPay = args.getBoolean("billpay");
            internalAccounts = args.getParcelableArrayList("internalAccounts");
            externalAccounts = args.getParcelableArrayList("externalAccounts");
            index = args.getInt("index");

            // onDestroy undoes this with resetActionBar.
            callback.setActionBarTitle(title);

            childrenByGroup = new HashMap<>();

            internalItems = new ArrayList<>();
            groupTitles = new ArrayList<>();
            // Position in headerTitles: the first non-null list takes headerTitles[0], so when
            // internal accounts are null the external group gets the first header title.
            int groupIndex = 0;
            if (internalAccounts != null) {
                groupTitles.add(headerTitles[groupIndex]);
                for (Account2 account : internalAccounts) {
                    // Outside bill pay every internal account is enabled; the second AccountItem
                    // argument marks a row as pending, that is disabled.
                    if (!billPay) {
                        internalItems.add(new AccountItem(account,false,false));
                    } else {
                        // For BillPay, set accounts in Pending status to be disabled
                        // For BillPay, set accounts that are linked to SUSPENDED accounts to be disabled
                        if (account.getAccountStatus().equalsIgnoreCase("Pending") || (account.getLinkedAccount() != null
                                && account.getLinkedAccount().getAccountStatus().equalsIgnoreCase("Suspended"))) {
                            internalItems.add(new AccountItem(account,true, false));
                        } else {
                            internalItems.add(new AccountItem(account,false, false));
                        }
                    }
                }
                childrenByGroup.put(groupTitles.get(groupIndex), internalItems);
                groupIndex++;
            }

            externalItems = new ArrayList<>();
            if (externalAccounts != null) {
                groupTitles.add(headerTitles[groupIndex]);
                for (Account2 account : externalAccounts) {
                    if (!billPay) {
                        // For AccountGroup, set accounts in Pending status and accounts linked to SUSPENDED accounts to be disabled
                        if (account.getAccountStatus() == null || account.getAccountStatus().equalsIgnoreCase("Pending") ||
                                account.getLinkedAccount() == null || account.getLinkedAccount().getAccountStatus() == null
                                        || account.getLinkedAccount().getAccountStatus().equalsIgnoreCase("Suspended")) {
                            // Reached when the status is null or pending, or when the linked
                            // account or its status is missing or suspended. Only pending accounts
                            // and those linked to a suspended account are added, and they are
                            // added disabled; the rest get no row. Example: an active account with
                            // no linked account passes the outer test, fails this one and is left
                            // out.
                            if ((account.getLinkedAccount() != null && account.getLinkedAccount().getAccountStatus() != null
                                    && account.getLinkedAccount().getAccountStatus().equalsIgnoreCase("Suspended")) ||
                                    "Pending".equalsIgnoreCase(account.getAccountStatus())) {
                                externalItems.add(new AccountItem(account,true, true));
                            }
                        } else {
                            // An account with a non-pending status whose linked account has a
                            // non-suspended status is added enabled.
                            externalItems.add(new AccountItem(account,false, true));
                        }
                    } else {
                        // For BillPay, set accounts in Pending status to be disabled
                        if (account.getAccountStatus().equalsIgnoreCase("Pending")) {
                            externalItems.add(new AccountItem(account,true, true));
                        } else if(account.hasScheduledTransactions()){
                            externalItems.add(new AccountItem(account,false, true));
                        } else {
                            externalItems.add(new AccountItem(account,false, true));
                        }
                    }
                }
                childrenByGroup.put(groupTitles.get(groupIndex), externalItems);
            }

            // The extra group is keyed by index as a string, for example "2", and has no rows.
            // With both account groups present it sits at position 2, which onGroupClick handles.
            if (InputValidator.isInvestmentAccount() && !this.billPay) {
                groupTitles.add(String.valueOf(index));
                childrenByGroup.put(String.valueOf(index), new ArrayList<>());
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (baseActivity == null) {
            baseActivity = (BaseActivity) getActivity();
        }

        binding = FragmentDisplayAccountsBinding.inflate(inflater, container, false);

        binding.allAccountsList.setOnGroupClickListener(this::onGroupClick);

        binding.allAccountsList.setOnChildClickListener(this::onChildClick);

        // The list is built when either account list has entries; otherwise only the no-accounts
        // message is made visible.
        if ((externalAccounts != null && externalAccounts.size() != 0) || internalAccounts.size()!=0) {
            // Create Adapter
            binding.allAccountsList.setCacheColorHint(0);
            // Removes the default expand arrow; bill pay mode then sets a transparent drawable as
            // the indicator, which draws nothing.
            binding.allAccountsList.setGroupIndicator(null);
            binding.allAccountsList.setScrollingCacheEnabled(false);
            binding.allAccountsList.setSmoothScrollbarEnabled(true);

            if (this.billPay) {
                ColorDrawable _1px = new ColorDrawable(Color.TRANSPARENT);
                binding.allAccountsList.setGroupIndicator(_1px);

                groupAdapter = new GroupedAccountsAdapter(getActivity(), groupTitles, childrenByGroup);
                binding.allAccountsList.setAdapter(groupAdapter);
                int count = groupAdapter.getGroupCount();
                // Every group is expanded up front so all rows show without tapping a header.
                for (int u = 0; u < count; u++) {
                    binding.allAccountsList.expandGroup(u);
                }
            } else {
                // The last argument is true only when index is 1.
                adapter = new AccountListAdapter(baseActivity, groupTitles, childrenByGroup,index==1?true:false);
                binding.allAccountsList.setAdapter(adapter);
                int count = adapter.getGroupCount();
                for (int u = 0; u < count; u++) {
                    binding.allAccountsList.expandGroup(u);
                }
            }

        } else {

            binding.noAccountMessageText.setVisibility(View.VISIBLE);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        callback.resetActionBar();
        if (baseActivity != null && getView() != null) {
            baseActivity.unbindDrawables(getView());
        }

        // Drops the references to the host and the data so the destroyed fragment keeps none of
        // them alive.
        accountsListener = null;
        internalAccounts = null;
        externalAccounts = null;
        adapter = null;
        groupAdapter = null;
        childrenByGroup = null;
        internalItems = null;
        externalItems = null;
        groupTitles = null;
        callback = null;
        baseActivity = null;
    }

    @Override
    public void onDestroyView() {
        // Drawables are unbound before super while getView() still returns the view, and binding
        // is cleared after it.
        if (baseActivity != null && getView() != null) {
            baseActivity.unbindDrawables(getView());
        }
        super.onDestroyView();
        binding = null;
    }

}
