/*
 * Callbacks a portfolio screen gives its presenters: loading and content states, error display,
 * quote delivery, and navigation, where selectAccount calls onTradeNavigate for wealth accounts,
 * onManagedNavigate for robo accounts and onSelfDirectedNavigate otherwise.
 */
package app.home;

import app.bank.data.ServiceError;

import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;

import java.util.List;

import callback.ApiCallback;

public interface PortfolioView extends ApiCallback {
    void setProgressLabel(int label);

    void showEmptyState();

    void onTradeNavigate(String accountNumber);

    void onManagedNavigate(String accountNumber);

    void showLoading();

    /**
     * dispatchOrderResult calls this instead of showErrorMessage when ErrorMapper.requiresFullAuth
     * is true for the response code.
     */
    void showRetryDialog(String title, String message);

    void showErrorMessage(String title, String message);

    /** Shows a service error: its title and message, as showErrorMessage does. */
    default void showError(ServiceError error) {
        showErrorMessage(error.getTitle(), error.getMessage());
    }

    void hideLoading();

    void showContent();

    void onSelfDirectedNavigate(String accountNumber);

    void onQuotesLoaded(List<Quote> quotes);

    void refreshData();

    void setLoadingState(boolean loading, int progress);
}
