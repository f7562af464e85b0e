/*
 * A quotes view that can also render the full response of a quote detail request.
 */
package app.invest.quotes;

import quote.Event2;

public interface QuoteListView extends QuotesView {
    void showQuoteResponse(Event2 event);
}
