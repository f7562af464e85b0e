/*
 * Fetches one unfunded managed account's funding data on an IO thread and hands it, or an error,
 * to its SubChartCallbacks on the main thread.
 */
package chart;

import com.dralevan.MobileBanking.AllyBankApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the funding data of an unfunded managed account for its sub chart, reported on the main
 * thread.
 */
public class SubChartLoader {

    private final SubChartCallbacks callbacks;
    private final ManagedPortfolioApi api = AllyBankApplication.getComponent().managedPortfolioApi();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public SubChartLoader(SubChartCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void fetchData(String accountId) {
        // A failure reaches showError as the connection error for an IOException, and as the
        // generic error otherwise.
        disposables.add(api.getFunding(accountId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callbacks::onChartDataLoaded, e -> callbacks.showError(ChartErrors.toServiceError(e))));
    }

    /**
     * Cancels a fetch still running. A fetchData made afterwards is disposed at once.
     */
    public void release() {
        disposables.dispose();
    }
}
