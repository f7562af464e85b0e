/*
 * Drives the investment-strategy screen by building goal and strategy requests, asking
 * StrategyDataManager for recommendations, saves and history, and passing results to StrategyView.
 * Each failure goes to dataManager.handleError with a message resource chosen for that call.
 * loadStrategy shows a cached strategy when one exists, unless the same-portfolio flag is set.
 * Otherwise it stores the loaded history, summarizes it for either the selected or a chosen model
 * portfolio, caches only the selected-portfolio result, and rebuilds holdings or the allocation
 * chart. release2 drops the data manager and view, so any later call that reaches them throws
 * NullPointerException.
 */
package strategy;

import android.content.Context;
import android.content.res.Resources;

import app.amount.BasePortfolioPresenter;
import app.amount.GoalView;
import app.amount.PortfolioListener;
import app.amount.PortfolioPresenterView;
import app.bank.data.ServiceError;
import app.invest.history.HistoryHelper;
import app.invest.history.History;
import app.invest.quotes.QuotesView;
import app.portfolio.model.ActiveModelPortfolio;
import app.portfolio.model.GoalProfile;
import app.portfolio.model.Holding;
import app.portfolio.model.ManagedPortfolio;
import app.portfolio.model.PortfolioRecommendation;
import app.portfolio.model2.PerformanceTimeframe;
import app.portfolio.tier.GoalData;
import app.portfolio.tier.GoalRequest;
import app.util3.PercentFormatter;

import history.HistoricalDataRepository;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.ResponseCode;

