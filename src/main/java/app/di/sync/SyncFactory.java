/*
 * Builds a MediaRepositoryImpl from a dispatcher provider, an AppController, an ItemSource and a
 * SyncSource. get() resolves the four providers in that order and passes them by position to
 * provideSync, which constructs a new repository on every call.
 */
package app.di.sync;

import com.dralevan.MobileBanking.AppController;
import dagger.internal.Factory;
import dispatchers.DispatcherProvider;
import javax.inject.Provider;

public final class SyncFactory implements Factory<MediaRepositoryImpl> {
  private final Provider<DispatcherProvider> repository;

  private final Provider<AppController> settings;

  private final Provider<ItemSource> itemSource;

  private final Provider<SyncSource> syncSource;

  public SyncFactory(
      Provider<DispatcherProvider> repository,
      Provider<AppController> settings,
      Provider<ItemSource> itemSource,
      Provider<SyncSource> syncSource
  ) {
    this.repository = repository;
    this.settings = settings;
    this.itemSource = itemSource;
    this.syncSource = syncSource;
  }

  @Override
  public MediaRepositoryImpl get() {
    // ItemSource and SyncSource declare an identical fetchItem signature, so keep their argument
    // slots distinct when editing; only their declared types keep them from being mixed up.
    return provideSync(repository.get(), settings.get(), itemSource.get(), syncSource.get());
  }

  public static SyncFactory create(
      Provider<DispatcherProvider> repository,
      Provider<AppController> settings,
      Provider<ItemSource> itemSource,
      Provider<SyncSource> syncSource
  ) {
    return new SyncFactory(repository, settings, itemSource, syncSource);
  }

  public static MediaRepositoryImpl provideSync(
      DispatcherProvider repository,
      AppController settings,
      ItemSource itemSource,
      SyncSource syncSource
  ) {
    return new MediaRepositoryImpl(repository, settings, itemSource, syncSource);
  }
}
