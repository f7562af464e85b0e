/*
 * Declares what a model portfolio's presenter receives from ModelChartController. Either every
 * part of an account's overview arrives in one call, or an error does.
 */
package chart;

import java.util.List;

import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.ResponseCode;

import app.bank.data.ServiceError;
import app.portfolio.model.ActiveModelPortfolio;
import app.portfolio.model.ManagedPortfolio;
import app.portfolio.model2.AccountSummary;
import app.portfolio.model2.Performance;
import app.portfolio.tier.GoalData;
import app.portfolio.tier.GoalProjection;

/**
 * What ModelChartController reports to the model portfolio's presenter: everything the overview
 * shows for one account at once, and errors.
 */
public interface ModelPortfolioView {

    /**
     * Is called only when all six calls succeeded, so none of these arguments comes from a failed
     * request.
     */
    void updateGoal(Performance performance, ManagedPortfolio managedPortfolio, GoalData goalData,
                    GoalProjection goalProjection, AccountSummary accountSummary, List<ActiveModelPortfolio> portfolioList);

    /**
     * Receives a connection error when a call failed with an IOException, and the generic error
     * otherwise.
     */
    void showError(ServiceError error);

    void onQuotesLoaded(List<Quote> quotes);

    void onOrderResult(String orderId, String responseMessage, ResponseCode responseCode);
}
