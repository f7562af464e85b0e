/*
 * Declares a loader that fetches transfer data for a list of account ids and delivers it through
 * callbacks.
 */
package app.invest.transfer3;

import java.util.List;

import app.invest.quotes.QuotesView;

import transfer.selection.TransferSummary;

public interface QuoteLoader {
    interface QuoteLoaderCallbacks extends QuotesView {
        void onDataLoaded(TransferSummary transferSummary);
    }

    void dispose();
    void loadTransferData(List<String> accountList, QuoteLoaderCallbacks callbacks);
}
