/*
 * Receives quote results or failures: loaded quote lists, or an error made of two strings and a
 * response code, besides the ApiCallback methods.
 */
package app.invest.quotes;

import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.ResponseCode;

import java.util.List;

import callback.ApiCallback;

public interface QuotesView extends ApiCallback {
    void onQuotesLoaded(List<Quote> quotes);

    void showError(String symbol, String error, ResponseCode error2);
}
