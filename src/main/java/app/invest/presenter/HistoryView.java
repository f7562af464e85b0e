/*
 * View contract that adds showing account history to PortfolioView.
 */
package app.invest.presenter;

import app.home.PortfolioView;

import app.invest.model.AccountHistory;

public interface HistoryView extends PortfolioView {

    void showHistory(AccountHistory accountHistory);
}
