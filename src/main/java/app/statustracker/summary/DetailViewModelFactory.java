package app.statustracker.summary;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Provider-backed factory for the status tracker detail view model; every get() builds a new one.
 */
public final class DetailViewModelFactory implements Factory<DetailViewModel> {
  private final Provider<Resources> resourcesProvider;

  public DetailViewModelFactory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  public static DetailViewModelFactory create(Provider<Resources> resourcesProvider) {
    return new DetailViewModelFactory(resourcesProvider);
  }

  @Override
  public DetailViewModel get() {
    return new DetailViewModel(resourcesProvider.get());
  }
}
