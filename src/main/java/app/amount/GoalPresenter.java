/*
 * Presents the goal section. refreshGoal shows goal data already held in HistoricalDataRepository
 * unless a refresh is forced, and otherwise asks its GoalChartPresenter to fetch by goal id.
 * onPortfolioDataLoaded shows the goal and portfolio list on the GoalView, then has the inherited
 * allocation chart built for that same view. This class never writes to the repository itself.
 */
package app.amount;

import android.content.Context;

import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.ResponseCode;

import java.util.List;

import app.bank.data.ServiceError;
import app.portfolio.model.ActiveModelPortfolio;
import app.portfolio.model.ManagedPortfolio;
import app.portfolio.tier.GoalData;
import history.HistoricalDataRepository;
import chart.GoalChartPresenter;

/**
 * Presenter for the goal portion of the screen.
 */
public class GoalPresenter extends BasePortfolioPresenter {

    private GoalView goalView;
    private GoalChartPresenter chartPresenter = new GoalChartPresenter(this);

    public GoalPresenter(GoalView goalView, Context context) {
        // The goal view fills both the goal-view slot and the last base slot; the listener and
        // presenter-view slots stay null.
        super(context, null, goalView, null, goalView);
        this.goalView = goalView;
    }


    @Override
    public void release() {
        super.release();
        // Callbacks such as showError and onQuotesLoaded dereference goalView, so none of them
        // must arrive after this.
        goalView = null;
        if(chartPresenter != null) {
            chartPresenter.release();
            chartPresenter = null;
        }
    }


    public void showError(ServiceError error) {
        goalView.showError(error);
    }

    public void onOrderResult(String orderId, String responseMessage, ResponseCode responseCode) {
        dispatchOrderResult(orderId, responseMessage, responseCode);
    }

    @Override
    public void onQuotesLoaded(List<Quote> QuoteData) {
        goalView.onQuotesLoaded(QuoteData);
    }

    /**
     * The id of the goal the managed screens hold (the one last loaded into the repository).
     */
    public String getScope() {
        return HistoricalDataRepository.getGoalData().goalId;
    }

    public void refreshGoal(String selectedgoalId,boolean refresh) {
        boolean fetchDataFromServer = true;
        if (!refresh) {
            if (HistoricalDataRepository.isGoalCached()) {
                fetchDataFromServer = false;
                // Served synchronously from the repository, in the order managed portfolio, goal
                // data, portfolio list.
                onPortfolioDataLoaded(HistoricalDataRepository.getManagedPortfolio(),
                        HistoricalDataRepository.getGoalData(),
                        HistoricalDataRepository.getPortfolioList());
            }
        }
        if(fetchDataFromServer){
            chartPresenter.refreshGoalChart(selectedgoalId);
        }
    }

    public void onPortfolioDataLoaded(ManagedPortfolio ManagedPortfoliodata, GoalData GoalData, List<ActiveModelPortfolio> PortfolioList) {
        // The goal is shown before the allocation chart is requested.
        goalView.showGoal(GoalData,PortfolioList);
        loadAllocationChart(ManagedPortfoliodata, GoalData, goalView);
    }



}
