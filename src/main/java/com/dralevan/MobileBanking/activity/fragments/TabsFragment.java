package com.dralevan.MobileBanking.activity.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dralevan.MobileBanking.BaseFragment;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.activity.AllyBankUserActivity;
import com.dralevan.MobileBanking.activity.adapters.TabsPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import app.activity.ActivityLoadListener;

/**
 * Fragment that shows the activity screens in tabs.
 * This class creates a PagerAdapter which supplies the fragments to be displayed in the tabs
 */
public class TabsFragment extends BaseFragment implements ActivityLoadListener {
    /**
     * Supplies the tab fragments; only valid between onViewCreated and destruction, so every
     * caller checks for null.
     */
    private TabsPagerAdapter mTabsAdapter;

    private Context mContext;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private AllyBankUserActivity mActivity;

    @Override
    public void onDestroyView() {
        if (mActivity != null && getView() != null) {
            mActivity.unbindDrawables(getView());
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so the load callbacks no longer hold the destroyed activity.
        mActivity = null;
        if (tabLayout != null) {
            tabLayout.clearOnTabSelectedListeners();
        }
    }

    /**
     * Always returns the fragment at position 0, whichever tab is on display, and null before the
     * adapter exists.
     */
    private ActivityScheduledFragment getCurrentTabFragment () {
        if (mTabsAdapter == null) {
            return null;
        }
        // The cast assumes the adapter's first page is an ActivityScheduledFragment.
        return (ActivityScheduledFragment)mTabsAdapter.getFragment(0);
    }

    /**
     * Gets an instance of this fragment for display in the Activity screen
     * @param initialTab Tab number to be used when the fragment is displayed first
     * @return Instance of this fragment
     */
    public static Fragment newInstance(int initialTab) {
        Bundle args = new Bundle();
        // Read back in onViewCreated to choose the tab shown first.
        args.putInt("ACTIVITY_TAB", initialTab);
        Fragment fragment = new TabsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLoadComplete() {
        // Any finished load, successful or not, closes the host activity while one is still held.
        if (mActivity != null) {
            mActivity.finish();
        }
    }

    @Override
    public void onLoadFailed() {
        if (mActivity != null) {
            mActivity.finish();
        }
    }

    /**
     * Asks the fragment of the first tab to show its scheduled list
     */
    public void refreshCurrentTab() {
        if (getCurrentTabFragment() != null) {
            getCurrentTabFragment().showScheduledList();
        }
    }

    /**
     * Get position of the tab currently on display.
     * @return Current tab's position
     */
    public int getCurrentTabPosition () {
        // Requires onViewCreated to have run, since viewPager is assigned there.
        return viewPager.getCurrentItem();
    }

    /**
     * Passes a filter value and a tab index to the fragment of the first tab.
     * @param scheduledList value used to filter the records
     * @param tabIDName index of the tab to filter
     */
    public void updateTab(String scheduledList, int tabIDName) {
        if (getCurrentTabFragment() != null) {
            getCurrentTabFragment().filterScheduledList(scheduledList, tabIDName);
        }
    }

    /**
     * Asks the fragment of the first tab to refresh itself
     */
    public void reloadTab() {
        ActivityScheduledFragment activeTab = getCurrentTabFragment ();
        if (activeTab != null) {
            activeTab.refreshCurrentFragment();
        }
    }

    /**
     * Asks the fragment of the first tab to refresh its scheduled list
     */
    public void clearTab() {
        if (getCurrentTabFragment() != null) {
            getCurrentTabFragment().refreshScheduledListAsync();
        }
    }


    /**
     * Lifecycle Method.
     *
     * @param activity Context this fragment is attached to
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

        mContext = activity;

        // The host must be an AllyBankUserActivity, otherwise this cast throws.
        mActivity = (AllyBankUserActivity) getActivity();
    }

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.activity_tabs, container, false);
    }

    @Override
    public void onResume() {
        // Marks the tab screen as important for accessibility each time it comes back to the
        // foreground.
        if (getView() != null) {
            getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
        // The toolbar names the activity screen again, not a details screen left before it.
        mActivity.setTitle(R.string.activity);
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        String[] tabNames = getResources().getStringArray(R.array.activity_tab_array);
        viewPager = view.findViewById(R.id.tabs_viewpager);
        mTabsAdapter = new TabsPagerAdapter(getChildFragmentManager(), mContext, tabNames);
        viewPager.setAdapter(mTabsAdapter);
        // Give the TabLayout the ViewPager
        tabLayout = view.findViewById(R.id.sliding_tabs);
        // setupWithViewPager rebuilds the tabs from the adapter, so custom tab views must be set
        // after this call or they are lost.
        tabLayout.setupWithViewPager(viewPager);

        // Tab count follows the adapter, which was built from the tab name array.
        int numOfTab = tabLayout.getTabCount();
        for (int i = 0; i < numOfTab; i++) {
            TabLayout.Tab tabForName = tabLayout.getTabAt(i);
            if (tabForName != null) {
                tabForName.setCustomView(mTabsAdapter.createTabView(i));
            }
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selected and unselected tabs get different content descriptions, so screen
                // readers can tell which one is active.
                if (tab.getCustomView() != null) {
                    TextView textView = tab.getCustomView().findViewById(R.id.custom_tab_text);
                    textView.setContentDescription(String.format(
                            getString(R.string.tab_name_selected),
                            textView.getText()));
                    viewPager.announceForAccessibility(textView.getContentDescription());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView textView = tab.getCustomView().findViewById(R.id.custom_tab_text);
                    textView.setContentDescription(String.format(getString(R.string.tab_name), textView.getText()));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // nothing to do
            }
        });

        int currentTab = 0;
        if(getArguments() != null) {
            // When the argument is missing, getInt returns 0, so the first tab is shown.
            currentTab = getArguments().getInt("ACTIVITY_TAB");
        }
        viewPager.setCurrentItem(currentTab);
    }
}
