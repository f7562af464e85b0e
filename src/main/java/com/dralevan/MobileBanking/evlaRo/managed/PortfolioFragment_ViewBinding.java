/*
 * Binds PortfolioFragment's annotated view fields to the views in its inflated layout and clears
 * them again on unbind. The constructor runs the base binding first, then looks up each id and
 * casts the view to the field's type. A missing id or a wrong type fails there, with the quoted
 * field name in the message. unbind nulls every field and then runs the base unbind, so the
 * fragment keeps no view references afterward.
 */
package com.dralevan.MobileBanking.evlaRo.managed;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment_ViewBinding;


public class PortfolioFragment_ViewBinding extends EvlaRoBaseFragment_ViewBinding {
    /**
     * The fragment whose fields are set; it becomes null once unbind has run, which marks this
     * binding as spent.
     */
    private PortfolioFragment target;

    public PortfolioFragment_ViewBinding(PortfolioFragment portfolioFragment, View view) {
        super(portfolioFragment, view);
        this.target = portfolioFragment;
        // findRequiredViewAsType throws when the view is absent or of another class, so every id
        // below must exist in the layout with a matching view type.
        portfolioFragment.mSwipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.managed_pull_to_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        portfolioFragment.mNestedScrollview = Utils.findRequiredViewAsType(view, R.id.managed_scoll_view, "field 'mNestedScrollview'", NestedScrollView.class);
        portfolioFragment.mRlayoutFragmentChart = Utils.findRequiredViewAsType(view, R.id.rellayout_fragment_chart, "field 'mRlayoutFragmentChart'", RelativeLayout.class);
        portfolioFragment.mLlayoutStocks = Utils.findRequiredViewAsType(view, R.id.llayout_stocks, "field 'mLlayoutStocks'", LinearLayout.class);
        portfolioFragment.mLlayoutBonds = Utils.findRequiredViewAsType(view, R.id.llayout_bonds, "field 'mLlayoutBonds'", LinearLayout.class);
        portfolioFragment.mLlayoutCash = Utils.findRequiredViewAsType(view, R.id.llayout_cash, "field 'mLlayoutCash'", LinearLayout.class);
        portfolioFragment.mStocksTitle = Utils.findRequiredViewAsType(view, R.id.text_title_stocks, "field 'mStocksTitle'", TextView.class);
        portfolioFragment.mBondsTitle = Utils.findRequiredViewAsType(view, R.id.text_title_bonds, "field 'mBondsTitle'", TextView.class);
        portfolioFragment.mCashTitle = Utils.findRequiredViewAsType(view, R.id.text_title_cash, "field 'mCashTitle'", TextView.class);
        portfolioFragment.mLinearLayoutPortfolioContent = Utils.findRequiredViewAsType(view, R.id.linlayout_portfolio_content, "field 'mLinearLayoutPortfolioContent'", LinearLayout.class);
        portfolioFragment.mCoordlayoutRootPortfolio = Utils.findRequiredViewAsType(view, R.id.coordlayoutRootPortfolio, "field 'mCoordlayoutRootPortfolio'", CoordinatorLayout.class);
        portfolioFragment.mRellayout_stocks = Utils.findRequiredViewAsType(view, R.id.rellayout_stocks, "field 'mRellayout_stocks'", RelativeLayout.class);
        portfolioFragment.mLlayout_holdings = Utils.findRequiredViewAsType(view, R.id.llayout_holdings, "field 'mLlayout_holdings'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PortfolioFragment portfolioFragment = this.target;
        // A second unbind finds target null and throws instead of clearing twice.
        if (portfolioFragment != null) {
            this.target = null;
            // This class's fields are cleared first, then super.unbind clears the base class's
            // fields.
            portfolioFragment.mSwipeRefreshLayout = null;
            portfolioFragment.mNestedScrollview = null;
            portfolioFragment.mRlayoutFragmentChart = null;
            portfolioFragment.mLlayoutStocks = null;
            portfolioFragment.mLlayoutBonds = null;
            portfolioFragment.mLlayoutCash = null;
            portfolioFragment.mStocksTitle = null;
            portfolioFragment.mBondsTitle = null;
            portfolioFragment.mCashTitle = null;
            portfolioFragment.mLinearLayoutPortfolioContent = null;
            portfolioFragment.mCoordlayoutRootPortfolio = null;
            portfolioFragment.mRellayout_stocks = null;
            portfolioFragment.mLlayout_holdings = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
