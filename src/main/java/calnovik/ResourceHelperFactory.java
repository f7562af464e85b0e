package calnovik;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pelmevo.PelmeVoInteractor;

import android.content.res.Resources;

import hysa.confirmation.ConfirmationPresenter;

import javax.inject.Provider;

/**
 * Supplies the confirmation presenter from resources and the interactor, using the module method
 * named providePelmeVoPresenter.
 */
public final class ResourceHelperFactory implements Factory<ConfirmationPresenter> {
  private final PelmeVoComponent.InteractorModule module;

  private final Provider<Resources> resourcesProvider;

  private final Provider<PelmeVoInteractor> repositoryProvider;

  public ResourceHelperFactory(PelmeVoComponent.InteractorModule module,
      Provider<Resources> resourcesProvider,
      Provider<PelmeVoInteractor> repositoryProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static ResourceHelperFactory create(PelmeVoComponent.InteractorModule module,
      Provider<Resources> resourcesProvider, Provider<PelmeVoInteractor> repositoryProvider) {
    return new ResourceHelperFactory(module, resourcesProvider, repositoryProvider);
  }

  public static ConfirmationPresenter provideHelper(PelmeVoComponent.InteractorModule instance,
      Resources resources, PelmeVoInteractor repository) {
    // Note the type mismatch in names: the module method is called
    // providePelmeVoPresenter but its result is returned as a ConfirmationPresenter.
    return Preconditions.checkNotNullFromProvides(instance.providePelmeVoPresenter(resources, repository));
  }

  @Override
  public ConfirmationPresenter get() {
    // Resources are fetched before the interactor on every call; neither is held by this factory.
    return provideHelper(module, resourcesProvider.get(), repositoryProvider.get());
  }
}
