package chart;

import java.util.List;

import app.holdings.AssetsAndHoldings;
import app.invest.history.History;
import app.portfolio.model.ActiveModelPortfolio;
import app.portfolio.model.GoalProfile;
import app.portfolio.model.ManagedPortfolio;
import app.portfolio.model.PortfolioRecommendation;
import app.portfolio.model.PortfolioTierAsset;
import app.portfolio.model2.AccountSummary;
import app.portfolio.model2.Performance;
import app.portfolio.tier.GoalData;
import app.portfolio.tier.GoalProjection;
import app.portfolio.tier.GoalProjectionRequest;
import app.portfolio.tier.GoalRequest;
import funding.FundingData;
import io.reactivex.Single;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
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

    /** The projection of the account's goal for the amounts, years and tier asked for. */
    @POST("invest/managed/{accountId}/goal/projection")
    Single<GoalProjection> postGoalProjection(@Path("accountId") String accountId, @Body GoalProjectionRequest request);

    /** The portfolio tiers a goal can choose from, with each tier's model portfolio and weights. */
    @GET("invest/managed/goals/{goalId}/tiers")
    Single<List<PortfolioTierAsset>> getGoalTiers(@Path("goalId") String goalId);

    @GET("invest/managed/{accountId}/assets")
    Single<AssetsAndHoldings> getAssets(@Path("accountId") String accountId);

    @GET("invest/managed/{accountId}/funding")
    Single<FundingData> getFunding(@Path("accountId") String accountId);

    @GET("invest/managed/goals/{goalId}")
    Single<GoalData> getGoalById(@Path("goalId") String goalId);

    @GET("invest/managed/goals/{goalId}/portfolio")
    Single<ManagedPortfolio> getGoalPortfolio(@Path("goalId") String goalId);

    @GET("invest/managed/model-portfolios")
    Single<List<ActiveModelPortfolio>> getModelPortfolios();

    /** Each model portfolio's yearly returns since the start date (every year when it is empty). */
    @GET("invest/managed/{accountId}/history")
    Single<List<History>> getModelHistory(@Path("accountId") String accountId, @Query("startDate") String startDate);

    /** The model portfolio recommended for the goal answers. */
    @POST("invest/managed/recommendation")
    Single<PortfolioRecommendation> getRecommendation(@Body GoalProfile request);

    /** Saves the chosen strategy into the account's goal. */
    @POST("invest/managed/{accountId}/strategy")
    Single<Response<Void>> saveStrategy(@Path("accountId") String accountId, @Body GoalRequest request);
}
