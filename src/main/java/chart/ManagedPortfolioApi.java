package chart;

import java.util.List;

import app.portfolio.model.ActiveModelPortfolio;
import app.portfolio.model.ManagedPortfolio;
import app.portfolio.model2.AccountSummary;
import app.portfolio.model2.Performance;
import app.portfolio.tier.GoalData;
import app.portfolio.tier.GoalProjection;
import funding.FundingData;
import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The managed portfolio calls of the invest service that the managed screens' chart loaders make:
 * an account's portfolio, summary, performance since a start date, goal, goal projection and
 * funding, a goal's portfolio, and the active model portfolios.
 */
public interface ManagedPortfolioApi {

    @GET("invest/managed/{accountId}")
    Single<ManagedPortfolio> getPortfolio(@Path("accountId") String accountId);

    @GET("invest/managed/{accountId}/summary")
    Single<AccountSummary> getAccountSummary(@Path("accountId") String accountId);

    @GET("invest/managed/{accountId}/performance")
    Single<Performance> getPerformance(@Path("accountId") String accountId, @Query("startDate") String startDate);

    @GET("invest/managed/{accountId}/goal")
    Single<GoalData> getGoal(@Path("accountId") String accountId);

    @GET("invest/managed/{accountId}/goal/projection")
    Single<GoalProjection> getGoalProjection(@Path("accountId") String accountId);

    @GET("invest/managed/{accountId}/funding")
    Single<FundingData> getFunding(@Path("accountId") String accountId);

    @GET("invest/managed/goals/{goalId}")
    Single<GoalData> getGoalById(@Path("goalId") String goalId);

    @GET("invest/managed/goals/{goalId}/portfolio")
    Single<ManagedPortfolio> getGoalPortfolio(@Path("goalId") String goalId);

    @GET("invest/managed/model-portfolios")
    Single<List<ActiveModelPortfolio>> getModelPortfolios();
}
