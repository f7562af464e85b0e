/*
 * Research tab screen: sets up a pager of tabs with theme-colored custom labels, reports the
 * visible tab to analytics when shown or switched, and opens the ETF screener from a banner card.
 * The theme flag is read once in onCreateView and used later by setupTabs and the tab listener.
 * setupTabs needs the binding created there, so it runs from onViewCreated. The host activity is
 * cast to InvestHomeView to set the title, menu and current tab, so it must implement that
 * interface.
 */
package research;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.home.InvestHomeView;
import app.invest.account.InvestmentAccountInfo;
import app.invest.InvestPreferences;
import app.invest.common.InvestTab;
import app.invest.quotes.AccountView;
import app.logging6.Analytics;
import app.tracking2.AnalyticsTracker;
import ui.binding.ActivityTabResearchBinding;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment;
import com.dralevan.MobileBanking.evlaRo.etfscreener.ETFScreenerActivity;
import com.dralevan.MobileBanking.evlaRo.usercontrol.markets.enums.Exchange;
import com.dralevan.MobileBanking.evlaRo.usercontrol.markets.enums.ExchangeCriteria;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;

public class ResearchFragment extends EvlaRoBaseFragment {

    /**
     * Holds the inflated views from onCreateView until onDestroyView, where it is set to null so
     * the fragment does not keep the destroyed view tree.
     */
    private ActivityTabResearchBinding binding;

    /**
     * Read in onCreateView only, so a later theme change takes effect only when the view is
     * recreated.
     */
    private boolean darkTheme = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        darkTheme = InvestPreferences.getInstance().isDarkTheme();
        binding = ActivityTabResearchBinding.inflate(inflater,
                container, false);
        return binding.getRoot();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // When the fragment becomes visible again, the current page is tracked as a fresh
            // view, and the activity's title and menu are set for this tab. The AccountView it
            // passes has empty methods.
            trackTab(binding.viewPager.getCurrentItem());
            if (getActivity() != null) {
                getActivity().setTitle(getString(InvestTab.RESEARCH.getTitleResource()));
                ((InvestHomeView) getActivity()).setMenuOptions(false, false, new AccountView() {
                    @Override
                    public void showAccountDetails(int position, InvestmentAccountInfo account) {
                    }

                    @Override
                    public void refresh() {
                    }
                });
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.log("ResearchFragment");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.bannerInclude.bannerCard.setOnClickListener(this::onScreenerClicked);
        setupTabs();
    }

    private void onScreenerClicked(View v) {
        openEtfScreener();
    }

    private void openEtfScreener() {
        Intent intent = ETFScreenerActivity.createIntent(getContext());
        // onActivityResult matches request code 69 to react to the screener's result.
        startActivityForResult(intent, 69);
    }

    private void setupTabs() {
        ResearchPagerAdapter pagerAdapter = new ResearchPagerAdapter(getChildFragmentManager(), requireContext());
        binding.viewPager.setAdapter(pagerAdapter);
        // Pages up to three positions from the current one stay attached, so moving among
        // positions 0 to 3 keeps all of them alive.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        // Custom views are set after setupWithViewPager, which builds the tabs from the adapter.
        // Each tab shows the adapter's label view for the current theme.
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(pagerAdapter.getTabView(i, darkTheme));
            }
        }
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // A tab that loses selection goes back to the normal tab color for the theme. The
                // context check skips this while the fragment is detached.
                if ((getContext() != null) && tab.getCustomView() != null) {
                    TextView tv = tab.getCustomView().findViewById(R.id.tab_text);
                    if (darkTheme) {
                        tv.setTextColor(ContextCompat.getColor(getContext(), com.dralevan.R.color.dark_tab_icon));
                    } else {
                        tv.setTextColor(ContextCompat.getColor(getContext(), com.dralevan.R.color.tab_icon));
                    }
                }
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab records it in analytics before highlighting its label.
                trackTab(tab.getPosition());
                if ((getContext() != null) && tab.getCustomView() != null) {
                    TextView tv = tab.getCustomView().findViewById(R.id.tab_text);
                    if (darkTheme) {
                        tv.setTextColor(ContextCompat.getColor(getContext(), com.dralevan.R.color.dark_tab_icon_selected));
                    } else {
                        tv.setTextColor(ContextCompat.getColor(getContext(), com.dralevan.R.color.tab_icon_selected));
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void trackTab(int position) {
        // Positions 0 to 3 map to Quotes, Indices, Movers and News; any other position sends
        // nothing.
        switch (position) {
            case 0:
                AnalyticsTracker.getInstance().trackState("Quotes", "Invest", "Research");
                break;
            case 1:
                AnalyticsTracker.getInstance().trackState("Indices", "Invest", "Research");
                break;
            case 2:
                // Movers also reports the stored exchange and criteria in the analytics.view
                // property, as "exchange name:criteria name".
                Exchange exchange = Exchange.getMarketExchangeByValue(InvestPreferences.getInstance().getMarketMoverExchange());
                ExchangeCriteria criteria = ExchangeCriteria.getMarketExchangeCriteriaByValue(InvestPreferences.getInstance().getMarketMoverExchangeCriteria());
                HashMap<String, Object> properties = new HashMap<String, Object>();
                properties.put("analytics.view", exchange.getExchangeName() + ":" + criteria.getName());
                AnalyticsTracker.getInstance().trackPageState("Movers", "Invest", "Research", properties);
                break;
            case 3:
                AnalyticsTracker.getInstance().trackState("News", "Invest", "Research");
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful screener result switches the home screen to the trades tab.
        if (resultCode == Activity.RESULT_OK && requestCode == 69) {
            if (getActivity() != null) {
                ((InvestHomeView) getActivity()).setCurrentTab(InvestTab.TRADES.getId());
            }
        }
    }
}
