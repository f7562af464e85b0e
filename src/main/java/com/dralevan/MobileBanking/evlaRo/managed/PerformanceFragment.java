/*
 * Shows a managed portfolio's performance: a child chart fragment, a timeframe toggle, an
 * account-value/percent-return toggle, a current-value header and a breakdown of deposits,
 * withdrawals, earnings and fees. onCreateView binds the views, creates the ChartPresenter with
 * this fragment as listener, then runs setupViews. setupViews adds the chart fragment, and that
 * fragment's onChartReady starts the first load. While a load runs, setLoading hides the scroll
 * content and disables activity navigation. onPerformanceReady, onServiceError and the error
 * dialogs turn loading off again. accountSummary and percentReturn are cached from separate
 * callbacks so updateCurrentValue can redraw the header from whichever callback arrives last.
 */
package com.dralevan.MobileBanking.evlaRo.managed;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.mikephil.charting.data.LineData;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment;
import com.dralevan.MobileBanking.evlaRo.history.InvestHistoryActivity;
import com.dralevan.MobileBanking.evlaRo.usercontrol.scrollview.NestedScollviewLockable;
import com.dralevan.MobileBanking.common.view.MultiButtonToggle;

import app.util3.CurrencyFormatter;
import app.util3.HtmlUtils;
import app.util3.PercentFormatter;

import java.util.Arrays;

import app.portfolio.model2.AccountSummary;
import app.portfolio.model2.Performance;
import app.portfolio.model2.PerformanceTimeframe;
import app.portfolio.model2.PerformanceValueType;

import app.amount.ChartPresenter;
import app.amount.PortfolioListener;

import app.support.DateUtils2;
import app.support.ViewStyler;

import app.tracking2.AnalyticsTracker;

import app.bank.data.ServiceError;

/**
 * Acts as the presenter's PortfolioListener, the chart fragment's highlight and ready listener,
 * and the pull-to-refresh listener.
 */
