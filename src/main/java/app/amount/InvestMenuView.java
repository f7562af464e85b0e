/*
 * Portfolio view driven by the invest menu: leave, strategy, item selection and busy state.
 */
package app.amount;

import app.home.PortfolioView;

public interface InvestMenuView extends PortfolioView {
    void onLeaveClicked();

    void setBusy(boolean busy);

    void onStrategyClicked();

    void onItemSelected(int id);
}
