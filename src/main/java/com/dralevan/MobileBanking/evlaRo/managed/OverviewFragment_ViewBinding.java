/*
 * Wires the overview fragment to its layout. The constructor looks up each required view, stores
 * it in the fragment's field, and attaches debounced click listeners that call the fragment's
 * handler methods. unbind undoes this by nulling those fields and detaching the listeners, and it
 * may run only once. The superclass binds the base fragment's views first and unbinds them last.
 */
package com.dralevan.MobileBanking.evlaRo.managed;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;

public class OverviewFragment_ViewBinding extends EvlaRoBaseFragment_ViewBinding {
	/**
	 * Nulled by the first unbind, which is how a second call is detected.
	 */
	private OverviewFragment target;

	/**
	 * These clickable views are kept only so unbind can remove their listeners.
	 */
	private View manageContributionsView;
	private View rorView;
	private View netEarningsView;
	private View viewPerformanceView;
	private View viewPortfolioView;
	private View viewGoalView;
	private View viewActivityView;

	public OverviewFragment_ViewBinding(OverviewFragment target, View view) {
		// The superclass binds its own views before this class binds the fragment's fields.
		super(target, view);
		this.target = target;

		// findRequiredViewAsType throws if the id is absent or the view has another type; the
		// quoted text names the field in that message.
		target.mRecyclerViewHistory = Utils.findRequiredViewAsType(view, R.id.recyclerview_history, "field 'mRecyclerViewHistory'", RecyclerView.class);
		target.mTextNoActivityFound = Utils.findRequiredViewAsType(view, R.id.text_no_activity_found, "field 'mTextNoActivityFound'", TextView.class);
		target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swipe_refresh_overview, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
		target.mScrollview = Utils.findRequiredViewAsType(view, 2131364616, "field 'mScrollview'", NestedScrollView.class);

		target.mTextGoalName = Utils.findRequiredViewAsType(view, R.id.text_goal_name, "field 'mTextGoalName'", TextView.class);
		target.mTextTotalGainLoss = Utils.findRequiredViewAsType(view, R.id.text_total_gain_loss, "field 'mTextTotalGainLoss'", TextView.class);
		target.mTextRor = Utils.findRequiredViewAsType(view, R.id.text_ror, "field 'mTextRor'", TextView.class);
		target.mTextTotalAccountValue = Utils.findRequiredViewAsType(view, R.id.text_total_account_value, "field 'mTextTotalAccountValue'", TextView.class);
		target.mRellayoutPerformance = Utils.findRequiredViewAsType(view, R.id.rellayout_performance, "field 'mRellayoutPerformance'", RelativeLayout.class);
		target.mTextPerformanceSubtitle = Utils.findRequiredViewAsType(view, R.id.text_performance_subtitle, "field 'mTextPerformanceSubtitle'", TextView.class);
		target.mCardviewPerformance = Utils.findRequiredViewAsType(view, R.id.cardview_performance, "field 'mCardviewPerformance'", CardView.class);

		target.mTextDelayedNotice = Utils.findRequiredViewAsType(view, R.id.text_mp_delayed_notice, "field 'mTextDelayedNotice'", TextView.class);
		target.mCoordinatorLayoutOverview = Utils.findRequiredViewAsType(view, R.id.coordinator_layout_overview, "field 'mCoordinatorLayoutOverview'", CoordinatorLayout.class);
		target.mRelLayoutNoGoalTargetCta = Utils.findRequiredViewAsType(view, R.id.relayout_no_goal_target_cta, "field 'mRelLayoutNoGoalTargetCta'", RelativeLayout.class);

		// view1 is reused for each clickable view, while each one is also saved in its own field
		// for unbind.
		View view1;
		manageContributionsView = view1 = Utils.findRequiredView(view, R.id.btn_manage_contributions, "method 'onClickManageContributions'");
		// DebouncingOnClickListener ignores further clicks until the current one has been handled,
		// so a double tap does not start two activities.
		view1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClickManageContributions();
			}
		});

		rorView = view1 = Utils.findRequiredView(view, R.id.llayout_ror, "method 'onClickRor'");
		view1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClickRor();
			}
		});

		netEarningsView = view1 = Utils.findRequiredView(view, R.id.layout_net_earnings, "method 'onClickNetEarnings'");
		view1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClickNetEarnings();
			}
		});

		// The three view links below hand off to the fragment's tab-switching handlers.
		viewPerformanceView = view1 = Utils.findRequiredView(view, R.id.text_view_performance, "method 'onClickViewPerformance'");
		view1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClickViewPerformance();
			}
		});

		viewPortfolioView = view1 = Utils.findRequiredView(view, R.id.text_view_portfolio, "method 'onClickViewPortfolio'");
		view1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClickViewPortfolio();
			}
		});

		viewGoalView = view1 = Utils.findRequiredView(view, R.id.text_view_goal, "method 'onClickViewGoal'");
		view1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClickViewGoal();
			}
		});

		// Opens the full activity history through the fragment's handler.
		viewActivityView = view1 = Utils.findRequiredView(view, R.id.text_view_activity, "method 'onClickViewActivity'");
		view1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClickViewActivity();
			}
		});
	}

	@Override
	public void unbind() {
		OverviewFragment target = this.target;
		// A second unbind throws, since the first one cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRecyclerViewHistory = null;
		target.mTextNoActivityFound = null;
		target.mSwipeRefreshLayout = null;
		target.mScrollview = null;

		target.mTextGoalName = null;
		target.mTextTotalGainLoss = null;
		target.mTextRor = null;
		target.mTextTotalAccountValue = null;
		target.mRellayoutPerformance = null;
		target.mTextPerformanceSubtitle = null;
		target.mCardviewPerformance = null;

		target.mTextDelayedNotice = null;
		target.mCoordinatorLayoutOverview = null;
		target.mRelLayoutNoGoalTargetCta = null;

		// The anonymous listeners capture the fragment, so they are cleared before the view
		// references are dropped.
		manageContributionsView.setOnClickListener(null);
		manageContributionsView = null;
		rorView.setOnClickListener(null);
		rorView = null;
		netEarningsView.setOnClickListener(null);
		netEarningsView = null;
		viewPerformanceView.setOnClickListener(null);
		viewPerformanceView = null;
		viewPortfolioView.setOnClickListener(null);
		viewPortfolioView = null;
		viewGoalView.setOnClickListener(null);
		viewGoalView = null;
		viewActivityView.setOnClickListener(null);
		viewActivityView = null;

		// Base bindings are released last, reversing the constructor's order.
		super.unbind();
	}
}
