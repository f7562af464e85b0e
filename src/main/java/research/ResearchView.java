/*
 * Adds showing MarketMovers items and hiding progress to PortfolioView.
 */
package research;

import app.home.PortfolioView;
import market.MarketMovers;

public interface ResearchView extends PortfolioView {
    void showItems(MarketMovers movers);
    void hideProgress();
}
