/*
 * Shared base for quote presenters. Services and Resources are injected from the application
 * component on construction, and requests run on RxJava schedulers with results observed on the
 * Android main thread. Each subscription goes into one CompositeDisposable that dispose5()
 * releases. handleResponse stores status, symbol and error title for the getters, and handleError
 * routes failures to a QuotesView.
 */
package app.invest.quotes;

import android.content.res.Resources;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.ResponseCode;
import com.google.gson.Gson;

import api.AuthService;
import api.DarkChartApi;
import api.MarketApi;

import app.account.support.Logger;
import app.auth3.AppSession;
import app.di6.AppException;
import app.galretro.GalreTroResponse;
import app.galretro.PortfolioStatus;
import app.support.SymbolJsonBuilder;

import quotes.QuotesResponse;

import app.util3.AssetReader;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import network.TapiRequestUtil;

import app.bank.data.ServiceError;

public class BaseQuotesPresenter {
    @Inject
    protected DarkChartApi quoteService;
    @Inject
    protected AuthService marketService;
    @Inject
    protected MarketApi accountService;
    @Inject
    protected Resources resources;
    /**
     * Once dispose5 has disposed this container, RxJava disposes anything added later immediately.
     */
    protected final CompositeDisposable disposables = new CompositeDisposable();

    private String symbol = "";
    private String errorTitle = "";
    /**
     * Keeps NotSupportError and empty strings until handleResponse reads a portfolio status;
     * handleError passes this status to showError.
     */
    private ResponseCode status = ResponseCode.NotSupportError;

    public BaseQuotesPresenter() {
        // With no application component, injection is skipped and the @Inject fields stay null
        // unless BaseQuotesPresenterInjector sets them.
        if (AllyBankApplication.getComponent() != null) {
            AllyBankApplication.getComponent().inject(this);
        }
    }

    public void dispose5() {
        if (disposables != null) {
            disposables.dispose();
        }
    }

    /**
     * Starts from the TapiRequestUtil defaults and adds fixed flags before serialising; account
     * "12345" yields acctNum=12345 next to dtls=0 and realTime=1.
     */
    public String buildParams(String accountNumber) {
        Map<String, Object> params = TapiRequestUtil.getDefaultParams();
        params.put("dtls", "0");
        params.put("realTime", "1");
        params.put("acctNum", accountNumber);
        return TapiRequestUtil.toJson(params);
    }

    /**
     * Needs resources already injected; the raw resource text is parsed by a new Gson into the
     * given class.
     */
    public <T> T readResource(int rawResId, Class<T> cls) {
        return new Gson().fromJson(AssetReader.INSTANCE.readRawResourceText(resources, rawResId), cls);
    }

    public void fetchAccount(String acct, io.reactivex.observers.DisposableSingleObserver<GalreTroResponse> observer) {
        // The observer is added before subscribing, so dispose5 also cancels a request still in
        // flight.
        disposables.add(observer);
        accountService.getGalreTro(acct).onTerminateDetach().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public void getQuotes(List<String> stocks, final String regularSession, final QuotesView view) {
        disposables.add(buildQuoteObservable(stocks, regularSession).subscribeWith(new io.reactivex.observers.DisposableObserver<QuotesResponse>() {
            @Override
            public void onNext(QuotesResponse value) {
                view.onQuotesLoaded(value.quotesData.quotes);
            }

            @Override
            public void onError(Throwable e) {
                // Only this path logs; getQuotesForSymbols reports through handleError without
                // logging.
                Logger.error("TapiServiceInterface20", "getQuoteForSymbol", e);
                handleError(e, R.string.quotes_loading_failed, view);
            }

            @Override
            public void onComplete() {
            }
        }));
    }

    protected Observable<QuotesResponse> buildQuoteObservable(List<String> stocks, String regularSession) {
        // Symbols become the request body through SymbolJsonBuilder; callbacks run on the main
        // thread, so views can be updated directly.
        return quoteService.getQuotes(SymbolJsonBuilder.build(stocks), "JSON", regularSession).toObservable().subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
    }

    public void getQuotesForSymbols(List<String> symbol, final QuotesView view) {
        disposables.add(buildQuoteObservable(symbol, "1").subscribeWith(new io.reactivex.observers.DisposableObserver<QuotesResponse>() {
            @Override
            public void onNext(QuotesResponse value) {
                view.onQuotesLoaded(value.quotesData.quotes);
            }

            @Override
            public void onError(Throwable e) {
                handleError(e, R.string.quotes_loading_failed, view);
            }

            @Override
            public void onComplete() {
            }
        }));
    }

    public ResponseCode getStatus() {
        return this.status;
    }

    public String getErrorTitle() {
        return this.errorTitle;
    }

    public String getSymbol() {
        return this.symbol;
    }

    public boolean handleResponse(List<PortfolioStatus> portfolioStatuses, Resources resources) {
        // A null or empty list counts as success and leaves the stored values unchanged; only the
        // first entry is read.
        if (portfolioStatuses != null && portfolioStatuses.size() > 0) {
            int code = portfolioStatuses.get(0).code;
            this.symbol = portfolioStatuses.get(0).symbol;
            this.status = ResponseCode.convertToEnum(code);
            // Symbol and status are stored before this check, so a failing response still exposes
            // them through the getters.
            if (this.status != ResponseCode.Success) {
                this.errorTitle = resources.getString(com.dralevan.eav.R.string.error_title);
                return false;
            }
        }
        return true;
    }

    public void handleError(Throwable e, int stringId, QuotesView callback) {
        // AppException is reported as the service error looked up under "1001" instead of through
        // showError; with no callback the error is dropped.
        if (e instanceof AppException) {
            ServiceError error = AppSession.lookupError("1001");
            if (callback != null) {
                callback.onServiceError(error);
                return;
            }
            return;
        }
        if (callback != null) {
            // The status passed is whatever the last handleResponse stored, or NotSupportError if
            // none ran.
            callback.showError(resources.getString(R.string.server_error), this.resources.getString(stringId), getStatus());
        }
    }
}
