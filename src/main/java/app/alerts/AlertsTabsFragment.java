/*
 * Shows the alerts screen as swipeable tabs: a ViewPager filled by TabPagerAdapter from the
 * alerts_tab_array strings and linked to a TabLayout. onCreate reads the starting tab from the
 * selected_alerts_tab argument. setupTabs, run from onViewCreated, builds the pager and selects
 * that tab. It then gives each tab a custom view and keeps the tabs' accessibility descriptions in
 * step with the selection.
 */
package app.alerts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.rdsn.BaseFragment2;
import com.google.android.material.tabs.TabLayout;

import alerts.ui.TabPagerAdapter;
import ui.binding.TabsBinding;

/**
 * Fragment class that shows the alert tabs in a view pager.
 */
public class AlertsTabsFragment extends BaseFragment2 {
    private TabsBinding binding;
    /**
     * Index of the tab shown first: 0 unless the selected_alerts_tab argument gives another.
     */
    private int selectedTab = 0;

    private void clearTabs() {
        if (binding.slidingTabs != null) {
            binding.slidingTabs.removeAllTabs();
        }
    }

    /**
     * Does nothing unless the tab has a custom view; setupTabs installs one on each tab it finds.
     */
    private void updateTabAccessibility(TabLayout.Tab tab, boolean isSelected) {
        // Update the tab content description based on the selection state
        if (tab != null && tab.getCustomView() != null) {
            TextView tabText = tab.getCustomView().findViewById(R.id.custom_tab_text);
            if (isSelected) {
                announceSelectedTab(tabText);
            } else {
                setUnselectedTabDescription(tabText);
            }
        }
    }

    /**
     * Sets the content description to the tab_name_selected format filled with the tab's text,
     * then has the pager announce it to accessibility services.
     */
    private void announceSelectedTab(TextView tabText) {
        if (tabText != null && getContext() != null) {
            String selectedTabText = String.format(getString(R.string.tab_name_selected), tabText.getText());
            tabText.setContentDescription(selectedTabText);
            // Announce the selected tab for accessibility
            binding.tabsViewpager.announceForAccessibility(tabText.getContentDescription());
        }
    }

    private void setUnselectedTabDescription(TextView tabText) {
        if (tabText != null && getContext() != null) {
            String unSelectedTabText = String.format(getString(R.string.tab_name), tabText.getText());
            tabText.setContentDescription(unSelectedTabText);
        }
    }

    /**
     * The adapter must be set before setupWithViewPager, which rebuilds the tabs from the
     * adapter's pages. Custom views are attached only after that rebuild, because it would discard
     * any set earlier.
     */
    private void setupTabs() {
        binding.slidingTabs.setVisibility(View.VISIBLE);
        binding.tabsViewpager.setVisibility(View.VISIBLE);

        clearTabs();
        String[] alertsTabs = getResources().getStringArray(R.array.alerts_tab_array);
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), getContext(), alertsTabs);
        binding.tabsViewpager.setAdapter(adapter);
        // Keeps up to two pages on each side of the current one alive, so their fragments are not
        // recreated on each swipe.
        binding.tabsViewpager.setOffscreenPageLimit(2);

        binding.slidingTabs.removeAllTabs();
        binding.slidingTabs.setupWithViewPager(binding.tabsViewpager);
        // This runs before the selection listener is added, so the starting tab gets no
        // announcement and no description until the selection changes.
        binding.tabsViewpager.setCurrentItem(selectedTab, true);

        // Give each tab its custom view from the adapter
        for (int i = 0; i < binding.slidingTabs.getTabCount(); i++) {
            TabLayout.Tab tab = binding.slidingTabs.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(adapter.getTabView(i));
            }
        }

        binding.slidingTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabAccessibility(tab, true);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // N/A
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabAccessibility(tab, false);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            selectedTab = getArguments().getInt("selected_alerts_tab", 0);
        }
    }

    public boolean usesDefaultToolbar() {
        return false;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = TabsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tabs are removed while the binding still exists, and then the binding is dropped along
        // with the view.
        if (binding.slidingTabs != null) {
            binding.slidingTabs.removeAllTabs();
        }
        binding = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupTabs();
    }

    @Override
    protected String getTitle() {
        return getString(R.string.alerts);
    }
}