import data.StrategyDataManager;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class StrategyPresenter extends BasePortfolioPresenter implements QuotesView
{
    private StrategyView view;
    private StrategyDataManager dataManager;

    public StrategyPresenter(final StrategyView view, final Context context, final PortfolioListener portfolioListener,
                             final GoalView goalView, final PortfolioPresenterView presenterView)
    {
        super(context, portfolioListener, goalView, presenterView, view);
        this.view = view;
        dataManager = new StrategyDataManager();
    }

    /**
     * Returns the model-portfolio description of the active portfolio that findPosition picks for
     * index, or an empty string when none is found. loadStrategy uses the result as the
     * portfolio's label.
     */
    private String holdingSymbolAt(int index)
    {
        ActiveModelPortfolio holding = findPosition(index, dataManager.getStrategyObjects().getActivePortfolios());
        return holding != null ? holding.getModelPortfolioDescription() : "";
    }

    /**
     * Uses the same lookup as holdingSymbolAt but returns the portfolio description; loadStrategy
     * stores it as the portfolio name.
     */
    private String holdingDescriptionAt(int index)
    {
        ActiveModelPortfolio holding = findPosition(index, dataManager.getStrategyObjects().getActivePortfolios());
        return holding != null ? holding.getPortfolioDescription() : "";
    }

    /**
     * Placeholder summary of empty strings and zero returns, used when there is no history or no
     * entry matches.
     */
    private HistoryHelper emptySummary()
    {
        return new HistoryHelper("", "", "", "", "", "", "", 0.0, 0.0, 0.0);
    }

    public GoalProfile createGoalRequest(final GoalData goalData, final int strategyId)
    {
        final GoalProfile request = new GoalProfile();

        request.alreadySaved = goalData.alreadySaved;
        // A liquidAssets of 0 is sent as 100, so 0 becomes 100; any other value, such as 2500,
        // passes through unchanged.
        request.liquidAssets = goalData.liquidAssets == 0 ? 100 : goalData.liquidAssets;
        request.riskTolerance = goalData.riskTolerance;
        request.timeHorizon = goalData.timeHorizon;
        request.strategyId = strategyId;
        request.goalType = goalData.goalType;

        return request;
    }

    /**
     * Collects the tier of each active portfolio whose strategy id equals id, in list order and
     * with duplicates kept. A null or empty list gives an empty new list.
     */
    public List<Integer> getIdsByType(int id, ArrayList<ActiveModelPortfolio> list)
    {
        final ArrayList<Integer> typeList = new ArrayList<>();
        if (list == null || list.size() == 0)
        {
            return typeList;
        }
        for (ActiveModelPortfolio tier : list)
        {
            if (tier.getStrategyId() == id)
            {
                typeList.add(tier.getPortfolioTier());
            }
        }
        return typeList;
    }

    public void fetchRecommendations(final GoalProfile request)
    {
        // The call is asynchronous: a recommendation goes to view.showRecommendationData, and a
        // failure to handleError with the recommendation error message.
        dataManager.requestRecommendation(request, new DisposableSingleObserver<PortfolioRecommendation>()
        {
            @Override
            public void onSuccess(final PortfolioRecommendation response)
            {
                view.showRecommendationData(response);
            }

            @Override
            public void onError(final Throwable e)
            {
                dataManager.handleError(e, R.string.mp_strategy_recommendation_service_error, StrategyPresenter.this);
            }
        });
    }

    public String describeUpdateType(Boolean recommended, Boolean sameAsRecommendation, Boolean nonStandardAmount, Resources resources)
    {
        if (resources == null)
        {
            return "";
        }

        String recommendationUpdateType = "";

        // Checks run in this order: not recommended but same as recommendation, then same as
        // recommendation, then a standard amount, else a non-recommended update. For example,
        // recommended true, sameAsRecommendation false and nonStandardAmount false gives the plain
        // update message. Each Boolean is unboxed when reached, so a null there throws
        // NullPointerException.
        if (recommended == false && sameAsRecommendation)
        {
            recommendationUpdateType = resources.getString(R.string.mp_strategy_recommended_update_keeping_same);
        }
        else if (sameAsRecommendation)
        {
            recommendationUpdateType = resources.getString(R.string.mp_strategy_recommendation_same);
        }
        else if (!nonStandardAmount)
        {
            recommendationUpdateType = resources.getString(R.string.mp_strategy_recommendation_update);
        }
        else
        {
            recommendationUpdateType = resources.getString(R.string.mp_strategy_update_to_non_recommended);
        }

        return recommendationUpdateType;
    }

    public void saveStrategy(final String accountNumber, final GoalRequest request, final boolean isGoal)
    {
        dataManager.submitStrategy(accountNumber, request, new DisposableSingleObserver<Response<Void>>()
        {
            @Override
            public void onSuccess(final Response<Void> response)
            {
                view.showSaveSuccess(response);
            }

            @Override
            public void onError(final Throwable e)
            {
                // Goal-target saves and investment-strategy saves report different error messages.
                final int message = isGoal ? R.string.mp_strategy_save_goal_target_service_error : R.string.mp_strategy_save_investment_strategy_service_error;
                dataManager.handleError(e, message, StrategyPresenter.this);
            }
        });
    }

    @Override
    public void showError(String title, String description, ResponseCode errorCode)
    {
        // Errors reported to this presenter are shown through the base presenter's
        // dispatchOrderResult.
        dispatchOrderResult(title, description, errorCode);
    }

    @Override
    public void onServiceError(ServiceError error)
    {
        view.onServiceError(error);
    }

    public void release2()
    {
        // Calls dispose on the data manager once and then drops it; a second call finds it null
        // and only clears view again.
        if (dataManager != null)
        {
            dataManager.dispose();
            dataManager = null;
        }
        view = null;
    }

    public void loadStrategy(final String accountNumber, final boolean isSamePortfolioFromGoalSelected,
                             final Boolean replaceHistoryData, final Boolean replaceAssetClassData, final int tier, final int holdingIndex)
    {
        // index is 0 unless history is being replaced and a stored history exists, in which case
        // it is the stored position of holdingIndex's model portfolio. replaceHistoryData is
        // unboxed, so it must not be null.
        int index = 0;
        if ((replaceHistoryData) && HistoricalDataRepository.getHistoryData() != null)
        {
            index = getTierIndex(holdingIndex, HistoricalDataRepository.getHistoryData());
        }

        // Don't pull history again unless necessary.
        if (HistoricalDataRepository.hasCachedStrategy() && !isSamePortfolioFromGoalSelected)
        {
            view.showStrategyResult(HistoricalDataRepository.getCachedStrategyObjects(), HistoricalDataRepository.getCachedHistory());
            loadAllocationChart(HistoricalDataRepository.getCachedStrategyObjects().getPortfolio(), HistoricalDataRepository.getCachedStrategyObjects().getSelectedPortfolio(), view);
            return;
        }

        // Requests history from the since-inception start date. Each emission is handled in
        // onNext, and completion needs no action.
        dataManager.loadHistory(accountNumber, getFormattedStartDate(PerformanceTimeframe.SINCE_INCEPTION), replaceHistoryData, replaceAssetClassData, tier, index, new DisposableObserver<List<History>>()
        {
            @Override
            public void onComplete()
            {
            }

            @Override
            public void onNext(final List<History> response)
            {
                // Map data to history helper.
                HistoryHelper history;

                // The history is stored before either branch runs, so the next loadStrategy can
                // derive its tier index from it.
                HistoricalDataRepository.setHistoryData(response);

                // Pull the updated history data, as well as account details.
                if (replaceHistoryData)
                {
                    // In this chosen-portfolio branch, the summary, label and name all follow
                    // holdingIndex, and the strategy cache is left untouched.
                    history = buildSummary(response, holdingIndex);

                    // Update the top section of the portfolio with the non-recommended information
                    ManagedPortfolio account = dataManager.getStrategyObjects().getPortfolio();

                    // Update title and subtitle with non-recommended information.
                    account.label = holdingSymbolAt(holdingIndex);
                    account.portfolioName = holdingDescriptionAt(holdingIndex);
                    // The edited account is written back before the view reads the strategy
                    // objects.
                    dataManager.getStrategyObjects().setPortfolio(account);

                    // Update view with non-recommended data
                    view.showStrategyResult(dataManager.getStrategyObjects(), history);
                }
                else
                {
                    // In this selected-portfolio branch, the summary and label follow the selected
                    // portfolio's modelPortfolioId and portfolioName is left as loaded; this
                    // result alone is cached for the short-circuit above.
                    history = buildSummary(response, dataManager.getStrategyObjects().getSelectedPortfolio().modelPortfolioId);
                    ManagedPortfolio account = dataManager.getStrategyObjects().getPortfolio();
                    account.label = holdingSymbolAt(dataManager.getStrategyObjects().getSelectedPortfolio().modelPortfolioId);

                    view.showStrategyResult(dataManager.getStrategyObjects(), history);
                    // Cache data
                    HistoricalDataRepository.cacheStrategy(dataManager.getStrategyObjects(), history);
                }

                // Determine if we should use the asset class data from the network, or the selected portfolio.
                if (replaceAssetClassData)
                {
                    // Build the holdings of the selected strategy.
                    List<Holding> holdings = buildHoldings(response, holdingIndex);

                    // Update the portfolio object holdings.
                    ManagedPortfolio account = dataManager.getStrategyObjects().getPortfolio();
                    // The holdings come from the history entry of holdingIndex, and the summary is
                    // rebuilt from that same list so the two agree before the chart is rebuilt.
                    account.holdings = holdings;
                    account.holdingsSummary = buildHoldingsSummary(holdings);

                    // Rebuild the allocation chart from the updated holdings.
                    buildAllocationChart(account, false);
                }
                else
                {
                    // Load with latest system data using the entered portfolio object.
                    loadAllocationChart(dataManager.getStrategyObjects().getPortfolio(), dataManager.getStrategyObjects().getSelectedPortfolio(), view);
                }
            }

            @Override
            public void onError(final Throwable e)
            {
                // Any history failure shows the general strategy service error.
                dataManager.handleError(e, R.string.mp_strategy_service_error, StrategyPresenter.this);
            }
        });
    }

    public GoalRequest buildStrategyRequest(final PortfolioRecommendation response, final GoalData goalData, final int strategyId, final boolean isSamePortfolioFromGoalSelected)
    {
        // Merges the recommendation's tier, risk score and portfolio name with the goal's inputs;
        // the argument order must match GoalRequest's constructor.
        return new GoalRequest(
                response.getPortfolioTier(), strategyId, response.getRiskScore(), isSamePortfolioFromGoalSelected,
                goalData.goalType, response.getPortfolioName(),
                goalData.timeHorizon, goalData.riskTolerance, goalData.targetGoal, goalData.liquidAssets, goalData.alreadySaved);
    }

    /** The position in history of the entry of the holding's model portfolio; 0 when none is. */
    private int getTierIndex(int holdingIndex, List<History> history)
    {
        // The first match wins. For example, ids [5, 7, 9] with holdingIndex 7 give 1, unlike
        // modelHistory, which keeps the last match.
        for (int i = 0; i < history.size(); i++)
        {
            if (history.get(i).getOmaModelPortfolioId() == holdingIndex)
            {
                return i;
            }
        }
        return 0;
    }

    /**
     * The holdings of the strategy's model portfolio (strategyId, its model portfolio id) as the history loaded with
     * it holds them; none when the history has no entry of it.
     */
    private List<Holding> buildHoldings(final List<History> response, int strategyId)
    {
        History model = modelHistory(response, strategyId);
        return toHoldings(model == null ? null : model.getPortfolioHoldings());
    }

    public HistoryHelper buildSummary(final List<History> response, final int tier)
    {
        if (response == null || response.size() == 0)
        {
            return emptySummary();
        }

        HistoryHelper history;
        History selectedHistory = modelHistory(response, tier);
        // Best, worst and average yearly returns go into the summary twice: once as text from
        // PercentFormatter and once as raw values, alongside their years.
        history = selectedHistory == null ? emptySummary() : new HistoryHelper(
                PercentFormatter.formatPercentDigits(selectedHistory.getBestYearReturn(), 2, 0),
                PercentFormatter.formatPercentDigits(selectedHistory.getWorstYearReturn(), 2, 0),
                PercentFormatter.formatPercentDigits(selectedHistory.getAverageReturn(), 2, 0),
                selectedHistory.getBestYearYr(), selectedHistory.getWorstYearYr(),
                selectedHistory.getStartYearYr(), selectedHistory.getEndYearYr(),
                selectedHistory.getBestYearReturn(),selectedHistory.getWorstYearReturn(),selectedHistory.getAverageReturn());
        return history;
    }

    /** The history of the model portfolio of that id; when several entries match, the last one. */
    private static History modelHistory(final List<History> response, final int modelPortfolioId)
    {
        History selectedHistory = null;
        // The loop does not stop at a match, so ids [3, 3] return the second entry.
        for (final History portfolioHistory : response)
        {
            if (portfolioHistory.getOmaModelPortfolioId() == modelPortfolioId)
            {
                selectedHistory = portfolioHistory;
            }
        }
        return selectedHistory;
    }
}
