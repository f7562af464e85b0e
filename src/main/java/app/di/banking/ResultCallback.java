package app.di.banking;

import app.dao.BankResultCallback;
import dagger.Subcomponent;

/**
 * Child graph of the web-account screen, created from the app component with a BankingModule.
 */
@Subcomponent(modules = BankingModule.class)
public interface ResultCallback {

    void inject(BankResultCallback fragment);
}
