package presenter;

import app.home.PortfolioView;

/**
 * The managed-portfolio overview screen as a portfolio view (the role its goal, history and chart
 * listener interfaces share); no loader calls anything on it beyond PortfolioView.
 */
public interface ManagedPortfolioView extends PortfolioView {
}
