package calnovik;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pelmevo.PelmeVoInteractor;

import android.content.res.Resources;

import com.dralevan.MobileBanking.managers.AccountsManager;

import pelmevo.ui.convert.PelmeVoPresenter;

import javax.inject.Provider;

/**
 * Supplies the conversion presenter from the accounts manager, resources and interactor, using the
 * module method named providePelmeVoStore.
 */
public final class GatewayFactory implements Factory<PelmeVoPresenter> {
  private final PelmeVoComponent.InteractorModule module;

  private final Provider<AccountsManager> managerProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<PelmeVoInteractor> repositoryProvider;

  public GatewayFactory(PelmeVoComponent.InteractorModule module,
      Provider<AccountsManager> managerProvider, Provider<Resources> resourcesProvider,
      Provider<PelmeVoInteractor> repositoryProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.resourcesProvider = resourcesProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static GatewayFactory create(PelmeVoComponent.InteractorModule module,
      Provider<AccountsManager> managerProvider, Provider<Resources> resourcesProvider,
      Provider<PelmeVoInteractor> repositoryProvider) {
    return new GatewayFactory(module, managerProvider, resourcesProvider, repositoryProvider);
  }

  public static PelmeVoPresenter provideGateway(PelmeVoComponent.InteractorModule instance,
      AccountsManager manager, Resources resources, PelmeVoInteractor repository) {
    // Arguments must stay in manager, resources, interactor order to match
    // providePelmeVoStore; the result goes through Preconditions.f and so must not be
    // null.
    return Preconditions.checkNotNullFromProvides(instance.providePelmeVoStore(manager, resources, repository));
  }

  @Override
  public PelmeVoPresenter get() {
    // All three providers are queried on each call, in the same order as the module parameters.
    return provideGateway(module, managerProvider.get(), resourcesProvider.get(), repositoryProvider.get());
  }
}
