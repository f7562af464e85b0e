package app.zelle.presenter;

/**
 * Account state that the Zelle screens touch: refresh the accounts after a payment, and on leaving
 * Zelle reset the bill defaults and clear the accounts.
 */
public interface AccountUtils {

    void refreshAccounts();

    void reset();

    void clear();
}
