/*
 * Binds GoalFragment's view fields and click handlers when constructed. Each id is looked up in
 * the inflated source view, cast to the field's type and stored on the target. Six views get
 * debouncing click listeners that call the matching fragment methods, and they are kept in fields
 * so that unbind can remove those listeners. unbind sets the target reference, every bound field
 * and every listener to null, then lets the base binding clear its own.
 */
package com.dralevan.MobileBanking.evlaRo.managed;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment_ViewBinding;
import com.dralevan.MobileBanking.evlaRo.usercontrol.EditTextDollarFormat;
import com.dralevan.MobileBanking.evlaRo.usercontrol.scrollview.NestedScollviewLockable;
import com.google.android.material.textfield.TextInputLayout;

import butterknife.internal.DebouncingOnClickListener;

public class GoalFragment_ViewBinding extends EvlaRoBaseFragment_ViewBinding {
    /**
     * Non-null from construction until unbind; a null value marks the binding as already cleared.
     */
    private GoalFragment target;

    /**
     * Each of these holds one clickable view so that its listener can be removed in unbind.
     */
    private View oneTimeContribView;
    private View monthlyContribView;
    private View oneTimeLayoutView;
    private View monthlyLayoutView;
    private View methodologyView;
    private View simulateOtherView;

    public GoalFragment_ViewBinding(final GoalFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each required lookup fails with the quoted description when the id is missing or the
        // view has another type.
        target.relativeLayoutSplineChartContainer = Utils.findRequiredViewAsType(source, R.id.relayout_spline_chart_container, "field 'relativeLayoutSplineChartContainer'", RelativeLayout.class);

        View view;
        // Each contribution field is bound both as a field and as a click target, so one lookup
        // serves both, and castView supplies the typed reference.
        view = Utils.findRequiredView(source, R.id.edittext_goal_contribution_one_time, "field 'mEdittextGoalContributionOneTime' and method 'onClickOneTimeContrib'");
        {
            target.mEdittextGoalContributionOneTime = Utils.castView(view, R.id.edittext_goal_contribution_one_time, "field 'mEdittextGoalContributionOneTime'", EditTextDollarFormat.class);
            this.oneTimeContribView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // A click on the field focuses it and shows the keyboard through
                    // onClickOneTimeContrib.
                    target.onClickOneTimeContrib();
                }
            });
        }

        view = Utils.findRequiredView(source, R.id.edittext_goal_contribution_monthly, "field 'mEdittextGoalContributionMonthly' and method 'onClickMonthlyContrib'");
        {
            target.mEdittextGoalContributionMonthly = Utils.castView(view, R.id.edittext_goal_contribution_monthly, "field 'mEdittextGoalContributionMonthly'", EditTextDollarFormat.class);
            this.monthlyContribView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClickMonthlyContrib();
                }
            });
        }

        // Clicks on the input layouts only move focus to the matching field.
        view = Utils.findRequiredView(source, R.id.goal_contribution_input_layout_onetime, "field 'mGoalcontributionInputLayoutOneTime' and method 'onClickGoaInputLayoutOneTime'");
        {
            target.mGoalcontributionInputLayoutOneTime = Utils.castView(view, R.id.goal_contribution_input_layout_onetime, "field 'mGoalcontributionInputLayoutOneTime'", TextInputLayout.class);
            this.oneTimeLayoutView =  view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClickGoaInputLayoutOneTime();
                }
            });
        }

        view = Utils.findRequiredView(source, R.id.goal_contribution_input_layout_monthly, "field 'mGoalcontributionInputLayoutMonthly' and method 'onClickGoalInputLayoutMonthly'");
        {
            target.mGoalcontributionInputLayoutMonthly = Utils.castView(view, R.id.goal_contribution_input_layout_monthly, "field 'mGoalcontributionInputLayoutMonthly'", TextInputLayout.class);
            this.monthlyLayoutView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClickGoalInputLayoutMonthly();
                }
            });
        }

        // Bound so that GoalFragment can lock and unlock scrolling and scroll back to the top.
        target.mNestedScrollViewLockable = Utils.findRequiredViewAsType(source, R.id.layout_mp_nestedscrollview, "field 'mNestedScrollViewLockable'", NestedScollviewLockable.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_goal, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mCoordlayoutGoal = Utils.findRequiredViewAsType(source, R.id.ccordlayout_goal, "field 'mCoordlayoutGoal'", CoordinatorLayout.class);

        target.mTextTargetRecommendation = Utils.findRequiredViewAsType(source, R.id.tv_target_recommendation_msg, "field 'mTextTargetRecommendation'", TextView.class);
        target.mLinearLayoutGoalContent = Utils.findRequiredViewAsType(source, R.id.linlayout_goal_content, "field 'mLinearLayoutGoalContent'", LinearLayout.class);
        target.mRelLayoutNoGoalTargetCta = Utils.findRequiredViewAsType(source, R.id.relayout_no_goal_target_cta, "field 'mRelLayoutNoGoalTargetCta'", RelativeLayout.class);

        // The methodology and simulate-other views are click targets only, with no matching field
        // on the fragment.
        view = Utils.findRequiredView(source, R.id.text_methodology, "method 'onClickLearnMethodology'");
        {
            this.methodologyView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClickLearnMethodology();
                }
            });
        }

        view = Utils.findRequiredView(source, R.id.btn_simulate_other_changes, "method 'onClickSimulateOtherChanges'");
        {
            this.simulateOtherView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClickSimulateOtherChanges();
                }
            });
        }
    }

    @Override
    public void unbind() {
        GoalFragment target = this.target;

        // A second unbind throws, because the first one set the target to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // After this the fragment's view fields are null, so fragment code must not use them until
        // a new binding is created.
        target.relativeLayoutSplineChartContainer = null;
        target.mEdittextGoalContributionOneTime = null;
        target.mEdittextGoalContributionMonthly = null;
        target.mGoalcontributionInputLayoutOneTime = null;
        target.mGoalcontributionInputLayoutMonthly = null;

        target.mNestedScrollViewLockable = null;
        target.mSwipeRefreshLayout = null;
        target.mCoordlayoutGoal = null;

        target.mTextTargetRecommendation = null;
        target.mLinearLayoutGoalContent = null;
        target.mRelLayoutNoGoalTargetCta = null;

        // Each listener is removed before its reference is dropped, so the views stop calling into
        // the fragment.
        this.oneTimeContribView.setOnClickListener(null);
        this.oneTimeContribView = null;

        this.monthlyContribView.setOnClickListener(null);
        this.monthlyContribView = null;

        this.oneTimeLayoutView.setOnClickListener(null);
        this.oneTimeLayoutView = null;

        this.monthlyLayoutView.setOnClickListener(null);
        this.monthlyLayoutView = null;

        this.methodologyView.setOnClickListener(null);
        this.methodologyView = null;

        this.simulateOtherView.setOnClickListener(null);
        this.simulateOtherView = null;

        // The base binding clears its own fields last.
        super.unbind();
    }
}
