/*
 * Runs the goal-tracking screen of a managed portfolio. It builds the layout with two child
 * fragments, a funding section and a spline chart, and lets the user enter one-time and monthly
 * contribution amounts to simulate or schedule. Loading starts when the chart child reports ready
 * through onChartViewReady, and the ManagedPortfolioPresenter answers through callbacks such as
 * onAllocationReady, onChartReady and the error methods. setContentLoading switches between a
 * spinner and the content, and it turns on the host activity's navigation only while content
 * shows. goalInfo holds the latest loaded portfolio, and goalUpdated marks a user-driven change so
 * that the next chart result scrolls back to the top.
 */
package com.dralevan.MobileBanking.evlaRo.managed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment;
import com.dralevan.MobileBanking.evlaRo.usercontrol.EditTextDollarFormat;
import com.dralevan.MobileBanking.evlaRo.usercontrol.scrollview.NestedScollviewLockable;
import com.dralevan.MobileBanking.managers.EnvironmentSettings;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import app.support.DateUtils2;
import app.support.ViewStyler;

import com.github.mikephil.charting.data.LineData;

import status.GoalStatus;

import app.account2.TransferFrequency;

import app.tracking2.AnalyticsTracker;

import app.amount.ManagedPortfolioPresenter;
import app.amount.PortfolioPresenterView;

import app.portfolio.tier.GoalData;
import app.portfolio.tier.GoalProjection;

import app.util3.CurrencyFormatter;
import app.util3.HtmlUtils;

import app.bank.data.ServiceError;

import app.portfolio.model.ManagedPortfolio;
import app.portfolio.model.PortfolioTierAsset;

/**
 * Goal Fragment
 *
 * Child Fragments:
 *      #1 - fund account fragment
 *      #2 - SplineChartFragment
 *      #3 - No Goal Target Fragment
 *
 * Note: Key to re-rendering full view:
 *   --> setContentLoading(boolean)
 *
 */
