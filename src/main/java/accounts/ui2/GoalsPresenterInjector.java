/*
 * Stores a SessionState into an AccountsPresenter's cache field after construction.
 */
package accounts.ui2;

import app.mapping.SessionState;

public final class GoalsPresenterInjector {

    public static void setNavigator(AccountsPresenter instance, SessionState cache) {
        instance.cache = cache;
    }

}
