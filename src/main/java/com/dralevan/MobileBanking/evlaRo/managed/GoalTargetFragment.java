/*
 * Lets the user set a goal's target amount and saves it as part of an investment strategy. When
 * the view is created, a StrategyPresenter is built and asked for recommendations for the goal and
 * strategy id taken from the arguments, and the result is cached. Tapping the call-to-action opens
 * StrategyEditActivity. The value it returns is written into the goal and sent through the
 * presenter to save the strategy. showSaveSuccess then stores the goal and projection locally and
 * reports the outcome to the host listener.
 */
package com.dralevan.MobileBanking.evlaRo.managed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.managed.strategy.StrategyEditActivity;

import retrofit2.Response;

import app.invest.history.HistoryHelper;
import app.portfolio.model.PortfolioRecommendation;
import app.portfolio.tier.GoalData;
import app.portfolio.tier.GoalProjection;
import strategy.StrategyField;
import app.strategy.StrategyObjects;
import app.util3.CurrencyFormatter;

import history.HistoricalDataRepository;

import strategy.StrategyPresenter;
import strategy.StrategyView;

public class GoalTargetFragment extends CtaFragmentBase implements StrategyView {
    private GoalData goal;
    private int strategyId;
    private StrategyPresenter presenter;
    /**
     * Host activity or parent fragment that shows the outcome message; it is resolved in
     * onCreateView, with the activity checked first.
     */
    private GoalTargetListener listener;
    /**
     * Latest recommendation from the presenter; it is passed back into buildStrategyRequest when
     * the new target is saved.
     */
    private PortfolioRecommendation strategy;
    /**
     * Target in the int form returned by the edit screen; kept so the success path can update the
     * stored projection and the failure message can show the amount.
     */
    private int goalTarget;

    public interface GoalTargetListener
    {
        void showMessage(String message, boolean success);
    }

    public static GoalTargetFragment newInstance(String title, String text, GoalData goalData, int strategyId)
    {
        // buildArguments puts title and text into the inherited static pendingArgs bundle, and the
        // goal and strategy id are added to that same bundle before it becomes this fragment's
        // arguments, so these calls must stay in this order.
        buildArguments(title, text);
        GoalTargetFragment goalTargetFragment = new GoalTargetFragment();
        pendingArgs.putParcelable("GOAL", goalData);
        pendingArgs.putInt("STRATEGY_ID", strategyId);
        goalTargetFragment.setArguments(pendingArgs);
        return goalTargetFragment;
    }

    @Override
    public void showSaveSuccess(Response response)
    {
        // getString needs an attached fragment, and without a listener the message has nowhere to
        // go, so in either case the response is dropped and nothing is stored locally.
        if (!isAdded()) return;
        if (listener == null) return;
        if (response.isSuccessful()) {
            // The goal and the projection's target are written to HistoricalDataRepository only on
            // success, so local data matches what the server accepted.
            HistoricalDataRepository.saveGoal(goal);
            GoalProjection goalProjection = HistoricalDataRepository.getGoalProjection();
            goalProjection.targetGoal = CurrencyFormatter.intToDouble(goalTarget);
            HistoricalDataRepository.saveGoalProjection(goalProjection);
            listener.showMessage(getString(R.string.mp_goaltarget_set_success), true);
            return;
        }
        // On failure the attempted amount is formatted in dollars into the failure text, and the
        // repository is left unchanged.
        listener.showMessage(String.format(getString(R.string.mp_goaltarget_set_fail), CurrencyFormatter.formatIntDollars(goalTarget)), false);
    }

    @Override
    public void showRecommendationData(PortfolioRecommendation portfolioRecommendation)
    {
        if (!isAdded()) return;
        // Cached for onActivityResult, which builds the save request from it.
        strategy = portfolioRecommendation;
    }

    @Override
    public void showStrategyResult(StrategyObjects strategyObjects, HistoryHelper historyHelper)
    {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        // 19626 is the request code sent by onClickCta.
        if (resultCode == Activity.RESULT_OK && requestCode == 19626) {
            // A missing extra reads as 0, and so does an explicit 0; both end the method without a
            // save.
            goalTarget = intent.getIntExtra("VALUE_OR_SELECTION", 0);
            if (goalTarget == 0)
                return;
            // The goal is updated before the request is built so that the request carries the new
            // target.
            goal.targetGoal = CurrencyFormatter.intToDouble(goalTarget);
            presenter.saveStrategy(presenter.getAccountNumber(),presenter.buildStrategyRequest(strategy, goal, strategyId, true),true);
        }
    }

    @Override
    public void onClickCta(View view)
    {
        Intent intent = new Intent(getContext(), StrategyEditActivity.class);
        intent.putExtra("STRATEGY_FIELD", StrategyField.GOAL_TARGET);
        // The editor starts at 0 rather than at the current target.
        intent.putExtra("VALUE_OR_SELECTION", 0);
        intent.putExtra("ALLOW_DISABLE_DONE_BUTTON", true);
        // Must match the request code checked in onActivityResult.
        startActivityForResult(intent, 19626);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Arguments written by newInstance.
            goal = (GoalData) bundle.getParcelable("GOAL");
            strategyId = bundle.getInt("STRATEGY_ID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState)
    {
        View view = super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        if (getActivity() instanceof GoalTargetListener) {
            listener = (GoalTargetListener) getActivity();
        } else if (getParentFragment() instanceof GoalTargetListener) {
            listener = (GoalTargetListener)getParentFragment();
        }
        // A presenter left from an earlier view of this same instance is released before a new one
        // replaces it.
        if (presenter != null) {
            presenter.release2();
            presenter.release();
        }
        presenter = new StrategyPresenter(this, getContext(), null, null, null);
        // Recommendations arrive later through showRecommendationData.
        presenter.fetchRecommendations(presenter.createGoalRequest(goal, strategyId));
        return view;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Releases the presenter and drops the goal, recommendation and listener so this instance
        // holds no references to them after destruction.
        if (presenter != null) {
            presenter.release2();
            presenter.release();
            presenter = null;
        }
        goal = null;
        strategy = null;
        listener = null;
    }
}
