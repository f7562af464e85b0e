package app.home;

import androidx.appcompat.widget.Toolbar;

import app.invest.quotes.AccountView;

/**
 * Home screen contract adding the drawer, tabs, toolbar and navigation to investment sections.
 */
public interface InvestHomeView extends PortfolioView {
    int getCurrentTab();

    Toolbar getToolbar();

    boolean isDrawerOpen();

    void leaveInvest();

    void openHistory();

    void openOrders();

    void openSettings();

    void openTransfers();

    void openWatchlists();

    void refreshOrders();

    /** Puts the toolbar back to the selected tab's title (after modify mode or search). */
    void resetToolbar();

    void setCurrentTab(int tab);

    void setDrawerEnabled(boolean enabled);

    /**
     * Toggles the account and trade menu entries and registers the view for account menu updates.
     */
    void setMenuOptions(boolean showAccount, boolean showTrade, AccountView accountView);

    void showAccountName(String name);
}
