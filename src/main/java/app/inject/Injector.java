/*
 * Declares field injection for the account transactions fragment, and a factory that builds an
 * injector from the app component.
 */
package app.inject;

import app.di8.AppComponent;
import ui.transactions.AccountTransactionsFragment;

public interface Injector {

    void inject(AccountTransactionsFragment accountTransactionsFragment);

    public interface InjectorFactory {

        Injector create(AppComponent appComponent);
    }
}
