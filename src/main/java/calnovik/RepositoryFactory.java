/*
 * Supplies the PelmeVoInteractor for dependency injection. Each get() pulls the API service and
 * the accounts manager from their providers and hands them, in that order, to the module's
 * providePelmeVoInteractor through the static provideRepository. Nothing is cached here, so
 * whether callers share one interactor depends on the providers and the module.
 */
package calnovik;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pelmevo.PelmeVoApi;
import pelmevo.PelmeVoInteractor;

import com.dralevan.MobileBanking.managers.AccountsManager;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory<PelmeVoInteractor> {
  private final PelmeVoComponent.InteractorModule module;

  private final Provider<PelmeVoApi> serviceProvider;

  private final Provider<AccountsManager> managerProvider;

  public RepositoryFactory(PelmeVoComponent.InteractorModule module, Provider<PelmeVoApi> serviceProvider, Provider<AccountsManager> managerProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.managerProvider = managerProvider;
  }

  public static RepositoryFactory create(PelmeVoComponent.InteractorModule module,
      Provider<PelmeVoApi> serviceProvider, Provider<AccountsManager> managerProvider) {
    return new RepositoryFactory(module, serviceProvider, managerProvider);
  }

  public static PelmeVoInteractor provideRepository(PelmeVoComponent.InteractorModule instance,
      PelmeVoApi service, AccountsManager manager) {
    // The module's interactor is passed through Preconditions.f, so
    // providePelmeVoInteractor must not return null.
    return Preconditions.checkNotNullFromProvides(instance.providePelmeVoInteractor(service, manager));
  }

  @Override
  public PelmeVoInteractor get() {
    // Both providers are queried before the module method runs, so a failure in either stops the
    // interactor from being built.
    return provideRepository(module, serviceProvider.get(), managerProvider.get());
  }
}
