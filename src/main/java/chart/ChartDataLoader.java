/*
 * Fetches a managed account's performance off the main thread, together with its summary on a full
 * load, and hands each result to one ChartCallbacks. Each request is kept in one
 * CompositeDisposable, so dispose() cancels whatever is still running.
 */
package chart;

import com.dralevan.MobileBanking.AllyBankApplication;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.Pair;

/**
 * Loads the managed account's performance chart: the performance since a start date, with the
 * account summary on a full load, reported to the chart's presenter on the main thread.
 */
public class ChartDataLoader {

    private final ChartCallbacks callbacks;
    private final ManagedPortfolioApi api = AllyBankApplication.getComponent().managedPortfolioApi();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public ChartDataLoader(ChartCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void loadChartData(String accountId, String startDate) {
        // zip emits only when both calls succeed, so onChartLoaded never gets half a result. A
        // failure of either call goes to showError; an IOException becomes the connection error
        // and anything else the generic one.
        disposables.add(Single.zip(api.getPerformance(accountId, startDate), api.getAccountSummary(accountId),
                        Pair::new)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> callbacks.onChartLoaded(r.getFirst(), r.getSecond()),
                        e -> callbacks.showError(ChartErrors.toServiceError(e))));
    }

    public void changeChartPeriod(String accountId, String startDate) {
        disposables.add(api.getPerformance(accountId, startDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callbacks::onChartRequested, e -> callbacks.showError(ChartErrors.toServiceError(e))));
    }

    /**
     * Once disposed, the CompositeDisposable disposes anything added later at once, so this loader
     * cannot load again and a new one must be built.
     */
    public void dispose() {
        disposables.dispose();
    }
}
