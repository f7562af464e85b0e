/*
 * Presents the model-portfolio screen. refreshPortfolio replays data already held in
 * HistoricalDataRepository unless a refresh is forced, and otherwise asks a ModelChartController,
 * which reports back through this class's ModelPortfolioView methods such as updateGoal.
 * updateGoal caches every piece it receives and selects a help topic. It then feeds the goal view,
 * the portfolio presenter view, the inherited line, allocation and spline charts, and last the
 * history view. release must come last; it nulls every view and the controller.
 */
package app.amount;

import android.content.Context;
import android.content.res.Resources;

import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.ResponseCode;
import com.dralevan.cms.network.model.HelpType;

import java.util.List;

import app.bank.data.ServiceError;
import app.cms.cache.HelpTopicCache;
import app.portfolio.model.ActiveModelPortfolio;
import app.portfolio.model.ManagedPortfolio;
import app.portfolio.tier.GoalData;
import app.portfolio.tier.GoalProjection;
import history.HistoricalDataRepository;
import chart.ModelChartController;
import chart.ModelPortfolioView;
import app.portfolio.model2.AccountSummary;
import app.portfolio.model2.Performance;

/**
 * Presenter for Model Portfolio.
 */
public class ModelPortfolioPresenter extends BasePortfolioPresenter implements ModelPortfolioView {

    /**
     * Used only when building the spline chart.
     */
    private final int modelId;
    private ModelChartController chartPresenter;
    private PortfolioPresenterView portfolioPresenter;
    private HistoryView goalListener;
    private GoalView goalPresenter;
    private Resources resources;

    public ModelPortfolioPresenter(HistoryView historyView, PortfolioListener portfolioView, GoalView goalView, PortfolioPresenterView portfolioPresenterView, int modelId, Context context) {
        // All four views go to the base class; this presenter also keeps its own references to
        // three of them.
        super(context, portfolioView, goalView, portfolioPresenterView, historyView);
        resources = context.getResources();
        // The controller gets this presenter as its ModelPortfolioView callback.
        chartPresenter = new ModelChartController(this);
        goalListener = historyView;
        this.modelId = modelId;
        portfolioPresenter = portfolioPresenterView;
        goalPresenter = goalView;
    }

    @Override
    public void release() {
        super.release();
        if(chartPresenter != null) {
            chartPresenter.release();
            chartPresenter = null;
        }

        goalListener = null;
        portfolioPresenter = null;
        goalPresenter = null;
        resources = null;
    }

    @Override
    public void showError(ServiceError error) {
        goalListener.showError(error);
    }

    @Override
    public void onOrderResult(String orderId, String responseMessage, ResponseCode responseCode) {
        dispatchOrderResult(orderId, responseMessage, responseCode);
    }

    /**
     * Quotes are ignored here.
     */
    @Override
    public void onQuotesLoaded(List<Quote> quotes) {

    }

    /**
     * selectedTab and func reach the controller only when it fetches; the cached branch ignores
     * them.
     */
    public void refreshPortfolio(String selectedTab, String func, boolean refresh) {
        boolean fetchData = true;
        if(!refresh){
            if (HistoricalDataRepository.isModelCached()) {
                fetchData = false;
                updateGoal(HistoricalDataRepository.getPerformance(), HistoricalDataRepository.getManagedPortfolio(),
                        HistoricalDataRepository.getGoalData(), HistoricalDataRepository.getGoalProjection(),
                        HistoricalDataRepository.getAccountSummary(), HistoricalDataRepository.getPortfolioList());
            }
        }
        if(fetchData){
            chartPresenter.loadPortfolioChart(selectedTab,func);
        }
    }

    public void showHelpForModel(ActiveModelPortfolio activeModelPortfolio) {
        // A null portfolio, or any cash weight other than exactly 0.3, selects the paid-model help
        // topic.
        boolean freeRebalanceAndDeploy = activeModelPortfolio != null && activeModelPortfolio.getCashWeight() == 0.3;
        // The method's only effect is on the shared HelpTopicCache singleton.
        HelpTopicCache.INSTANCE.setHelpType(freeRebalanceAndDeploy ? HelpType.INVEST_FREE_MODEL : HelpType.INVEST_PAID_MODEL);
    }


    @Override
    public void updateGoal(Performance PerformancesHistory, ManagedPortfolio ManagedPortfoliodata, GoalData GoalData, GoalProjection GoalProjectionData, AccountSummary AccountSummarydata, List<ActiveModelPortfolio> PortfolioListdata) {
        // Cached first, so the getters in refreshPortfolio's cached branch return this same data.
        HistoricalDataRepository.cacheGoalData(ManagedPortfoliodata, PerformancesHistory, GoalProjectionData, GoalData, AccountSummarydata, PortfolioListdata);
        // findPosition is inherited; a null result still works because showHelpForModel checks for
        // null.
        showHelpForModel(findPosition(GoalData.modelPortfolioId, PortfolioListdata));
        goalPresenter.showGoal(GoalData, PortfolioListdata);
        // The fourth argument is always null from this presenter.
        portfolioPresenter.onAllocationReady(GoalData, ManagedPortfoliodata, GoalProjectionData, null);
        buildLineChart(PerformancesHistory);
        // The allocation chart goes to the history view, not the goal view.
        loadAllocationChart(ManagedPortfoliodata, GoalData, goalListener);
        buildSplineChart(GoalProjectionData,resources, modelId);
        goalListener.onHistoryLoaded(AccountSummarydata);
    }

    /**
     * What the account earned beyond the money put in: its value less deposits, plus withdrawals;
     * null without a summary.
     */
    public Double getNetGainLoss(AccountSummary summary) {
        if (summary == null) {
            return null;
        }
        // For example, a value of 12,000 with deposits of 10,000 and withdrawals of 1,500 gives
        // 12,000 − 10,000 + 1,500 = 3,500.
        return summary.totalAccountValue - summary.deposits.total + summary.withdrawals.total;
    }

}
