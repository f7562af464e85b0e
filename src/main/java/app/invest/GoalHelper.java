package app.invest;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.ResponseCode;

import app.bank.data.ServiceError;
import app.cache.HistoricalDataRepository;
import app.portfolio.tier.GoalProjectionRequest;
import app.support.ErrorMapper;
import app.util3.CurrencyFormatter;
import chart.ManagedPortfolioApi;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads a managed account's goal with its account, projection, model portfolios and tiers, a goal's
 * tiers, and new projections, and reports them to a GoalCallback on the main thread.
 */
public class GoalHelper {

    private final GoalCallback callback;
    private final ManagedPortfolioApi api = AllyBankApplication.getComponent().managedPortfolioApi();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public GoalHelper(GoalCallback callback) {
        this.callback = callback;
    }

    /** The goal of the account with all that the goal screen shows; the tiers' weights are to be applied. */
    public void loadGoal(String accountId) {
        disposables.add(api.getGoal(accountId)
                .flatMap(goal -> Single.zip(api.getPortfolio(accountId), api.getGoalProjection(accountId), api.getModelPortfolios(),
                        api.getGoalTiers(goal.goalId),
                        (account, projection, portfolios, tiers) -> (Runnable) () -> callback.onGoalLoaded(goal, account, projection, portfolios, tiers, true)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Runnable::run, e -> callback.onServiceError(ErrorMapper.toErrorResult(e))));
    }

    /** The goal's tiers, with the goal, account, projection and model portfolios already kept. */
    public void loadAllocations(String goalId) {
        disposables.add(api.getGoalTiers(goalId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tiers -> callback.onGoalLoaded(HistoricalDataRepository.getGoal(), HistoricalDataRepository.getAccountSummary(),
                                HistoricalDataRepository.getProjection(), HistoricalDataRepository.getActivePortfolios(), tiers, true),
                        e -> callback.onServiceError(ErrorMapper.toErrorResult(e))));
    }

    /** A projection of the kept account's goal; a failure is the result of the trade that asked for it. */
    public void loadProjection(GoalProjectionRequest request) {
        disposables.add(api.postGoalProjection(HistoricalDataRepository.getAccountSummary().accountId, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onProjectionLoaded, e -> {
                    ServiceError error = ErrorMapper.toErrorResult(e);
                    callback.onOrderResult(error.getTitle(), error.getMessage(), ResponseCode.convertToEnum(CurrencyFormatter.parseInt(error.getCode())));
                }));
    }

    public void release() {
        disposables.dispose();
    }
}
