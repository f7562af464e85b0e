/*
 * Portfolio view that also receives the loaded account history summary.
 */
package app.amount;

import app.home.PortfolioView;
import app.portfolio.model2.AccountSummary;

public interface HistoryView extends PortfolioView {

    void onHistoryLoaded(AccountSummary accountSummary);

}
