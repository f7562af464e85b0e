/*
 * Assigns DarkChartApi and ChartsApi directly into LiteChartPresenter's package-visible fields,
 * outside the injection component.
 */
package app.quotes;

import api.ChartsApi;
import api.DarkChartApi;

public final class QuotePresenterInjector {

    public static void setService(final LiteChartPresenter instance, final DarkChartApi service) {
        instance.darkChartAPI = service;
    }

    public static void setCache(final LiteChartPresenter instance, ChartsApi cache) {
        instance.liteChartAPI = cache;
    }
}
