/*
 * Shows a tabbed settings screen in which a ViewPager2 holds four page fragments and a TabLayout
 * labels each tab from the same adapter. The view binding is created in onCreateView, used in
 * onViewCreated to build the adapter, the pages and the tab mediator, and cleared in
 * onDestroyView, so it is non-null only between those callbacks. SettingsPagerAdapter keeps two
 * parallel lists, so a page and its title share one index.
 */
package app.settings2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.dralevan.MobileBanking.rdsn.BaseFragment2;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.featureflags.ui.FeatureFlagsFragment;
import ui.binding.AppSettingsMainBinding;

import java.util.ArrayList;
import java.util.List;

public class AppSettingsFragment extends BaseFragment2
{
    @Nullable
    private AppSettingsMainBinding binding;

    @Nullable
    @Override
    public View onCreateView (@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = AppSettingsMainBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the old view tree be released while the fragment object itself
        // may live on.
        binding = null;
    }

    @Override
    public void onViewCreated (@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Pages appear in the order added: index 0 is EnvironmentFragment and index 3 is the
        // feature flags page. All four are added before the adapter is attached to the pager.
        SettingsPagerAdapter adapter = new SettingsPagerAdapter(this);
        adapter.addFragment(new EnvironmentFragment(), "Environment");
        adapter.addFragment(new DateTimeFragment(), "Invest Settings");
        adapter.addFragment(new OtherOptionsFragment(), "Other Settings");
        adapter.addFragment(FeatureFlagsFragment.Companion.newInstance(), "Developer Flags");
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setCurrentItem(0);
        // Keeps one page on each side of the current page created and laid out.
        binding.viewPager.setOffscreenPageLimit(1);

        // The two true arguments turn on automatic tab refresh when the adapter changes and smooth
        // scrolling on tab taps. The lambda names each tab from the title at its position.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(binding.tabLayout, binding.viewPager, true,
                true, (tab, position) -> configureTab(adapter, tab, position));
        tabLayoutMediator.attach();
    }

    @Override
    protected String getTitle()
    {
        return "App Settings";
    }

    /**
     * The position comes from the mediator and indexes the titles list, so it must stay below the
     * number of added pages.
     */
    private static void configureTab(SettingsPagerAdapter adapter, TabLayout.Tab tab, int position) {
        tab.setText(adapter.getTitles().get(position));
    }

    /**
     * createFragment hands back the instance stored at that position rather than building a new
     * one, so each page is a single object made up front in onViewCreated.
     */
    private static class SettingsPagerAdapter extends FragmentStateAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        SettingsPagerAdapter(@NonNull Fragment fragment) {
            super(fragment);
        }

        /**
         * Appends to both lists together, which keeps them the same length and aligned by index.
         */
        void addFragment(Fragment fragment, String title) {
            this.fragments.add(fragment);
            this.titles.add(title);
        }

        public List<String> getTitles() {
            return this.titles;
        }

        @Override
        public int getItemCount() {
            return this.fragments.size();
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return this.fragments.get(position);
        }
    }
}
