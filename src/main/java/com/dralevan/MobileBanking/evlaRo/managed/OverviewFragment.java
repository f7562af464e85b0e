/*
 * Builds the managed-portfolio overview screen. It inflates and binds the layout, then creates
 * three presenters that report back through the many listener interfaces it implements. As each
 * callback arrives it fills in the goal name, account value, gain/loss, rate of return, recent
 * activity and child chart fragments. Content stays hidden behind the progress bar, with activity
 * navigation disabled, until onAllocationReady reveals it; the retry, error and service-error
 * paths also reveal it. Chart fragments are chained through ready callbacks, and funding state
 * decides whether a performance chart is added or the performance section is hidden.
 * Pull-to-refresh and the shared refresh flag checked in onStart both go through onRefresh, which
 * hides content and reloads the portfolio.
 */
package com.dralevan.MobileBanking.evlaRo.managed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.InvestHistoryAdapter;
import app.amount.ChartPresenter;
import app.amount.GoalView;
import app.amount.InvestMenuView;
import presenter.ManagedPortfolioView;
import app.amount.ModelPortfolioPresenter;
import app.amount.PortfolioListener;
import app.amount.PortfolioPresenterView;
import app.invest.presenter.DateRangePresenter;
import app.invest.presenter.HistoryView;
import app.invest.transfer.TransferDirection;
import app.portfolio.model.ActiveModelPortfolio;
import app.portfolio.model.ManagedPortfolio;
import app.portfolio.model.PortfolioTierAsset;
import app.portfolio.model.Holding;
import app.portfolio.tier.GoalData;
import app.portfolio.tier.GoalProjection;
import app.support.DateUtils2;
import app.support.ViewStyler;
import app.tracking2.AnalyticsTracker;
import app.util3.CurrencyFormatter;
import app.util3.HtmlUtils;
import app.util3.PercentFormatter;
import app.util3.StringUtils;
import filter.DateRangePeriod;
import filter.SortField;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.LineData;
import history.HistoricalDataRepository;
import app.invest.model.AccountHistory;
import status.GoalStatus;
import app.portfolio.model2.AccountSummary;
import app.portfolio.model2.Performance;
import app.portfolio.model2.PerformanceTimeframe;
import app.portfolio.model2.PerformanceValueType;
import app.bank.data.ServiceError;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment;
import com.dralevan.MobileBanking.evlaRo.history.InvestHistoryActivity;
import com.dralevan.MobileBanking.evlaRo.transfer.TransferActivity;
import com.dralevan.MobileBanking.evlaRo.usercontrol.recyclerview.InvestLinearLayoutMgr;

import java.util.List;

