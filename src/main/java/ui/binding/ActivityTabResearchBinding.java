/*
 * Binds the research tab layout to typed fields: a LinearLayout root holding an ETF screener
 * banner include, a TabLayout and a ViewPager. inflate builds the layout from its resource and
 * passes the new root to bind, so both entry points go through the same lookups and the same
 * failure.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dralevan.MobileBanking.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityTabResearchBinding implements ViewBinding {
    public final EtfScreenerBannerBinding bannerInclude;
    private final LinearLayout rootLayout;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    private ActivityTabResearchBinding(LinearLayout rootLayout, EtfScreenerBannerBinding bannerInclude, TabLayout tabLayout, ViewPager viewPager) {
        this.rootLayout = rootLayout;
        this.bannerInclude = bannerInclude;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public static ActivityTabResearchBinding bind(View view) {
        // i tracks the id being looked up, so the exception at the end names the first child that
        // was null.
        int i = R.id.invest_research_etf_screener_banner_include;
        View investResearchEtfScreenerBannerInclude = ViewBindings.findChildViewById(view, R.id.invest_research_etf_screener_banner_include);
        if (investResearchEtfScreenerBannerInclude != null) {
            // The banner include gets its own binding, whose bind may throw for its own children
            // before the tabs are checked.
            EtfScreenerBannerBinding etfScreenerBannerBindingBind = EtfScreenerBannerBinding.bind(investResearchEtfScreenerBannerInclude);
            i = R.id.sliding_tabs_markets;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.sliding_tabs_markets);
            if (tabLayout != null) {
                i = R.id.viewpager_markets;
                ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, R.id.viewpager_markets);
                if (viewPager != null) {
                    return new ActivityTabResearchBinding((LinearLayout) view, etfScreenerBannerBindingBind, tabLayout, viewPager);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ActivityTabResearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the inflater can build layout params; the view is attached
        // below, and parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_tab_research, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
