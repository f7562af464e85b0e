package app.di.banking;

import android.content.Context;

import com.dralevan.MobileBanking.managers.AccountsManager;

import app.dao.BankDataStore;
import app.network.bank.TokenRepository;
import dagger.internal.Preconditions;

/**
 * Supplies the web-account screen's presenter from BankingModule, for components outside this package.
 */
public final class BankDataStoreFactory {
  public static BankDataStore provideBankDataStore(BankingModule module, Context context,
      TokenRepository repository, AccountsManager accountsManager) {
    return Preconditions.checkNotNullFromProvides(module.provideBankDataStore(context, repository, accountsManager));
  }
}
