/*
 * Static helper that runs AppModule.bindManagers to expose the given AccountsManager as an
 * AccountsRepository, with a null check on the result.
 */
package app.di8;

import com.dralevan.MobileBanking.managers.AccountsManager;
import app.accounts.AccountsRepository;
import dagger.internal.Preconditions;

public final class ManagersBindingFactory {
  public static AccountsRepository provide(AppModule module, AccountsManager manager) {
    return Preconditions.checkNotNullFromProvides(module.bindManagers(manager));
  }
}
