/*
 * Supplies GetSavingsAccountFromIdUseCase instances from three providers: a
 * VelreRioComponent.SavingsAccount, an AccountsRepository and a DispatcherProvider. get reads each
 * provider afresh and passes the values to newInstance, so every call builds a new use case.
 * create just wraps the providers, and newInstance builds one directly from ready values.
 */
package app.planning;

import app.accounts.AccountsRepository;
import dagger.internal.Factory;
import dispatchers.DispatcherProvider;
import app.repository2.VelreRioComponent;

import javax.inject.Provider;

public final class PlannerFactory implements Factory<GetSavingsAccountFromIdUseCase> {
  private final Provider<VelreRioComponent.SavingsAccount> goalsRepositoryProvider;

  private final Provider<AccountsRepository> profileProvider;

  private final Provider<DispatcherProvider> preferencesProvider;

  public PlannerFactory(
      Provider<VelreRioComponent.SavingsAccount> goalsRepositoryProvider,
      Provider<AccountsRepository> profileProvider,
      Provider<DispatcherProvider> preferencesProvider) {
    this.goalsRepositoryProvider = goalsRepositoryProvider;
    this.profileProvider = profileProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public GetSavingsAccountFromIdUseCase get() {
    // Values go in constructor order: the SavingsAccount first, then the AccountsRepository, then
    // the DispatcherProvider; each Provider.get may return a new object or a shared one, as its
    // binding decides.
    return newInstance(
        goalsRepositoryProvider.get(), profileProvider.get(), preferencesProvider.get());
  }

  public static PlannerFactory create(
      Provider<VelreRioComponent.SavingsAccount> goalsRepositoryProvider,
      Provider<AccountsRepository> profileProvider,
      Provider<DispatcherProvider> preferencesProvider) {
    return new PlannerFactory(goalsRepositoryProvider, profileProvider, preferencesProvider);
  }

  public static GetSavingsAccountFromIdUseCase newInstance(
      VelreRioComponent.SavingsAccount stkRepository, AccountsRepository profile,
      DispatcherProvider preferences) {
    return new GetSavingsAccountFromIdUseCase(stkRepository, profile, preferences);
  }
}
