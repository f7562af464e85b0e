/*
 * Fragment holding a two-tab host: recent 120-day history and a "prior" tab. Selecting the prior
 * tab does not stay on it; it hides this fragment, adds
 * AccountDetailsPriorTransactionHistoryFragment to the activity's container on the back stack, and
 * resets the host to the first tab. The account must be set through setCurrentAccount before that
 * tab is chosen. Up and Back both route to one handler that pops the back stack when this fragment
 * is the one shown.
 */
package com.dralevan.MobileBanking.accounts;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTabHost;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.accounts.utilities.AccountDetailsActivityNavigationListener;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.common.objects.Account;

/**
 * This is Fragment for displaying Transaction Tabs
 * 
 */
public class TransactionHistoryFragmentContainer extends Fragment implements TabHost.OnTabChangeListener, AccountDetailsActivityNavigationListener {

    private static String LOG_TAG = "AccountDetails-TransactionHistoryFragmentContainer";
    private static final AllyBankLogger LOGGER = AllyBankLogger.getLogger(LOG_TAG);

    /**
     * Current Account
     */
    private Account mCurrentAccount;
    /**
     * Tab Host
     */
    private FragmentTabHost mTabHost;
    /**
     *  {@link BaseActivity}
     */
    private BaseActivity mBaseNavigationActivity;

    /**
     *  {@link AccountDetailsActivity}
     */
    private AccountDetailsActivity mAccountDetailsActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(
                R.layout.accountdetails_transaction_history_fragment_home,
                container, false);
        mTabHost = (FragmentTabHost) view.findViewById(R.id.tabHost_accountdetails_transaction_history_home);

        // Both fields hold the same activity; the second cast requires the host to be
        // AccountDetailsActivity.
        mBaseNavigationActivity = (BaseActivity) getActivity();
        mAccountDetailsActivity = (AccountDetailsActivity) getActivity();
        setupTabs();
        return view;
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        LOGGER.d("on view created of TransactionHistoryFragmentContainer");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume hides the title and shows the up arrow in place of the drawer indicator.
        ActionBar actionbar = mBaseNavigationActivity.getSupportActionBar();
        actionbar.setDisplayShowTitleEnabled(false);
        actionbar.setDisplayHomeAsUpEnabled(true);
        mBaseNavigationActivity.mDrawerToggle.setDrawerIndicatorEnabled(false);
    }

    private void setupTabs() {
        // setup must precede addTab; tab content is placed in realtabcontent by this fragment's
        // child fragment manager.
        mTabHost.setup(getActivity(), getChildFragmentManager(),R.id.realtabcontent);

        mTabHost.getTabWidget().setBackgroundColor(getResources().getColor(R.color.activity_tab_widget_bg_color));
        mTabHost.getTabWidget().setDividerDrawable(R.drawable.divider_vertical_holo_dark);
        // Tab tags equal their label strings, which onTabChanged relies on to recognise the prior
        // tab.
        TabHost.TabSpec lastOneTwentDaysTabSpec = mTabHost.newTabSpec(getResources().getString(R.string.account_details_transaction_history_last_onetwentydays));
        mTabHost.addTab(lastOneTwentDaysTabSpec.setIndicator(
                getResources().getString(R.string.account_details_transaction_history_last_onetwentydays), null),
                    AccountDetailsLastOneTwentyDaysTransactionHistoryFragment.class, null);
        mTabHost.addTab(mTabHost.newTabSpec(getResources().getString(R.string.account_details_transaction_history_prior)).setIndicator(
                getResources().getString(R.string.account_details_transaction_history_prior), null),
                AccountDetailsPriorFragment.class, null); // Fragment created later when required
        mTabHost.setOnTabChangedListener(this);
    }

    @Override
    public void onTabChanged(String tabId) {
        String currentTab = mTabHost.getCurrentTabTag();

        // Finds this container by the tag "TransactionHistoryFragmentContainer", so it must have
        // been added under that tag to be hidden below.
        TransactionHistoryFragmentContainer fragment = (TransactionHistoryFragmentContainer) mAccountDetailsActivity.getSupportFragmentManager().findFragmentByTag("TransactionHistoryFragmentContainer");

        // The current tag is compared case-insensitively with the prior tab's label string.
        if (currentTab != null && currentTab.equalsIgnoreCase(getResources().getString(R.string.account_details_transaction_history_prior))) {

            AccountDetailsPriorTransactionHistoryFragment homeFragment = new AccountDetailsPriorTransactionHistoryFragment();
            homeFragment.setCurrentAccount(mCurrentAccount);
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.hide(fragment);
            fragmentTransaction.add(
                    R.id.accountdetails_fragment_container, homeFragment,
                    "AccountDetailsPriorTransactionHistoryFragment");
            // Recorded on the back stack so Back removes the prior-history fragment and shows this
            // container again.
            fragmentTransaction.addToBackStack("AccountDetailsPriorTransactionHistoryFragment");
            fragmentTransaction.commit();
            // Switching to tab 0 fires onTabChanged again with the first tab's tag, which fails
            // the check above, so there is no loop and returning shows the 120-day tab.
            mTabHost.setCurrentTab(0);
        }
    }

    /**
     * Listener interface overriden methods
     */
    @Override
    public void onUpNavigation() {
        onUpOrBackPressed();
    }

    // perform the same operation when the Actionbar back press occurs
    private void onUpOrBackPressed() {
        // Acts only when the fragment in the activity's container is a
        // TransactionHistoryFragmentContainer; otherwise Up and Back do nothing here.
        Fragment lCurrentFragment = mAccountDetailsActivity.getSupportFragmentManager().findFragmentById(R.id.accountdetails_fragment_container);
        if (lCurrentFragment != null) {
            if (lCurrentFragment instanceof TransactionHistoryFragmentContainer) {

                mAccountDetailsActivity.getSupportFragmentManager().popBackStack();
                mAccountDetailsActivity.supportInvalidateOptionsMenu();
                mAccountDetailsActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
        }
    }

    @Override
    public void onBackButtonPress() {
        onUpOrBackPressed();
    }

    /**
     * Places a new 120-day history fragment in the given container only when none exists under
     * tabId, so repeated calls do not stack duplicates.
     */
    public void updateTab(String tabId,int placeholder) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        if (fm.findFragmentByTag(tabId) == null) {
            fm.beginTransaction().replace(placeholder, new AccountDetailsLastOneTwentyDaysTransactionHistoryFragment(),tabId).commit();
        }

 }

    /**
     * Sets the current account.
     * 
     * @param currentAccount
     *            The current account.
     */
    public void setCurrentAccount(Account currentAccount) {
        // Stored for the prior-history fragment created in onTabChanged.
        mCurrentAccount = currentAccount;
    }

}
