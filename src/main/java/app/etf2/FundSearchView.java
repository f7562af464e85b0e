/*
 * Callbacks for the fund search screen: filter options, search result quotes, a chosen fund's
 * details with its redirect flags, errors and progress bar visibility.
 */
package app.etf2;

import java.util.HashMap;

import app.bank.data.ServiceError;
import app.quotedetail.Quote2;
import etf.EtfResponse;

public interface FundSearchView {
    void showFilters(HashMap<String, Object> response);

    void showResults(Quote2 response);

    void showData(ServiceError error);

    void hideProgressBar();

    void showFundDetails(EtfResponse etfResponse, String tickerSymbol, boolean transactRedirect, String redirectType);

    void showGenericError();

    void showProgressBar();
}
