/*
 * Operations the web view screen asks of its presenter: token loading, link routing, teardown and
 * the hand-off to login.
 */
package app.dao;

public interface BankDataStore {
    void loadAccounts();
    void dispose();
    boolean handleUrl(String url);
    void openDao(boolean openPrimaryAccounts);
    void onAccountsLoaded();
    void onDashboardReached();
}
