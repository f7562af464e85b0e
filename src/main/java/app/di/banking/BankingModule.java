/*
 * A Dagger module that keeps one BankDatabase and passes it as the first argument to every
 * BankDataStoreImpl it builds.
 */
package app.di.banking;

import android.content.Context;

import com.dralevan.MobileBanking.managers.AccountsManager;

import app.dao.BankDataStore;
import app.dao.BankDataStoreImpl;
import app.dao.BankDatabase;
import app.network.bank.TokenRepository;
import dagger.Module;
import dagger.Provides;

/**
 * Supplies the web-account screen's presenter, bound to the view the module is built with.
 */
@Module
public class BankingModule {

    private final BankDatabase view;

    public BankingModule(BankDatabase view) {
        this.view = view;
    }

    @Provides
    BankDataStore provideBankDataStore(Context context, TokenRepository repository, AccountsManager accountsManager) {
        // Unscoped: every call makes a new store, bound to the view held since construction.
        return new BankDataStoreImpl(view, context, repository, accountsManager);
    }
}
