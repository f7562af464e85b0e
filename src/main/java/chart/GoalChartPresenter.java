/*
 * Fetches the goal's portfolio, the goal and the active model portfolios, and passes all three to
 * the GoalPresenter given at construction in one call on the main thread. Each request is held in
 * one CompositeDisposable that release() cancels.
 */
package chart;

import java.util.List;

import com.dralevan.MobileBanking.AllyBankApplication;

import app.amount.GoalPresenter;
import app.portfolio.model.ActiveModelPortfolio;
import app.portfolio.model.ManagedPortfolio;
import app.portfolio.tier.GoalData;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads a goal's chart data: the goal's portfolio, the goal and the active model portfolios,
 * reported together to the goal presenter on the main thread.
 */
public class GoalChartPresenter {

    private final GoalPresenter presenter;
    private final ManagedPortfolioApi api = AllyBankApplication.getComponent().managedPortfolioApi();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public GoalChartPresenter(GoalPresenter presenter) {
        this.presenter = presenter;
    }

    public void refreshGoalChart(String goalId) {
        // The three calls are zipped in argument order into a GoalChart. If any one fails, the
        // whole load goes to showError, so the presenter never gets partial data.
        disposables.add(Single.zip(api.getGoalPortfolio(goalId), api.getGoalById(goalId), api.getModelPortfolios(), GoalChart::new)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> presenter.onPortfolioDataLoaded(r.portfolio, r.goal, r.portfolios),
                        e -> presenter.showError(ChartErrors.toServiceError(e))));
    }

    /**
     * After this, any later refreshGoalChart on the same object is disposed as soon as it is
     * added.
     */
    public void release() {
        disposables.dispose();
    }

    /**
     * Carries the three results from zip to the subscriber, because a Single emits only one value.
     */
    private static final class GoalChart {
        final ManagedPortfolio portfolio;
        final GoalData goal;
        final List<ActiveModelPortfolio> portfolios;

        GoalChart(ManagedPortfolio portfolio, GoalData goal, List<ActiveModelPortfolio> portfolios) {
            this.portfolio = portfolio;
            this.goal = goal;
            this.portfolios = portfolios;
        }
    }
}
