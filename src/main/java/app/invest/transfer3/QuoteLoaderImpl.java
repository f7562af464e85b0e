/*
 * Fetches two remote responses in parallel for each account id and merges them into one
 * TransferSummary, which is delivered on the Android main thread. For every account there is a
 * holdings call and a balances call. Each group is zipped so that result i matches account id i,
 * and each is folded into a map keyed by id. The two maps are then zipped into the summary.
 * Subscriptions go into the inherited disposables container, so dispose cancels whatever is still
 * pending.
 */
package app.invest.transfer3;

import com.dralevan.MobileBanking.R;

import io.reactivex.Observable;
import io.reactivex.Observer;

import accounts3.HoldingsSnapshot;

import app.invest.quotes.BaseQuotesPresenter;
import analytics.Analytics;
import app.logging6.Analytics2;
import app.transfer3.AccountStore;

import network.TapiRequestUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import transfer.selection.TransferSummary;

public class QuoteLoaderImpl extends BaseQuotesPresenter implements QuoteLoader {
    /**
     * Relies on zip keeping source order, so results[i] belongs to accountIds.get(i). A result
     * that is not a HoldingsSnapshot throws ClassCastException, which zip routes to onError. Each
     * snapshot's processDateTime is passed to AccountStore.setDefaultName in account order.
     */
    private static Map accumulateAccounts(List accountIds, Object[] results) throws Exception {
        HashMap resultMap = new HashMap();
        AccountStore accountStore = AccountStore.getInstance();
        for (int i = 0; i < results.length; i++) {
            HoldingsSnapshot holdingsSnapshot = (HoldingsSnapshot) results[i];
            resultMap.put((String) accountIds.get(i), holdingsSnapshot);
            accountStore.setDefaultName(holdingsSnapshot.processDateTime);
        }
        return resultMap;
    }

    /**
     * Uses the same id keying as accumulateAccounts, applied to the balances responses cast to
     * quote.Event2.
     */
    private static Map accumulateTransfers(List accountIds, Object[] results) throws Exception {
        HashMap resultMap = new HashMap();
        AccountStore accountStore = AccountStore.getInstance();
        for (int i = 0; i < results.length; i++) {
            quote.Event2 event2 = (quote.Event2) results[i];
            resultMap.put((String) accountIds.get(i), event2);
            accountStore.setDefaultName(event2.processDateTime);
        }
        return resultMap;
    }

    /**
     * Builds the holdings request body from the default TapiRequestUtil params plus acctNum,
     * serialized to JSON. The balances call uses the inherited buildParams instead.
     */
    private String buildAccountRequest(String accountId) {
        Map<String, Object> params = TapiRequestUtil.getDefaultParams();
        params.put("acctNum", accountId);
        return TapiRequestUtil.toJson(params);
    }

    @Override
    public void dispose() {
        if (this.disposables != null) {
            this.disposables.dispose();
        }
    }

    @Override
    public void loadTransferData(List<String> accountIds, final QuoteLoader.QuoteLoaderCallbacks callbacks) {
        // Both lists are filled in the same account order, which the accumulators need when they
        // match results to ids. An empty id list gives zips with no sources; these complete
        // without emitting, so onDataLoaded is not called.
        ArrayList holdingsCalls = new ArrayList();
        ArrayList transferCalls = new ArrayList();
        for (String accountId : accountIds) {
            holdingsCalls.add(marketService.getLinkedAccounts(buildAccountRequest(accountId)));
            transferCalls.add(marketService.getAccountBalances(buildParams(accountId)));
        }
        // Both per-account result sets are keyed by account id and combined into one summary
        Observable.zip(Observable.zip(holdingsCalls, arrayResults -> accumulateAccounts(accountIds, arrayResults)), Observable.zip(transferCalls, arrayResults2 -> accumulateTransfers(accountIds, arrayResults2)), TransferSummary::new).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<TransferSummary>() {
            @Override
            public void onComplete() {
            }

            // A failure in any single call fails the whole load, and no partial summary is
            // delivered.
            @Override
            public void onError(Throwable error) {
                if (error != null) {
                    Analytics.log(QuoteLoaderImpl.this.resources.getString(R.string.transfer_error) + error.getMessage());
                }
                Analytics2.logWarningWithoutThrowable("Invest Transfer");
                QuoteLoaderImpl.this.handleError(error, R.string.transfer_error, callbacks);
            }

            @Override
            public void onNext(TransferSummary transferSummary) {
                callbacks.onDataLoaded(transferSummary);
            }

            // Registering the subscription is what lets dispose cancel a load that is still in
            // flight.
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                QuoteLoaderImpl.this.disposables.add(d);
            }
        });
    }
}
