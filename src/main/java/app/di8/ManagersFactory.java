/*
 * Dagger Factory for AccountsManager: each get() calls AppModule.provideManagers, which reads
 * AccountsManager.getInstance(), so any reuse comes from that static accessor rather than from
 * this factory.
 */
package app.di8;

import com.dralevan.MobileBanking.managers.AccountsManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagersFactory implements Factory<AccountsManager> {
  private final AppModule module;

  public ManagersFactory(AppModule module) {
    this.module = module;
  }

  public static ManagersFactory create(AppModule module) {
    return new ManagersFactory(module);
  }

  public static AccountsManager provideInstance(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideManagers());
  }

  @Override
  public AccountsManager get() {
    return provideInstance(module);
  }
}