public class OverviewFragment extends EvlaRoBaseFragment implements
	ManagedPortfolioView,
	PerformanceChartFragment.PerformanceChartFragmentListener,
	PortfolioListener,
    PortfolioChartFragment.OnPortfolioChartFragmentListener,
    GoalView,
	PortfolioPresenterView,
	GoalSplineChartFragment.SplineChartFragmentListener,
	HistoryView,
	app.amount.HistoryView,
	SwipeRefreshLayout.OnRefreshListener,
	UnfundedFragment.UnfundedFragmentListener,
	GoalTargetFragment.GoalTargetListener
{
	@BindView(R.id.recyclerview_history) RecyclerView mRecyclerViewHistory;
	@BindView(R.id.text_no_activity_found) TextView mTextNoActivityFound;
	@BindView(R.id.swipe_refresh_overview) SwipeRefreshLayout mSwipeRefreshLayout;
	/**
	 * Holds all overview content; it is hidden while loading and made visible again by
	 * onAllocationReady, showRetryDialog, showErrorMessage or onServiceError.
	 */
	@BindView(2131364616) NestedScrollView mScrollview;

	@BindView(R.id.text_goal_name) TextView mTextGoalName;
	@BindView(R.id.text_total_gain_loss) TextView mTextTotalGainLoss;
	@BindView(R.id.text_ror) TextView mTextRor;
	@BindView(R.id.text_total_account_value) TextView mTextTotalAccountValue;
	@BindView(R.id.rellayout_performance) RelativeLayout mRellayoutPerformance;
	@BindView(R.id.text_performance_subtitle) TextView mTextPerformanceSubtitle;
	@BindView(R.id.cardview_performance) CardView mCardviewPerformance;

	@BindView(R.id.text_mp_delayed_notice) TextView mTextDelayedNotice;
	@BindView(R.id.coordinator_layout_overview) CoordinatorLayout mCoordinatorLayoutOverview;
	/**
	 * Shown only when the goal projection reports that no target is set; it then hosts a
	 * GoalTargetFragment call to action.
	 */
	@BindView(R.id.relayout_no_goal_target_cta) RelativeLayout mRelLayoutNoGoalTargetCta;

	/**
	 * Created in initViews and cleared in onDestroy; showHistory fills it only while it is
	 * non-null.
	 */
	private InvestHistoryAdapter historyAdapter;

	private ModelPortfolioPresenter modelPresenter;
	private DateRangePresenter dateRangePresenter;
	private ChartPresenter chartPresenter;
	/**
	 * goalData and modelPortfolios are stored by showGoal and read by onAllocationChartReady,
	 * which forwards data to the portfolio chart only once both are non-null.
	 */
	private GoalData goalData;
	private List<ActiveModelPortfolio> modelPortfolios;
	/**
	 * Returned by ButterKnife.bind; unbinding nulls every bound view field and removes the click
	 * listeners.
	 */
	private Unbinder unbinder;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		View view = inflater.inflate(R.layout.invest_fragment_mp_overview, container, false);
		// Binding must come before initViews, which touches the bound views.
		unbinder = ButterKnife.bind(this, view);

		// The fragment is passed as four callback targets, together with the panel background
		// colour resolved from the current theme attribute and the context.
		modelPresenter = new ModelPortfolioPresenter(this, this, this, this, HtmlUtils.resolveColorInt(requireContext(), R.attr.panelBackgroundColor), getContext());
		dateRangePresenter = new DateRangePresenter(this);
		chartPresenter = new ChartPresenter(this, getContext());
		// Runs after the presenters exist, because it calls dateRangePresenter.loadTransactions
		// with modelPresenter's account number.
		initViews();

		((ManagedActivity) requireActivity()).setActionBarTitle(R.string.mp_btm_nav_tab1);
		// Records the screen view; the next line disables activity navigation until
		// onAllocationReady re-enables it after the first load.
		AnalyticsTracker.getInstance().trackState("Overview", "Invest", "Managed Portfolio");
		((ManagedActivity) requireActivity()).setNavigationEnabled(false);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// unbinder is null if onCreateView never ran. Each presenter below is released or
		// detached, then its field is nulled, so a repeated teardown skips it.
		if (unbinder != null) {
			unbinder.unbind();
		}

		if (modelPresenter != null) {
			modelPresenter.release();
			modelPresenter = null;
		}

		if (dateRangePresenter != null) {
			dateRangePresenter.detachView();
			dateRangePresenter = null;
		}

		if (chartPresenter != null) {
			chartPresenter.release();
			chartPresenter = null;
		}

		historyAdapter = null;
		modelPortfolios = null;
		goalData = null;
	}

	@Override
	public void onStart() {
		super.onStart();
		// A shared flag asks for a reload when the screen is shown again. It is cleared after
		// refreshing, so later starts do not reload a second time.
		if(HistoricalDataRepository.shouldRefresh()){
			onRefresh();
			HistoricalDataRepository.setShouldRefresh(false);
		}
	}

	private void initViews() {
		mSwipeRefreshLayout.setOnRefreshListener(this);
		// Hidden until the first allocation result or an error arrives.
		mScrollview.setVisibility(View.GONE);

		historyAdapter = new InvestHistoryAdapter(getContext());
		historyAdapter.disableHighlight();
		mRecyclerViewHistory.setAdapter(historyAdapter);
		mRecyclerViewHistory.setLayoutManager(new InvestLinearLayoutMgr(requireContext(), false));
		// 1 is DividerItemDecoration.VERTICAL, which draws a divider between rows.
		mRecyclerViewHistory.addItemDecoration(new androidx.recyclerview.widget.DividerItemDecoration(requireContext(), 1));

        // Both branches add UnfundedFragment to the same container under the same tag, and only
        // its first argument differs. The unfunded branch also shows the progress bar.
        if (!HistoricalDataRepository.isFunded()) {
            mProgressBar.show();
            // commitAllowingStateLoss avoids an exception if state has already been saved, at the
            // cost of the transaction being lost on restore.
            getChildFragmentManager().beginTransaction().add(R.id.rellayout_mp_fund_account_container,
                UnfundedFragment.newInstance(false, true), "TAG_UNFUNDED_FRAGMENT").commitAllowingStateLoss();
        } else {
            getChildFragmentManager().beginTransaction().add(R.id.rellayout_mp_fund_account_container,
                UnfundedFragment.newInstance(true, true), "TAG_UNFUNDED_FRAGMENT").commitAllowingStateLoss();
        }

		// Element 0 is the start and element 1 the end of the range, passed in that order below.
		String[] dateRange = DateRangePresenter.getDateRangeForPeriod(DateRangePeriod.LAST_12_MONTHS);
		// This loads the last 12 months of transactions by date, the first page of three.
		dateRangePresenter.loadTransactions(modelPresenter.getAccountNumber(), SortField.DATE.getType(), true, dateRange[0], dateRange[1], "", 1, 3);
		// The notice's format string receives the date from DateUtils2.formatDateOffset with
		// offset 1 and pattern M/d/yy.
		mTextDelayedNotice.setText(String.format(getString(R.string.mp_delayed_notice), DateUtils2.formatDateOffset(1, "M/d/yy", true)));
	}

	@Override
	public void onAllocationReady(GoalData goalData, ManagedPortfolio portfolio, GoalProjection goalProjection, List<PortfolioTierAsset> tierAssetList) {
		// Presenter callbacks can arrive after detach, when getString and requireActivity would
		// throw, so they return early.
		if (!isAdded()) return;

		// With no target goal, the CTA container is shown and filled with a GoalTargetFragment
		// built from the goal data and the portfolio's strategy id. replace keeps repeated results
		// from stacking fragments.
		if (GoalStatus.getEnum(goalProjection.targetGoal) == GoalStatus.GOAL_TARGET_NOT_SET) {
			mRelLayoutNoGoalTargetCta.setVisibility(View.VISIBLE);
			getChildFragmentManager().beginTransaction().replace(R.id.relayout_no_goal_target_cta, GoalTargetFragment.newInstance(getString(R.string.mp_set_a_goal),
				getString(R.string.mp_set_a_goal_info), goalData, portfolio.strategyId), "TAG_CTA_FRAGMENT").commitAllowingStateLoss();

		} else {
			mRelLayoutNoGoalTargetCta.setVisibility(View.GONE);
		}

		mTextGoalName.setText(DateUtils2.toDisplayName(goalData.name));
		mTextTotalAccountValue.setText(CurrencyFormatter.formatCurrencyNullable(portfolio.totalAccountValue, false));

		// The first load counts as complete here: the progress bar is hidden, content is shown and
		// navigation is re-enabled.
		mProgressBar.hide();
		mScrollview.setVisibility(View.VISIBLE);
		((ManagedActivity) requireActivity()).setNavigationEnabled(true);
	}

	@Override
	public void showGoal(GoalData goalData, List<ActiveModelPortfolio> modelPortfolios) {
		this.modelPortfolios = modelPortfolios;
		this.goalData = goalData;
	}

	@Override
	public void onChartViewReady() {
		if (!isAdded()) return;
		// Reloads from the since-inception start date; the last argument is true only while the
		// account is unfunded.
		modelPresenter.refreshPortfolio(modelPresenter.getAccountNumber(), chartPresenter.getFormattedStartDate(PerformanceTimeframe.SINCE_INCEPTION), !HistoricalDataRepository.isFunded());
	}

	@Override
	public void onChartReady(LineData data, long minDate, GoalProjection goalProjection, int timeframe) {
		if (!isAdded())
			return;

		// The spline chart is added by onPortfolioChartReady; if it is not yet attached, this
		// chart data is dropped.
		GoalSplineChartFragment chartFragment = (GoalSplineChartFragment) getChildFragmentManager().findFragmentByTag("TAG_SPLINE_CHART_FRAGMENT");
		if (chartFragment != null) {
			chartFragment.showChart(data, minDate, goalProjection, timeframe, GoalStatus.getEnum(goalProjection.targetGoal));
		}
	}

	@Override
	public void onRetrieveFailed() {
		// Only the progress bar is hidden; the scroll view keeps its current visibility.
		mProgressBar.hide();
	}

	@Override
	public void showMessage(String message, boolean isError) {
		// The snackbar's last flag is the inverse of isError. After any message the portfolio is
		// reloaded with the same arguments onRefresh uses.
		ViewStyler.showSnackbar(mCoordinatorLayoutOverview, message, getContext(), !isError);
		modelPresenter.refreshPortfolio(modelPresenter.getAccountNumber(), chartPresenter.getFormattedStartDate(PerformanceTimeframe.SINCE_INCEPTION), true);
	}

	@Override
	public void showRetryDialog(String title, String message) {
		mProgressBar.hide();

		// mScrollview is null once the bindings are cleared.
		if (mScrollview != null) mScrollview.setVisibility(View.VISIBLE);
		super.showRetryDialog(title, message);
	}

	@Override
	public void showErrorMessage(String title, String message) {
		mProgressBar.hide();

		if (mScrollview != null) mScrollview.setVisibility(View.VISIBLE);
		showErrorDialog(title, message);
	}

	// Charts methods

	@Override
	public void onChartReady() {
		// This no-argument ready callback leads straight to adding the portfolio chart.
		showPortfolioChart();
	}

	@Override
	public void onChartHighlightStarted() {
		// NoOp
	}

	@Override
	public void onChartHighlightCleared() {
		// NoOp
	}

	@Override
	public void onPortfolioChartReady() {
		if (!isAdded())
			return;

		// The goal spline chart is placed only after the portfolio chart is ready, so the LineData
		// onChartReady can then find it by tag.
		getChildFragmentManager().beginTransaction().replace(R.id.relayout_goal_chart_container,
			GoalSplineChartFragment.newInstance(false, true), "TAG_SPLINE_CHART_FRAGMENT").commitAllowingStateLoss();
	}

	private void showPortfolioChart() {
		if (!isAdded())
			return;

		// Reached from onChartReady and from onFundedChanged(false); replace swaps any existing
		// portfolio chart instead of adding a second one.
		getChildFragmentManager().beginTransaction().replace(R.id.relayout_portfolio_chart_container,
			PortfolioChartFragment.newInstance(false, false, true, true), "TAG_FRAGMENT_PORTFOLIO_CHART_FRAGMENT").commitAllowingStateLoss();
	}

	// API call responses

	@Override
	public void onHistoryLoaded(AccountSummary summary) {
		if (!isAdded())
			return;

		// May be null, which is why the nullable currency formatter is used.
		Double netGainLoss = modelPresenter.getNetGainLoss(summary);
		mTextTotalGainLoss.setText(CurrencyFormatter.formatCurrencyNullable(netGainLoss, false));
		// The content description is derived from the shown text by StringUtils.prependIfDash with
		// the amount_minus string, so screen readers get a word for a negative amount.
		mTextTotalGainLoss.setContentDescription(StringUtils.prependIfDash(mTextTotalGainLoss.getText().toString(), getString(R.string.amount_minus)));
	}

	@Override
	public void onAllocationChartReady(PieData allocationData, ManagedPortfolio portfolio, List<Holding> stockHoldings, List<Holding> bondHoldings, List<Holding> cashHoldings) {
		if (!isAdded()) return;

		PortfolioChartFragment portfolioChartFragment = (PortfolioChartFragment) getChildFragmentManager().findFragmentByTag("TAG_FRAGMENT_PORTFOLIO_CHART_FRAGMENT");
		// Data is forwarded only when the chart fragment exists and all four values are non-null.
		// An allocation result that arrives before showGoal is dropped.
		if (portfolioChartFragment != null && allocationData != null && portfolio != null && goalData != null && modelPortfolios != null) {
			portfolioChartFragment.setPortfolioData(allocationData, portfolio, goalData, modelPortfolios);
		}
	}

	@Override
	public void onPerformanceReady(LineData data, long minDate, Performance performance, int timeframe, String disclaimers, Double highDate) {
		if (!isAdded()) return;

		PerformanceChartFragment chartFragment = (PerformanceChartFragment) getChildFragmentManager().findFragmentByTag("TAG_PERFORMANCE_CHART_FRAGMENT");
		// The performance chart exists only after onFundedChanged(true) has added it; without it
		// only the rate of return text updates.
		if (chartFragment != null) chartFragment.setChartData(data, minDate, timeframe, PerformanceValueType.ACCOUNT_VALUE, false);

		mTextRor.setText(PercentFormatter.formatPercentDigits(performance.simpleRateOfReturn, 2, 0));
	}

	@Override
	public void showHistory(AccountHistory history) {
		if (!isAdded()) return;

		showContent();
		// The list is filled only when the first status has code 0 and the views and adapter are
		// still present. A missing or empty status list, or any other code, shows the download
		// error text instead.
		if (history.statusList != null && history.statusList.size() >= 1
			&& history.statusList.get(0).code == 0
			&& mRecyclerViewHistory != null && historyAdapter != null) {
			// Zero transactions in the 12-month window shows the not-found text in place of an
			// empty list.
			if (history.transactions.size() == 0) {
				mRecyclerViewHistory.setVisibility(View.GONE);
				mTextNoActivityFound.setVisibility(View.VISIBLE);
				mTextNoActivityFound.setText(getString(R.string.history_not_found_12month_range));
			} else {
				mRecyclerViewHistory.setVisibility(View.VISIBLE);
				mTextNoActivityFound.setVisibility(View.GONE);
				historyAdapter.setShowMore(false); // Always hide Show More BTN in Overview Screen
				historyAdapter.addItems(history.transactions,false);
				// Redraws every row after the batch has been added.
				historyAdapter.notifyDataSetChanged();
			}
		} else {
			if (mTextNoActivityFound != null) {
                mTextNoActivityFound.setVisibility(View.VISIBLE);
                mTextNoActivityFound.setText(getString(R.string.activity_download_error));
            }
		}
	}

	@Override
	public void onServiceError(ServiceError serviceError) {
		mProgressBar.hide();
		// This reveals the content the same way the dialog paths do, then passes the error to the
		// base class's showData.
		mScrollview.setVisibility(View.VISIBLE);
		showData(serviceError);
	}

	@Override
	public void onFundedChanged(boolean isFunded) {
        if (!isAdded()) return;

		// Funded accounts get a performance chart. Unfunded accounts add the portfolio chart
		// directly and hide all three performance views.
		if (isFunded) {
			getChildFragmentManager().beginTransaction().add(R.id.relayout_performance_chart_container,
				PerformanceChartFragment.newInstance(false), "TAG_PERFORMANCE_CHART_FRAGMENT").commitAllowingStateLoss();
		} else {
			showPortfolioChart();
			mRellayoutPerformance.setVisibility(View.GONE);
			mTextPerformanceSubtitle.setVisibility(View.GONE);
			mCardviewPerformance.setVisibility(View.GONE);
		}
	}

	@Override
	public void onRefresh() {
		// The swipe spinner stops at once because the fragment's own progress bar shows the
		// reload. Content and navigation stay off until onAllocationReady.
		mSwipeRefreshLayout.setRefreshing(false);
		mScrollview.setVisibility(View.GONE);
		mProgressBar.show();
        ((ManagedActivity) requireActivity()).setNavigationEnabled(false);
        modelPresenter.refreshPortfolio(modelPresenter.getAccountNumber(), chartPresenter.getFormattedStartDate(PerformanceTimeframe.SINCE_INCEPTION), true);
	}

	@OnClick void onClickManageContributions() {
		Intent intent = new Intent(getContext(), TransferActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("SELECTED_DIRECTION", TransferDirection.IN);
		intent.putExtras(bundle);
		// Started from the activity, so the result with request code 98 is delivered to the
		// activity, not this fragment.
		requireActivity().startActivityForResult(intent, 98);
	}

	@OnClick void onClickNetEarnings() {
		// The error dialog is used here to show a plain informational message.
		showErrorDialog(getString(R.string.mp_net_earnings),
			getString(R.string.mp_net_earnings_msg));
	}

	@OnClick void onClickRor() {
		showErrorDialog(getString(R.string.mp_net_return),
			getString(R.string.mp_net_return_msg));
	}

	@OnClick void onClickViewActivity() {
		Bundle bundle = new Bundle();
		bundle.putBoolean("FROM_MANAGED_PORTFOLIO", true);
		Intent intent = new Intent(getContext(), InvestHistoryActivity.class);
		intent.putExtras(bundle);
		// Request code 9867 likewise returns to the activity. The extra tells the history screen
		// it was opened from the managed portfolio.
		requireActivity().startActivityForResult(intent, 9867);
	}

	/**
	 * The host activity must implement InvestMenuView, or the cast throws; this and the two
	 * handlers below switch the host to another navigation tab.
	 */
	@OnClick void onClickViewGoal() {
		((InvestMenuView) requireActivity()).onItemSelected(R.id.nav_invest_mp_tab4);
	}

	@OnClick void onClickViewPerformance() {
		((InvestMenuView) requireActivity()).onItemSelected(R.id.nav_invest_mp_tab2);
	}

	@OnClick void onClickViewPortfolio() {
		((InvestMenuView) requireActivity()).onItemSelected(R.id.nav_invest_mp_tab3);
	}
}
