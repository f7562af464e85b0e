package app.invest;

import com.dralevan.MobileBanking.evlaRo.utility.enumtype.ResponseCode;

import java.util.List;

import app.bank.data.ServiceError;
import app.portfolio.model.ActiveModelPortfolio;
import app.portfolio.model.ManagedPortfolio;
import app.portfolio.model.PortfolioTierAsset;
import app.portfolio.tier.GoalData;
import app.portfolio.tier.GoalProjection;

/**
 * What GoalHelper reports to the managed goal screen: the goal with its account, projection, model
 * portfolios and tiers, a new projection, a failed projection request of a trade, or a failed load.
 */
public interface GoalCallback {

    void onGoalLoaded(GoalData goal, ManagedPortfolio accountSummary, GoalProjection projection, List<ActiveModelPortfolio> activePortfolios,
                      List<PortfolioTierAsset> tiers, boolean requestAllocations);

    void onProjectionLoaded(GoalProjection projection);

    void onOrderResult(String title, String msg, ResponseCode code);

    void onServiceError(ServiceError apiError);
}
