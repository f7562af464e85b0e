/*
 * Shows the managed portfolio screen: holdings grouped into stocks, bonds and cash, a strategy
 * chart child and an unfunded-account child, with pull-to-refresh. onCreateView binds the views,
 * creates a GoalPresenter and adds both child fragments. onViewCreated then starts the first goal
 * refresh. The GoalView callbacks end the loading state set by setLoadingState, which also toggles
 * the host's navigation. The chart child reports holdings through onAllocationChartReady, which
 * builds one row per holding in each non-empty section.
 */
package com.dralevan.MobileBanking.evlaRo.managed;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GestureDetectorCompat;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment;
import com.dralevan.MobileBanking.evlaRo.managed.strategy.StrategyFragment;
import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;

import app.amount.GoalPresenter;
import app.amount.GoalView;
import app.portfolio.model.ManagedPortfolio;
import app.portfolio.model.Holding;
import app.portfolio.tier.GoalData;
import app.support.ViewStyler;
import app.util3.CurrencyFormatter;
import app.util3.HtmlUtils;
import app.util3.PercentFormatter;
import app.portfolio.model.ActiveModelPortfolio;
import gesture.FlingScrollListener;
import com.github.mikephil.charting.data.PieData;
import androidx.core.content.ContextCompat;
import app.bank.data.ServiceError;

import java.util.List;

