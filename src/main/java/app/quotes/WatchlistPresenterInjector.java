/*
 * Writes DarkChartApi and ChartsApi directly into ThumbnailChartPresenter's package-visible
 * fields, outside the injection component.
 */
package app.quotes;

import api.ChartsApi;
import api.DarkChartApi;

public final class WatchlistPresenterInjector {

    public static void setService(final ThumbnailChartPresenter instance, final DarkChartApi service) {
        instance.darkChartAPI = service;
    }

    public static void setCache(final ThumbnailChartPresenter instance, final ChartsApi cache) {
        instance.liteChartAPI = cache;
    }
}
