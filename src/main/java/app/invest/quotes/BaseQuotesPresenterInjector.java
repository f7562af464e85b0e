/*
 * Assigns each injected field of BaseQuotesPresenter directly, one static setter per field, so a
 * presenter can be filled in when the constructor skipped injection for lack of an application
 * component.
 */
package app.invest.quotes;

import android.content.res.Resources;

import api.AuthService;
import api.DarkChartApi;
import api.MarketApi;

public final class BaseQuotesPresenterInjector {
    public static void setAccountService(BaseQuotesPresenter baseQuotesPresenter, MarketApi accountService) {
        baseQuotesPresenter.accountService = accountService;
    }

    public static void setResources(BaseQuotesPresenter baseQuotesPresenter, Resources resources) {
        baseQuotesPresenter.resources = resources;
    }

    public static void setMarketService(BaseQuotesPresenter baseQuotesPresenter, AuthService marketService) {
        baseQuotesPresenter.marketService = marketService;
    }

    public static void setQuoteService(BaseQuotesPresenter baseQuotesPresenter, DarkChartApi quoteService) {
        baseQuotesPresenter.quoteService = quoteService;
    }
}
