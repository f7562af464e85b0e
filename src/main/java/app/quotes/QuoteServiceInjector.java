/*
 * Sets QuoteFetcher's package-visible quote service field directly, without the component.
 */
package app.quotes;

import api.DarkChartApi;

public final class QuoteServiceInjector {

    public static void setQuoteService(final QuoteFetcher instance, final DarkChartApi quoteService) {
        instance.quoteService = quoteService;
    }
}