public class PortfolioFragment extends EvlaRoBaseFragment
        implements GoalView,
        PortfolioChartFragment.OnPortfolioChartFragmentListener,
        SwipeRefreshLayout.OnRefreshListener,
        StrategyFragment.OnRetryListener {
    @BindView(R.id.text_title_stocks)
    TextView mStocksTitle;
    @BindView(R.id.text_title_bonds)
    TextView mBondsTitle;
    @BindView(R.id.text_title_cash)
    TextView mCashTitle;
    @BindView(R.id.llayout_holdings)
    LinearLayout mLlayout_holdings;
    @BindView(R.id.rellayout_fragment_chart)
    RelativeLayout mRlayoutFragmentChart;
    @BindView(R.id.managed_pull_to_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.llayout_stocks)
    LinearLayout mLlayoutStocks;
    @BindView(R.id.llayout_bonds)
    LinearLayout mLlayoutBonds;
    @BindView(R.id.llayout_cash)
    LinearLayout mLlayoutCash;
    @BindView(R.id.linlayout_portfolio_content)
    LinearLayout mLinearLayoutPortfolioContent;
    @BindView(R.id.coordlayoutRootPortfolio)
    CoordinatorLayout mCoordlayoutRootPortfolio;
    @BindView(R.id.rellayout_stocks)
    RelativeLayout mRellayout_stocks;
    @BindView(R.id.managed_scoll_view)
    NestedScrollView mNestedScrollview;
    /**
     * Loads the goal; created in onCreateView and released in onDestroyView.
     */
    private GoalPresenter presenter;
    /**
     * Portfolios delivered by the last showGoal call.
     */
    private List<ActiveModelPortfolio> holdings;
    private Unbinder unbinder;

    /**
     * Rebuilds one section from scratch: the layout is cleared, then each holding gets an inflated
     * row with description, symbol, weight, market price and an asset-class colour dot. When
     * showDetails is true, the row also gets gesture handling that opens the holding's detail
     * screen on tap.
     */
    private void addHoldingRows(List<Holding> holdingRow, LinearLayout holdingLayout, LayoutInflater inflater, int layoutRef, boolean showDetails) {
        holdingLayout.removeAllViews();

        int i = 0;
        for (final Holding holding : holdingRow) {
            i++;
            // Inflated with a null parent, so the root layout attributes in the row XML are not
            // applied and addView uses LinearLayout's default params.
            final RelativeLayout layout = (RelativeLayout) inflater.inflate(layoutRef, null);
            TextView description = (TextView) layout.findViewById(R.id.text_description);
            TextView symbol = (TextView) layout.findViewById(R.id.text_symbol);
            TextView percent = (TextView) layout.findViewById(R.id.text_weight);
            TextView mktPrice = (TextView) layout.findViewById(R.id.text_market_price);
            ImageView dot = (ImageView) layout.findViewById(R.id.img_circle);
            description.setText(holding.description);
            // A null or empty symbol leaves the symbol view with whatever text the layout gives
            // it.
            if (holding.symbol != null && !holding.symbol.isEmpty())
                symbol.setText(holding.symbol);
            percent.setText(PercentFormatter.formatPercentDigits(holding.weight, 2, 0));
            mktPrice.setText(CurrencyFormatter.formatCurrencyNullable(holding.getMarketPrice(), false));
            dot.setColorFilter(ContextCompat.getColor(getContext(), holding.assetClass.getColorId()), PorterDuff.Mode.SRC_IN);
            // The detector sorts touches into scroll, fling and tap; scroll and fling are
            // forwarded to the outer scroll view because the row's touch listener consumes every
            // event.
            if (showDetails) {
                final GestureDetectorCompat gestureDetector = new GestureDetectorCompat(getContext(), new FlingScrollListener(new FlingScrollListener.Callback() {
                    @Override
                    public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                        mNestedScrollview.smoothScrollBy((int) distanceX, (int) distanceY);
                    }

                    @Override
                    public void onFling(float velocityX, float velocityY) {
                        mNestedScrollview.fling((int) -velocityY);
                    }

                    @Override
                    public void onSingleTap() {
                        Intent intent = new Intent(getContext(), HoldingsDetailActivity.class);
                        // The holding itself is passed as an extra, so Holding must be
                        // parcelable or serializable.
                        intent.putExtra("PORTFOLIO_HOLDING", holding);
                        getContext().startActivity(intent);
                    }
                }));
                layout.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        gestureDetector.onTouchEvent(event);
                        // Returning true claims the whole gesture for the row, which is why
                        // scrolling is replayed on mNestedScrollview above.
                        return true;
                    }
                });
            }
            holdingLayout.addView(layout);
            // i counts the rows already added, so separators go between rows and not after the
            // last: three holdings give two separators.
            if (i < holdingRow.size()) {
                View separator = new View(getContext());
                separator.setBackgroundColor(HtmlUtils.resolveColorInt(getContext(), R.attr.listDividerColor));
                // Full width and 2 pixels high.
                separator.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2));
                holdingLayout.addView(separator);
            }
        }
    }

    /**
     * Shows the loading state and adds the unfunded child and the strategy chart child; onRefresh
     * later finds the strategy child by the tag given here.
     */
    private void initViews() {
        ViewStyler.getInstance().enableLayoutTransitions(mLinearLayoutPortfolioContent);
        setLoadingState(true, false);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        getChildFragmentManager().beginTransaction().add(R.id.rellayout_mp_fund_account_container, UnfundedFragment.newInstance(false, false), "TAG_UNFUNDED_FRAGMENT").commit();
        getChildFragmentManager().beginTransaction().add(R.id.rellayout_fragment_chart, StrategyFragment.Companion.newInstance(false, false, false, true, false, false, false, 0, 0, true, true), "TAG_FRAGMENT_STRATEGY_FRAGMENT").commit();
    }

    /**
     * Fills the cash section's APY and interest-earned fields; it is called only when there are
     * cash holdings.
     */
    private void showCashSummary(double cashApy, double interestEarned) {
        ((TextView) mLlayoutCash.findViewById(R.id.portfolio_cash_apy)).setText(PercentFormatter.formatPercentDigits(cashApy, 2, 0));
        ((TextView) mLlayoutCash.findViewById(R.id.portfolio_interest_earned)).setText(CurrencyFormatter.formatCurrencyNullable(Double.valueOf(interestEarned), false));
    }

    /**
     * Shows the loading state, then asks the presenter to refresh the goal for its current scope;
     * the GoalView callbacks below end the loading state.
     */
    private void refreshPortfolio(boolean reload) {
        setLoadingState(true, false);
        GoalPresenter goalPresenter = presenter;
        goalPresenter.refreshGoal(goalPresenter.getScope(), reload);
    }

    /**
     * While loading, the content is hidden, the progress bar is shown and the host's navigation is
     * disabled. When loading ends, hideChart decides whether the chart container shows, and the
     * error paths pass true. Both branches cast the host to ManagedActivity.
     */
    private void setLoadingState(boolean loading, boolean hideChart) {
        if (loading) {
            mProgressBar.show();
            mNestedScrollview.setVisibility(View.GONE);
            ((ManagedActivity) getActivity()).setNavigationEnabled(false);
        } else {
            ((ManagedActivity) getActivity()).setNavigationEnabled(true);
            mNestedScrollview.setVisibility(View.VISIBLE);
            mProgressBar.hide();
            if (hideChart) {
                mRlayoutFragmentChart.setVisibility(View.GONE);
            } else {
                mRlayoutFragmentChart.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Quotes are not shown on this screen.
     */
    @Override
    public void onQuotesLoaded(List<Quote> list) {
    }

    @Override
    public void showGoal(GoalData goal, List<ActiveModelPortfolio> portfolios) {
        // Ends loading with the chart visible.
        holdings = portfolios;
        setLoadingState(false, false);
    }

    @Override
    public void showRetryDialog(String title, String message) {
        // After a failure there is nothing to chart, so the chart container is hidden.
        setLoadingState(false, true);
        super.showRetryDialog(title, message);
    }

    @Override
    public void showErrorMessage(String title, String message) {
        setLoadingState(false, true);

        showErrorDialog(title, message);
    }

    @Override
    public void onRetry() {
        // Retry callback from the chart child: the loading overlay is cleared and the chart
        // container is shown again.
        setLoadingState(false, false);
    }

    @Override
    public void onServiceError(ServiceError serviceError) {
        // Loading ends with the chart visible, and the error goes to the base class's showData.
        setLoadingState(false, false);
        showData(serviceError);
    }

    @Override
    public void onRefresh() {
        // A refresh needs the strategy child added in initViews; without it the gesture does
        // nothing.
        StrategyFragment strategyFragment = (StrategyFragment) getChildFragmentManager().findFragmentByTag("TAG_FRAGMENT_STRATEGY_FRAGMENT");
        if (strategyFragment == null) return;
        setLoadingState(true, false);
        // The swipe spinner stops at once because the progress bar from setLoadingState shows
        // progress instead.
        mSwipeRefreshLayout.setRefreshing(false);
        // Both the chart child and the goal are reloaded.
        strategyFragment.refreshData();
        refreshPortfolio(true);
    }

    @Override
    public void onPortfolioChartReady() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Dependencies are injected before any view is created.
        AllyBankApplication.getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.invest_activity_managed_portfolio, viewGroup, false);
        // Views must be bound before the presenter and initViews use them.
        unbinder = ButterKnife.bind(this, view);
        presenter = new GoalPresenter(this, getContext());
        initViews();
        ManagedActivity managedActivity = (ManagedActivity) getActivity();
        // The title and registration apply only when an activity is attached.
        if (managedActivity != null) {
            managedActivity.setActionBarTitle(R.string.mp_btm_nav_tab3);
            managedActivity.registerFragment(this);
        }
        ((ManagedActivity) getActivity()).setNavigationEnabled(false);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The presenter and bindings belong to the view; after they are cleared here, onDestroy
        // finds both fields null.
        if (presenter != null) {
            presenter.release();
            presenter = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases whatever onDestroyView left behind; after a normal onDestroyView there is
        // nothing to do here.
        GoalPresenter goalPresenter = presenter;
        if (goalPresenter != null) {
            goalPresenter.release();
            presenter = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The first load runs once the views and child fragments exist.
        refreshPortfolio(true);
    }

    @Override
    public void onAllocationChartReady(PieData chartData, ManagedPortfolio managedPortfolio, List<Holding> stockHoldings, List<Holding> bondHoldings, List<Holding> cashHoldings) {
        // getString and the layout inflater need an attached fragment, so a late report is
        // ignored.
        if (!isAdded()) return;
        LayoutInflater layoutInflater = getLayoutInflater();
        // A section is filled only for a non-empty list, and a null or empty list leaves that
        // section and its title as they were. Each title's content description adds the item count
        // for screen readers.
        if (stockHoldings != null && stockHoldings.size() > 0) {
            addHoldingRows(stockHoldings, mLlayoutStocks, layoutInflater, R.layout.invest_managed_portfolio_holdings_item, true);
            mStocksTitle.setVisibility(View.VISIBLE);
            mStocksTitle.setContentDescription(String.format(getString(R.string.number_of_items), mStocksTitle.getText(), stockHoldings.size()));
        }
        if (bondHoldings != null && bondHoldings.size() > 0) {
            addHoldingRows(bondHoldings, mLlayoutBonds, layoutInflater, R.layout.invest_managed_portfolio_holdings_item, true);
            mBondsTitle.setVisibility(View.VISIBLE);
            mBondsTitle.setContentDescription(String.format(getString(R.string.number_of_items), mBondsTitle.getText(), bondHoldings.size()));
        }
        if (cashHoldings != null && cashHoldings.size() > 0) {
            // Cash rows use their own layout with no tap-through, and the cash summary is filled
            // from the portfolio's bank savings APY and total interest payments.
            addHoldingRows(cashHoldings, mLlayoutCash, layoutInflater, R.layout.invest_managed_portfolio_holdings_item_cash, false);
            mCashTitle.setVisibility(View.VISIBLE);
            mCashTitle.setContentDescription(String.format(getString(R.string.number_of_items), mCashTitle.getText(), cashHoldings.size()));
            showCashSummary(managedPortfolio.bankSavingsAPY, managedPortfolio.totalInterestPayments);
        }
    }
}
