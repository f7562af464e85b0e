package data;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.ResponseCode;

import java.util.ArrayList;
import java.util.List;

import app.bank.data.ServiceError;
import app.invest.history.History;
import app.invest.quotes.QuotesView;
import app.portfolio.model.GoalProfile;
import app.portfolio.model.PortfolioRecommendation;
import app.portfolio.tier.GoalRequest;
import app.strategy.StrategyObjects;
import app.support.ErrorMapper;
import app.util3.CurrencyFormatter;
import chart.ManagedPortfolioApi;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;

/**
 * The strategy screen's calls: the account's strategy objects with the model portfolios' history since a start date,
 * a recommendation for goal answers and the saving of a strategy, each answered on the main thread. The last strategy
 * objects loaded are kept for the presenter.
 */
public class StrategyDataManager {

    private final ManagedPortfolioApi api = AllyBankApplication.getComponent().managedPortfolioApi();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private StrategyObjects strategyObjects;

    public StrategyObjects getStrategyObjects() {
        return strategyObjects;
    }

    /** The history flags, tier and index are the presenter's own; the account's objects and history are loaded in full. */
    public void loadHistory(String accountNumber, String startDate, Boolean replaceHistoryData, Boolean replaceAssetClassData,
                            int tier, int index, DisposableObserver<List<History>> observer) {
        disposables.add(Single.zip(api.getAccountSummary(accountNumber), api.getPortfolio(accountNumber), api.getGoal(accountNumber),
                        api.getModelPortfolios(), api.getPerformance(accountNumber, startDate), api.getAssets(accountNumber),
                        api.getModelHistory(accountNumber, startDate),
                        (summary, portfolio, goal, portfolios, performance, assets, history) -> {
                            strategyObjects = new StrategyObjects(summary, portfolio, goal, new ArrayList<>(portfolios), performance, assets);
                            return history;
                        })
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    public void requestRecommendation(GoalProfile request, DisposableSingleObserver<PortfolioRecommendation> observer) {
        disposables.add(api.getRecommendation(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    public void submitStrategy(String accountNumber, GoalRequest request, DisposableSingleObserver<Response<Void>> observer) {
        disposables.add(api.saveStrategy(accountNumber, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    /** A failure shown with the service's title and the call's own message. */
    public void handleError(Throwable e, int message, QuotesView view) {
        ServiceError error = ErrorMapper.toErrorResult(e);
        view.showError(error.getTitle(), AllyBankApplication.getAppContext().getString(message),
                ResponseCode.convertToEnum(CurrencyFormatter.parseInt(error.getCode())));
    }

    public void dispose() {
        disposables.dispose();
    }
}
