/*
 * Hosts transaction search for one account as tabs in a ViewPager wired to a TabLayout, with the
 * titles taken from a string array. The account arrives as a parcelable argument that onCreate
 * reads. The tab adapter hands the recent-transactions page the account identifier and the
 * prior-months page the whole account. View creation resets the toolbar elevation, view
 * destruction sets it again, and moving to another page hides the keyboard.
 */
package com.dralevan.MobileBanking.accounts.transactions.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.tracking2.AnalyticsTracker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.rdsn.BaseFragment2;
import com.dralevan.lib.bank.accounts.domain.model.Account2;
import com.google.android.material.tabs.TabLayout;

public class AccountTransactionSearchFragment extends BaseFragment2 {

    private Unbinder viewUnbinder;

    @BindView(R.id.transaction_search_tabs)
    TabLayout tabLayout;

    @BindView(R.id.transaction_search_viewpager)
    ViewPager viewPager;

    private Account2 account;

    /**
     * The account is stored under the "account" key, and onCreate reads it back from the same key,
     * so both must match.
     */
    public static AccountTransactionSearchFragment newInstance(Account2 account) {
        AccountTransactionSearchFragment fragment = new AccountTransactionSearchFragment();
        Bundle args = new Bundle();
        args.putParcelable("account",account);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            account = getArguments().getParcelable("account");
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_account_transaction_search, container, false);
    }

    /**
     * Sets again the toolbar elevation that onViewCreated reset. viewUnbinder is still null if the
     * view is destroyed before binding ran.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        viewInteractor.setToolbarElevation();
        if (viewUnbinder != null) {
            viewUnbinder.unbind();
        }
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewInteractor.resetToolbarElevation();
        // Binding must come before any use of tabLayout or viewPager below, since both stay null
        // until ButterKnife assigns them.
        viewUnbinder = ButterKnife.bind(this, view);

        String[] tabsArray = getResources().getStringArray(R.array.transaction_history_tab_array);
        viewPager.setAdapter(new TransactionTabsAdapter(tabsArray));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset,
                                                 int positionOffsetPixels) {

            }

            // Hides the keyboard when the user switches tabs, so the keyboard opened for one
            // page's search field does not stay over the other page.
            @Override public void onPageSelected(int position) {
                hideKeyboard(getView());
            }

            @Override public void onPageScrollStateChanged(int state) {

            }
        });
        // The tab labels come from the adapter's getPageTitle, so the tab count and text follow
        // the string array.
        tabLayout.setupWithViewPager(viewPager);
        AnalyticsTracker.getInstance().trackState("Search Transactions", "Transaction Summary", "");
    }

    @Override protected String getTitle() {
        return getString(R.string.account_details_search_transaction);
    }

    @Override public boolean isHomeUpEnabled() {
        return false;
    }

    /**
     * Uses the child fragment manager, so the page fragments are nested inside this fragment. The
     * page count is the length of the titles array, and getItem builds the pages for positions 0
     * and 1.
     */
    class TransactionTabsAdapter extends FragmentPagerAdapter {
        private final String[] titles;

        TransactionTabsAdapter(String[] titles) {
            super(getChildFragmentManager());
            this.titles = titles;
        }

        @Override public int getCount() {
            return titles.length;
        }

        @Override public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return TransactionHistoryRecentFragment.newInstance(account.getAccountIdentifier());
                case 1:
                    return TransactionHistoryPriorFragment.newInstance(account);
                default:
                    return null;
            }
        }
    }


}