public class PerformanceFragment extends EvlaRoBaseFragment implements PortfolioListener, PerformanceChartFragment.PerformanceChartFragmentListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.multi_button_toggle_chart_timeframe)
    MultiButtonToggle mMultiButtonTimeframe;

    @BindView(R.id.multi_button_toggle_acct_value_or_percent)
    MultiButtonToggle mMultiButtonAcctValuePercent;

    @BindView(R.id.pull_to_refresh_performance)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.nested_scroll_view_chart_detail_performance)
    NestedScollviewLockable mNestedScrollViewLockable;

    @BindView(R.id.rootlayout)
    CoordinatorLayout rootlayout;

    @BindView(R.id.llayout_ror)
    LinearLayout mLinearlayoutCurrentValue;

    @BindView(R.id.text_view_deposits)
    TextView mTextDeposits;

    @BindView(R.id.text_view_withdrawals)
    TextView mTextWithdrawals;

    @BindView(R.id.text_market_gain_loss)
    TextView mTextMarketGainLoss;

    @BindView(R.id.text_dividends)
    TextView mTextDividends;

    @BindView(R.id.text_interest_earned)
    TextView mTextInterestEarned;

    @BindView(R.id.text_fees_credits)
    TextView mTextFeesCredits;

    @BindView(R.id.text_acct_value)
    TextView mTextCurentValue;

    @BindView(R.id.text_perf_detail_curent_value)
    TextView mTextDetailCurrentValue;

    @BindView(R.id.text_acct_last_date)
    TextView mTextAcctLastDate;

    @BindView(R.id.text_mp_delayed_notice)
    TextView mTextDelayedNotice;

    @BindView(R.id.img_info)
    ImageView mImgInfo;
    /**
     * Set in onCreateView and released in onDestroy.
     */
    private Unbinder unbinder6;
    /**
     * Created per view in onCreateView and nulled in onDestroy; setupViews and every toggle
     * callback dereference it, so it must exist before setupViews runs.
     */
    private ChartPresenter presenter;

    /**
     * Null until onHistoryLoaded; while null, the account-value branch of updateCurrentValue
     * leaves the header untouched.
     */
    private AccountSummary accountSummary = null;
    /**
     * Null until onPerformanceReady stores the rate of return.
     */
    private Double percentReturn = null;

    /**
     * Needs the bound views and a non-null presenter, so it only runs from onCreateView after both
     * exist.
     */
    private void setupViews() {
        mImgInfo.setVisibility(View.GONE);

        mSwipeRefreshLayout.setOnRefreshListener(this);

        // The chart fragment is added under a fixed tag so onPerformanceReady can look it up
        // again with the same string.
        getChildFragmentManager().beginTransaction()
                .add(R.id.rellayout_perf_chart_container, PerformanceChartFragment.newInstance(true), "TAG_PERFORMANCE_CHART_FRAGMENT")
                .commit();

        // Styling and names must be set before createButtons, which builds the buttons from them;
        // setCheckButton then needs those buttons to exist.
        mMultiButtonTimeframe.setButtonLayoutResource(R.layout.invest_radio_button_mp_perf_timeframe);
        mMultiButtonTimeframe.setButtonNames(Arrays.asList(getResources().getStringArray(R.array.mp_performance_timeframes)));
        mMultiButtonTimeframe.setRemoveAccessibility(true);
        mMultiButtonTimeframe.setTextColor(HtmlUtils.resolveColorInt(requireContext(), R.attr.textColorPrimary));
        // Converts the pixel dimension to density-independent units, e.g. 32 px at density 2.0
        // gives a size of 16.
        mMultiButtonTimeframe.setTextSize((int) (getResources().getDimension(R.dimen.ai_medium_text_size) / getResources().getDisplayMetrics().density));
        mMultiButtonTimeframe.setCheckedTextColor(Color.WHITE);
        mMultiButtonTimeframe.createButtons();
        mMultiButtonTimeframe.setCheckButton(0);
        mMultiButtonTimeframe.setClickListener(this::onTimeframeSelected);

        mMultiButtonAcctValuePercent.setButtonLayoutResource(R.layout.layout_multitoggle_radio_button);
        mMultiButtonAcctValuePercent.setButtonNames(Arrays.asList(getResources().getStringArray(R.array.mp_acctvalue_percentreturns)));
        mMultiButtonAcctValuePercent.setTextColor(HtmlUtils.resolveColorInt(requireContext(), R.attr.textColorPrimary));
        mMultiButtonAcctValuePercent.setTextSize((int) (getResources().getDimension(R.dimen.ai_small_text_size) / getResources().getDisplayMetrics().density));
        mMultiButtonAcctValuePercent.setCheckedTextColor(Color.WHITE);
        mMultiButtonAcctValuePercent.createButtons();
        mMultiButtonAcctValuePercent.setCheckButton(0);
        mMultiButtonAcctValuePercent.setClickListener(this::onValueTypeSelected);

        // Matches the initial state set above: button 0 checked and the info icon hidden, which is
        // how onValueTypeSelected treats ACCOUNT_VALUE.
        presenter.setPeriod(PerformanceValueType.ACCOUNT_VALUE);

        // The formatted date is inserted into the mp_delayed_notice format string.
        String formattedDate = DateUtils2.formatDateOffset(1, "M/d/yy", true);
        mTextDelayedNotice.setText(String.format(getString(R.string.mp_delayed_notice), formattedDate));
    }


    /**
     * Does not call setLoading, so the content stays visible while the presenter reloads for the
     * new timeframe.
     */
    private void onTimeframeSelected(int index) {
        presenter.changePeriod(presenter.getAccountNumber(), PerformanceTimeframe.getEnumTypeFromIndex(index));
    }


    /**
     * The info icon shows for every value type except ACCOUNT_VALUE. refreshChart redraws with the
     * stored type without passing an account or timeframe.
     */
    private void onValueTypeSelected(int index) {
        PerformanceValueType valueType = PerformanceValueType.getEnumTypeFromIndex(index);
        if (valueType == PerformanceValueType.ACCOUNT_VALUE) {
            mImgInfo.setVisibility(View.GONE);
        } else {
            mImgInfo.setVisibility(View.VISIBLE);
        }
        presenter.setPeriod(valueType);
        presenter.refreshChart();
    }


    /**
     * Only two cases change the header. ACCOUNT_VALUE with a cached summary shows the total in the
     * primary colour and is not clickable. PERCENT_RETURN shows the rate to two digits, coloured
     * by its sign, and is clickable so onClickRor can explain it. Any other combination leaves the
     * header as it was.
     */
    private void updateCurrentValue() {
        if (presenter.getPeriod() == PerformanceValueType.ACCOUNT_VALUE && this.accountSummary != null) {
            mTextCurentValue.setTextColor(HtmlUtils.resolveColorInt(requireContext(), R.attr.textColorPrimary));
            mTextCurentValue.setText(CurrencyFormatter.formatCurrencyNullable(accountSummary.totalAccountValue, false));
            mLinearlayoutCurrentValue.setClickable(false);
        } else if (presenter.getPeriod() == PerformanceValueType.PERCENT_RETURN) {
            mTextCurentValue.setText(PercentFormatter.formatPercentDigits(percentReturn, 2, 0));
            mTextCurentValue.setTextColor(ViewStyler.getChangeTextColor(getContext(), percentReturn));
            mLinearlayoutCurrentValue.setClickable(true);
        }
    }


    /**
     * mProgressBar comes from the base fragment. Navigation stays disabled for the whole load, and
     * the content is shown before the progress bar is hidden.
     */
    private void setLoading(boolean loading) {
        if (loading == true) {
            ((ManagedActivity) requireActivity()).setNavigationEnabled(false);

            mNestedScrollViewLockable.setVisibility(View.GONE);

            mProgressBar.show();
        } else {
            mNestedScrollViewLockable.setVisibility(View.VISIBLE);

            mProgressBar.hide();
            ((ManagedActivity) requireActivity()).setNavigationEnabled(true);
        }

    }


    /**
     * Freezes page scrolling while a chart point is highlighted, so the page stays still during
     * the highlight.
     */
    @Override
    public void onChartHighlightStarted() {
        mNestedScrollViewLockable.setScrollingEnabled(false);
    }


    /**
     * Re-enables the scrolling frozen by onChartHighlightStarted.
     */
    @Override
    public void onChartHighlightCleared() {
        mNestedScrollViewLockable.setScrollingEnabled(true);
    }


    /**
     * Loading is cleared first so the content and navigation come back behind the dialog.
     */
    @Override
    public void showRetryDialog(String title, final String error) {
        setLoading(false);
        super.showRetryDialog(title, error);
    }


    /**
     * Same ordering as showRetryDialog, but this shows a plain error dialog.
     */
    @Override
    public void showErrorMessage(String title, String error) {
        setLoading(false);
        this.showErrorDialog(title, error);
    }


    /**
     * The initial load always uses SINCE_INCEPTION with false, whatever the timeframe toggle
     * shows; onRefresh passes true instead.
     */
    @Override
    public void onChartReady() {
        setLoading(true);
        presenter.loadChart(presenter.getAccountNumber(), PerformanceTimeframe.SINCE_INCEPTION, false);
    }


    /**
     * showData from the base fragment handles the error, then loading is cleared.
     */
    @Override
    public void onServiceError(final ServiceError error) {
        showData(error);
        setLoading(false);
    }


    /**
     * Dereferences deposits, withdrawals, earnings and feesOrCredits without checks, so the
     * presenter must supply them non-null; only the leaf amounts go through the nullable
     * formatter.
     */
    @Override
    public void onHistoryLoaded(AccountSummary accountBalance) {
        this.accountSummary = accountBalance;

        mTextDeposits.setText(CurrencyFormatter.formatCurrencyNullable(accountBalance.deposits.total, false));
        mTextWithdrawals.setText(CurrencyFormatter.formatCurrencyNullable(accountBalance.withdrawals.total, false));
        String marketGainLossDisplay = CurrencyFormatter.formatCurrencyNullable(accountBalance.earnings.marketGainsLosses, false);
        mTextMarketGainLoss.setText(marketGainLossDisplay);

        // When the formatted amount contains a hyphen, the spoken description is prefixed with the
        // amount_minus string, so screen readers announce the loss.
        if (marketGainLossDisplay.contains("-")) {
            mTextMarketGainLoss.setContentDescription(getString(R.string.amount_minus) + " " + marketGainLossDisplay);
        }

        mTextMarketGainLoss.setTextColor(ViewStyler.getChangeTextColor(getContext(), accountBalance.earnings.marketGainsLosses));
        mTextDividends.setText(CurrencyFormatter.formatCurrencyNullable(accountBalance.earnings.dividends, false));
        mTextInterestEarned.setText(CurrencyFormatter.formatCurrencyNullable(accountBalance.totalInterestPayments, false));
        mTextFeesCredits.setText(CurrencyFormatter.formatCurrencyNullable(accountBalance.feesOrCredits.total, false));
        mTextFeesCredits.setTextColor(ViewStyler.getChangeTextColor(getContext(), accountBalance.feesOrCredits.total));
        mTextDetailCurrentValue.setText(CurrencyFormatter.formatCurrencyNullable(accountBalance.totalAccountValue, false));

        // Called after caching the summary so the header can show the account value in
        // ACCOUNT_VALUE mode.
        updateCurrentValue();
    }


    /**
     * Wired by the binding class; the layout is clickable only in PERCENT_RETURN mode.
     */
    @OnClick(R.id.llayout_ror)
    void onClickRor() {
        showErrorDialog(getString(R.string.mp_net_return), getString(R.string.mp_net_return_msg));
    }


    /**
     * The id comes from the binding class, which attaches this to text_view_activity.
     */
    @OnClick
    void onClickViewActivity() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("FROM_MANAGED_PORTFOLIO", true);
        Intent intent = new Intent(getContext(), InvestHistoryActivity.class);
        intent.putExtras(bundle);
        // Started through the activity, so the result for request code 9867 goes to the activity's
        // handler, not this fragment's.
        requireActivity().startActivityForResult(intent, 9867);
    }


    /**
     * Hides the swipe spinner at once and shows the fragment's own progress bar instead. It then
     * reloads using the timeframe currently checked in the toggle.
     */
    @Override
    public void onRefresh() {
        mSwipeRefreshLayout.setRefreshing(false);
        setLoading(true);
        presenter.loadChart(presenter.getAccountNumber(), PerformanceTimeframe.getEnumTypeFromIndex(mMultiButtonTimeframe.getSelectedIndex()), true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife must bind before setupViews and the presenter calls touch any bound field.
        View view = inflater.inflate(R.layout.invest_fragment_mp_performance, container, false);
        unbinder6 = ButterKnife.bind(this, view);

        // Must exist before setupViews, which calls presenter.setPeriod.
        presenter = new ChartPresenter(this, getContext());
        setupViews();

        // Update toolbar title.
        ((ManagedActivity) requireActivity()).setActionBarTitle(R.string.mp_btm_nav_tab2);

        // Analytics
        AnalyticsTracker.getInstance().trackState("Performance", "Invest", "Managed Portfolio");

        // Disable navigation.
        ((ManagedActivity) requireActivity()).setNavigationEnabled(false);

        // Navigation stays off until a load finishes and setLoading(false) turns it back on.
        return view;
    }


    /**
     * Clears the bindings, releases both presenter resources and drops the cached values, so a
     * recreated view starts with empty state.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder6 != null) {
            unbinder6.unbind();
        }

        if (presenter != null) {
            presenter.release();
            presenter.releaseChart();
            presenter = null;
        }

        percentReturn = null;
        accountSummary = null;
    }


    /**
     * Returns early when the fragment is detached, because the work below needs requireActivity,
     * requireContext and the child fragment manager.
     */
    @Override
    public void onPerformanceReady(LineData data, long since, Performance performance, int page, String statusLabel, Double rateOfReturn) {

        if (!isAdded()) {
            return;
        }

        setLoading(false);

        // Looks up the chart by the tag used in setupViews. The value type comes from the toggle's
        // checked index, and the short-period flag from the timeframe toggle.
        PerformanceChartFragment chartFragment = (PerformanceChartFragment) getChildFragmentManager().findFragmentByTag("TAG_PERFORMANCE_CHART_FRAGMENT");
        if (chartFragment != null) {
            //notifies chart fragment so it can update UI
            PerformanceValueType valueType = PerformanceValueType.getEnumTypeFromIndex(mMultiButtonAcctValuePercent.getSelectedIndex());
            chartFragment.setChartData(data, since, page, valueType, presenter.isShortPeriod(PerformanceTimeframe.getEnumTypeFromIndex(mMultiButtonTimeframe.getSelectedIndex())));
        }


        // With no chart data, both toggles are disabled so no period or type change can be
        // requested on an empty chart.
        if (data == null) {
            mMultiButtonTimeframe.setEnabled(false);
            mMultiButtonAcctValuePercent.setEnabled(false);
        } else {
            mMultiButtonTimeframe.setEnabled(true);
            mMultiButtonAcctValuePercent.setEnabled(true);
        }

        mTextAcctLastDate.setText(statusLabel);

        // Cached before updateCurrentValue so PERCENT_RETURN mode shows this latest rate.
        this.percentReturn = rateOfReturn;

        updateCurrentValue();


    }


}
