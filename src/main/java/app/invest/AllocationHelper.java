package app.invest;

import com.dralevan.MobileBanking.AllyBankApplication;

import app.account.support.Logger;
import app.portfolio.model.ManagedPortfolio;
import app.portfolio.tier.GoalData;
import chart.ManagedPortfolioApi;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads a managed account's assets for its allocation chart and reports them, with the goal and
 * the account summary they were asked for, to an AllocationCallback on the main thread.
 */
public class AllocationHelper {

    private final AllocationCallback callback;
    private final ManagedPortfolioApi api = AllyBankApplication.getComponent().managedPortfolioApi();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public AllocationHelper(AllocationCallback callback) {
        this.callback = callback;
    }

    public void requestAssets(final ManagedPortfolio accountSummary, final GoalData goal) {
        disposables.add(api.getAssets(accountSummary.accountId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(assets -> callback.onAssetsLoaded(assets, goal, accountSummary),
                        e -> Logger.logException("AllocationHelper", "requestAssets", e)));
    }
}
