package app.invest.history;

import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.ResponseCode;

import java.util.List;

import app.bank.data.ServiceError;
import app.invest.model.AccountHistory;

/**
 * What HistoryLoader reports to the invest history's presenter: the account's history, the quotes
 * of its symbols, a failed answer (title, message and status) or a service error.
 */
public interface HistoryPresenterContract {

    void showHistory(AccountHistory accountHistory);

    void onQuotesLoaded(List<Quote> quotes);

    void onAccountSelected(String title, String message, ResponseCode status);

    void showError(ServiceError error);
}