public class GoalFragment extends EvlaRoBaseFragment
        implements PortfolioPresenterView, GoalSplineChartFragment.SplineChartFragmentListener,
        SwipeRefreshLayout.OnRefreshListener, GoalTargetFragment.GoalTargetListener  {

    /**
     * Set by onAllocationReady; it is null until the first load and after onDestroy. While it is
     * null, trade submission is skipped and the term falls back to five years.
     */
    private ManagedPortfolio goalInfo;
    /**
     * Set by the simulate and portfolio-selection paths and cleared in onChartReady, so only a
     * chart result that follows a user change scrolls the page to the top.
     */
    private boolean goalUpdated=false;
    /**
     * Recreated in every onCreateView; the handlers below assume it is non-null between
     * onCreateView and onDestroy.
     */
    private ManagedPortfolioPresenter goalPresenter;

    /**
     * Unbound only in onDestroy.
     */
    private Unbinder unbinder5;

    @BindView(R.id.ccordlayout_goal) CoordinatorLayout mCoordlayoutGoal;
    @BindView(R.id.relayout_spline_chart_container) RelativeLayout relativeLayoutSplineChartContainer;
    @BindView(R.id.edittext_goal_contribution_one_time) EditTextDollarFormat mEdittextGoalContributionOneTime;
    @BindView(R.id.edittext_goal_contribution_monthly) EditTextDollarFormat mEdittextGoalContributionMonthly;
    @BindView(R.id.goal_contribution_input_layout_onetime) TextInputLayout mGoalcontributionInputLayoutOneTime;
    @BindView(R.id.goal_contribution_input_layout_monthly) TextInputLayout mGoalcontributionInputLayoutMonthly;
    @BindView(R.id.layout_mp_nestedscrollview) NestedScollviewLockable mNestedScrollViewLockable;
    @BindView(R.id.swipe_refresh_goal) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_target_recommendation_msg) TextView mTextTargetRecommendation;
    @BindView(R.id.linlayout_goal_content) LinearLayout mLinearLayoutGoalContent;
    @BindView(R.id.relayout_no_goal_target_cta) RelativeLayout mRelLayoutNoGoalTargetCta;

    /**
     * Lower bound for both contribution fields, and the value they start at and are reset to,
     * written into them as the text "0".
     */
    private static final Integer minContribution = 0;
    /**
     * Upper bound passed to both contribution fields.
     */
    private static final Integer maxContribution = 1000000;

    /**
     * general view setup
     * @param rootView
     */
    private void setupViews(View rootView) {
        ViewStyler.enableLayoutTransitions(mLinearLayoutGoalContent);

        // setup other defaults
        this.getChildFragmentManager().beginTransaction()
                .add(R.id.rellayout_mp_fund_account_container, UnfundedFragment.newInstance(false, false), "TAG_UNFUNDED_FRAGMENT")
                .commit();

        // The fragment handles the pull-to-refresh gesture itself, in onRefresh.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mProgressBar.show();
        // Content starts hidden with navigation off; onChartReady, onAllocationReady or an error
        // callback reveals it.
        setContentLoading(false);

        // Added under a tag so that onChartReady can find it later; this child's ready callback,
        // onChartViewReady, starts the first load.
        this.getChildFragmentManager().beginTransaction().add(R.id.relayout_spline_chart_container, GoalSplineChartFragment.newInstance(true, false), "TAG_SPLINE_CHART_FRAGMENT").commit();
        mEdittextGoalContributionOneTime.setMaximumDollarAmt(maxContribution);
        mEdittextGoalContributionOneTime.setMinimumDollarAmount(minContribution, getString(R.string.mp_goal_target_minimum));
        mEdittextGoalContributionOneTime.setTextInputLayout(mGoalcontributionInputLayoutOneTime);
        // Both fields start at the minimum, the same value that resetContributionFields restores.
        mEdittextGoalContributionOneTime.setText(minContribution.toString());

        // one time
        Button removeButton = rootView.findViewById(R.id.btn_simulate_changes_onetime);
        // Simulate path: trackSimulate records the action, hides the keyboard and resubmits both
        // amounts.
        removeButton.setOnClickListener(view -> onSimulateOneTimeClick(view));

        Button scheduleButton = rootView.findViewById(R.id.btn_schedule_transfer_onetime);
        // Schedule path: hands the one-time amount to the host activity.
        scheduleButton.setOnClickListener(this::onScheduleOneTimeClick);

        // The schedule button is enabled only while the one-time amount reaches the configured
        // minimum.
        mEdittextGoalContributionOneTime.setExcededMinimumListener(excededMinimum -> scheduleButton.setEnabled(excededMinimum));

        // monthly
        mEdittextGoalContributionMonthly.setMaximumDollarAmt(maxContribution);
        mEdittextGoalContributionMonthly.setMinimumDollarAmount(minContribution, getString(R.string.mp_goal_target_minimum));
        mEdittextGoalContributionMonthly.setTextInputLayout(mGoalcontributionInputLayoutMonthly);
        mEdittextGoalContributionMonthly.setText(minContribution.toString());
        Button removeMonthButton = rootView.findViewById(R.id.btn_simulate_changes_monthly);
        removeMonthButton.setOnClickListener(view -> onSimulateMonthlyClick(view));

        Button scheduleMonthButton = rootView.findViewById(R.id.btn_schedule_transfer_monthly);
        scheduleMonthButton.setOnClickListener(this::onScheduleMonthlyClick);

        // Same rule for the monthly field: scheduling is enabled only while the amount reaches the
        // minimum.
        mEdittextGoalContributionMonthly.setExcededMinimumListener(excededMinimum -> scheduleMonthButton.setEnabled(excededMinimum));
    }

    private void onSimulateOneTimeClick(View view) {
        this.trackSimulate(view, "One Time Simulate Changes");
    }

    /**
     * one time schedule this transfer.
     * @param view the specific one time scheduled button clicked
     */
    private void onScheduleOneTimeClick(View view) {
        // The host activity must implement PortfolioActionListener, or the cast throws
        // ClassCastException. The field's integer value passes through
        // CurrencyFormatter.intToDouble before it is handed on.
        AnalyticsTracker.getInstance().trackActionOnPage("Goal Tracker", "Invest", "Managed Portfolio", "One Time Schedule This Transfer");
        ((PortfolioActionListener)getActivity()).onAmountChanged(TransferFrequency.ONE_TIME, CurrencyFormatter.intToDouble(mEdittextGoalContributionOneTime.getIntegerValue()));
    }

    /**
     * handle simulate button log event
     * @param view the button to use for keyboard hiding
     */
    private void onSimulateMonthlyClick(View view) {
        this.trackSimulate(view, "Monthly Simulate Changes");
    }

    /**
     * monthly schedule this transfer.
     * @param view the specific monthly scheduled button clicked
     */
    private void onScheduleMonthlyClick(View view) {
        // Same contract as the one-time handler, using the monthly field and
        // TransferFrequency.MONTHLY.
        AnalyticsTracker.getInstance().trackActionOnPage("Goal Tracker", "Invest", "Managed Portfolio", "Monthly Schedule This Transfer");
        ((PortfolioActionListener)getActivity()).onAmountChanged(TransferFrequency.MONTHLY, CurrencyFormatter.intToDouble(mEdittextGoalContributionMonthly.getIntegerValue()));
    }

    /**
     * submit new portfolio selection with the current contribution amounts
     * @param tierInfo the target allocation selected from the simulate changes button
     */
    private void onPortfolioSelected(GoalSelection tierInfo) {
        // Skipped while no portfolio is loaded. The raw text of both fields is sent with the
        // monthly amount first, the same argument order trackSimulate uses for resubmitTrade.
        if (goalInfo != null) {
            goalUpdated=true;
            goalPresenter.submitTrade(tierInfo, goalInfo, mEdittextGoalContributionMonthly.getText().toString(), mEdittextGoalContributionOneTime.getText().toString());
        }
    }


    /**
     * resets all amounts, and edit text boxes
     */
    private void resetContributionFields() {
        mEdittextGoalContributionOneTime.setText(minContribution.toString());
        mEdittextGoalContributionMonthly.setText(minContribution.toString());
    }

    /**
     * refresh goal attainment recommendation
     * @param goalTargetOnTrack boolean flag to set the message on/off track
     */
    private void updateRecommendation(boolean goalTargetOnTrack){
        // When off track, the message is filled from the presenter's formatted value and formatted
        // return, so it reflects the presenter's latest result.
        if(goalTargetOnTrack) {
            // Goal Target Attained
            mTextTargetRecommendation.setText(getString(R.string.mp_on_track_recommendation));
        } else {
            // Goal Target NOT Attained
            mTextTargetRecommendation.setText(getString(R.string.mp_off_track_recommendation, goalPresenter.getFormattedValue(), goalPresenter.getFormattedReturn()));
        }
    }

    /**
     * common event tracking logic
     * @param view general view for hiding keyboard
     * @param value general value to describe the simulated action.
     */
    private void trackSimulate(View view, String value) {
        AnalyticsTracker.getInstance().trackActionOnPage("Goal Tracker", "Invest", "Managed Portfolio", value);
        // Setting the flag before resubmitting makes the resulting onChartReady scroll the page
        // back to the top.
        goalUpdated=true;
        hideKeyboard(view);
        goalPresenter.resubmitTrade(mEdittextGoalContributionMonthly.getText().toString(), mEdittextGoalContributionOneTime.getText().toString());
    }

    /**
     * force full view re-render.
     * @param isComplete the progress isComplete flag to use when bringing up a new full view.
     */
    private void setContentLoading(boolean isComplete) {
        // The spinner, the scroll view and activity navigation are switched together.
        // requireActivity throws if the fragment is detached, and the cast requires the host to be
        // a ManagedActivity.
        if (isComplete) {
            ((ManagedActivity)requireActivity()).setNavigationEnabled(true);
            mNestedScrollViewLockable.setVisibility(View.VISIBLE);
            mProgressBar.hide();
        } else {
            ((ManagedActivity)requireActivity()).setNavigationEnabled(false);
            mNestedScrollViewLockable.setVisibility(View.GONE);
            mProgressBar.show();
        }
    }

    /* *********************************** addtional overrides *************************************/

    @Override
    public void onChartHighlightCleared() {
        // Paired with onChartHighlightStarted: page scrolling is locked while a chart highlight is
        // active and unlocked when it clears.
        mNestedScrollViewLockable.setScrollingEnabled(true);
    }

    @Override
    public void onChartViewReady() {
        if (!isAdded()) return;

        // A non-forced load (false); showMessage and onRefresh pass true to force a refresh.
        goalPresenter.refreshOrLoad(goalPresenter.getAccountNumber(),false);
    }

    @Override
    public void onChartHighlightStarted() {
        mNestedScrollViewLockable.setScrollingEnabled(false);
    }

    @Override
    public void showMessage(String message, boolean fatal) {
        // Every message, fatal or not, triggers a forced reload before the snackbar appears.
        goalPresenter.refreshOrLoad(goalPresenter.getAccountNumber(),true);
        ViewStyler.showSnackbar(mCoordlayoutGoal, message, getContext(), fatal);
    }

    @Override
    public void onChartReady(LineData performanceData, long valueAtTarget, GoalProjection goal, int termInYears ) {


        // The guard comes before setContentLoading, whose requireActivity call would throw on a
        // detached fragment.
        if (!isAdded()) return;

        // show main content
        setContentLoading(true);

        // load spline chart, clear highlight
        GoalSplineChartFragment fragment = (GoalSplineChartFragment)getChildFragmentManager().findFragmentByTag("TAG_SPLINE_CHART_FRAGMENT");
        if (fragment != null) {
            // The status is derived from goal.targetGoal, the same conversion onAllocationReady
            // uses to detect an unset target.
            fragment.showChart(performanceData, valueAtTarget, goal, termInYears, GoalStatus.getEnum(goal.targetGoal));
            fragment.clearHighlight();

            if (goalUpdated) {// goalUpdated: focus back to the top of fragment by default
                mNestedScrollViewLockable.smoothScrollTo(0, 0);
            }
        }
        // Cleared even when the chart fragment is not found, so the flag cannot carry over to a
        // later refresh.
        goalUpdated=false;

        // update recommendation for goal attainment.
        updateRecommendation(goal.onTarget);
    }

    @Override
    public void showRetryDialog(String title, String message) {
        // Content is revealed before the dialog so the spinner does not stay up behind it; the two
        // error callbacks below do the same.
        setContentLoading(true);
        super.showRetryDialog(title, message);
    }

    @Override
    public void showErrorMessage(String title, String message) {
        setContentLoading(true);
        showErrorDialog(title, message);
    }

    @Override
    public void onServiceError(ServiceError error) {
        setContentLoading(true);
        showData(error);
    }

    @Override
    public void onRefresh() {
        // Clearing the selection first means the forced reload starts with no selected allocation.
        goalPresenter.clearSelection();

        // ui stop refresh, show loading, and clear contribution fields.
        mSwipeRefreshLayout.setRefreshing(false);
        setContentLoading(false);

        // force full refresh
        goalPresenter.refreshOrLoad(goalPresenter.getAccountNumber(), true);

        // slight clean up and settings
        resetContributionFields();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result that carries data and has request code 713, the code
        // onClickSimulateOtherChanges starts with, submits the chosen portfolio.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 713 && data != null) {
                GoalSelection tierInfo = data.getParcelableExtra("SELECTED_PORTFOLIO_INFO");
                onPortfolioSelected(tierInfo);
            }
        }
    }

    /**
     * Lifecycle events and overrides
     */

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Dependencies are injected on attach, so they exist before onCreateView runs.
        AllyBankApplication.getComponent().inject(this);
    }

    @OnClick
    void onClickGoaInputLayoutOneTime() {

        mEdittextGoalContributionOneTime.requestFocus();
    }

    @OnClick
    void onClickGoalInputLayoutMonthly() {
        mEdittextGoalContributionMonthly.requestFocus();
    }

    @OnClick void onClickLearnMethodology() {
        // Opens the methodology document at the URL given by the environment settings.
        openPdf(EnvironmentSettings.getMonteCarloPdfUrl());
    }

    @OnClick void onClickMonthlyContrib() {
        mEdittextGoalContributionMonthly.requestFocus();
        // Unlike the input-layout handlers above, which only move focus, the field handlers also
        // show the keyboard.
        DateUtils2.showKeyboard(mEdittextGoalContributionMonthly);
    }

    @OnClick void onClickOneTimeContrib() {
        mEdittextGoalContributionOneTime.requestFocus();
        DateUtils2.showKeyboard(mEdittextGoalContributionOneTime);
    }

    /**
     * event handler for other changes.
     * -- show portfolio selection UI directly
     */
    @OnClick void onClickSimulateOtherChanges() {
        AnalyticsTracker.getInstance().trackActionOnPage("Goal Tracker", "Invest", "Managed Portfolio", "Simulate Other Changes");
        // Passes the presenter's allocations, its current selection and the term, which is five
        // years until a portfolio loads. The chosen portfolio comes back through onActivityResult.
        Intent intent = PortfolioInfoActivity.createIntent(getContext(), goalPresenter.getAllocations(), goalPresenter.getCurrentSelection(), this.getTermYears());
        startActivityForResult(intent, 713);
    }

    private int getTermYears() {
        return goalInfo == null ? 5 : goalInfo.termYears;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.invest_fragment_mp_goal, container, false);
        unbinder5 = ButterKnife.bind(this, rootView);

        // The presenter is created per view and released when replaced or in onDestroy.
        if (goalPresenter != null) goalPresenter.release();
        // The page background color is resolved from the theme attribute and handed to the
        // presenter.
        goalPresenter = new ManagedPortfolioPresenter(this, getContext(), HtmlUtils.resolveColorInt(requireContext(), R.attr.pageBackgroundColor));
        setupViews(rootView);

        ((ManagedActivity)requireActivity()).setActionBarTitle(R.string.mp_btm_nav_tab4_page_title);
        // Navigation stays disabled after this until setContentLoading(true) or onAllocationReady
        // turns it back on.
        AnalyticsTracker.getInstance().trackState("Goal Tracker", "Invest", "Managed Portfolio");
        ((ManagedActivity)requireActivity()).setNavigationEnabled(false);
         return rootView;
   }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder5 != null) unbinder5.unbind();
        // The presenter and goalInfo are dropped together, so a later onCreateView starts with a
        // fresh presenter and no loaded portfolio.
        if (goalPresenter != null) {
            goalPresenter.release();
            goalPresenter = null;
        }
        goalInfo = null;
    }

    /* *****************************portfolio overrides ************************************/

    @Override
    public void onAllocationReady(GoalData goal, ManagedPortfolio destDepositAccount,
                                  GoalProjection goalProjection, List<PortfolioTierAsset> allocations) {
        // The destination account becomes goalInfo, which supplies termYears here and the
        // portfolio passed to submitTrade.
        goalInfo = destDepositAccount;
        setContentLoading(true);

        // An unset target shows the target-setting section holding a GoalTargetFragment. replace
        // removes any fragment already in that container, so repeated results do not stack copies.
        if(GoalStatus.getEnum(goalProjection.targetGoal) == GoalStatus.GOAL_TARGET_NOT_SET) {

            mRelLayoutNoGoalTargetCta.setVisibility(View.VISIBLE);
            final String title = getString(R.string.mp_set_a_goal);
            final String text = getString(R.string.mp_set_a_goal_info);
            this.getChildFragmentManager().beginTransaction()
                    .replace(R.id.relayout_no_goal_target_cta, GoalTargetFragment.newInstance(title, text, goal,  goalInfo.termYears), "TAG_CTA_FRAGMENT")
                    .commit();

        }
        else {
            // Once a target is set, the section is hidden.
            mRelLayoutNoGoalTargetCta.setVisibility(View.GONE);
        }
        ((ManagedActivity)requireActivity()).setNavigationEnabled(true);
    }
}
