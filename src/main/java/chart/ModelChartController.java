/*
 * Fetches six things for one managed account: performance since a start date, portfolio, goal,
 * goal projection, summary and the active model portfolios. It zips them into one ModelChart and
 * passes them to the ModelPortfolioView in a single updateGoal call on the main thread. Requests
 * are held in one CompositeDisposable until release().
 */
package chart;

import java.util.List;

import com.dralevan.MobileBanking.AllyBankApplication;

import app.portfolio.model.ActiveModelPortfolio;
import app.portfolio.model.ManagedPortfolio;
import app.portfolio.model2.AccountSummary;
import app.portfolio.model2.Performance;
import app.portfolio.tier.GoalData;
import app.portfolio.tier.GoalProjection;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the model portfolio overview of a managed account: its performance since a start date,
 * portfolio, goal, goal projection, summary and the active model portfolios, reported together
 * on the main thread.
 */
public class ModelChartController {

    private final ModelPortfolioView view;
    private final ManagedPortfolioApi api = AllyBankApplication.getComponent().managedPortfolioApi();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public ModelChartController(ModelPortfolioView view) {
        this.view = view;
    }

    public void loadPortfolioChart(String accountId, String startDate) {
        // zip takes the six answers in argument order, and ModelChart's constructor parameters
        // must follow that same order. If any one call fails, the view gets only showError, with
        // an IOException becoming the connection error.
        disposables.add(Single.zip(api.getPerformance(accountId, startDate), api.getPortfolio(accountId), api.getGoal(accountId),
                        api.getGoalProjection(accountId), api.getAccountSummary(accountId), api.getModelPortfolios(), ModelChart::new)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> view.updateGoal(r.performance, r.portfolio, r.goal, r.projection, r.summary, r.portfolios),
                        e -> view.showError(ChartErrors.toServiceError(e))));
    }

    /**
     * Disposing cancels calls still running. A loadPortfolioChart made afterwards is disposed as
     * soon as it is added, so a new controller is needed.
     */
    public void release() {
        disposables.dispose();
    }

    /**
     * Carries the six zipped results to the subscriber, whose fields are read back into
     * updateGoal's arguments.
     */
    private static final class ModelChart {
        final Performance performance;
        final ManagedPortfolio portfolio;
        final GoalData goal;
        final GoalProjection projection;
        final AccountSummary summary;
        final List<ActiveModelPortfolio> portfolios;

        ModelChart(Performance performance, ManagedPortfolio portfolio, GoalData goal, GoalProjection projection,
                   AccountSummary summary, List<ActiveModelPortfolio> portfolios) {
            this.performance = performance;
            this.portfolio = portfolio;
            this.goal = goal;
            this.projection = projection;
            this.summary = summary;
            this.portfolios = portfolios;
        }
    }
}
