/*
 * Yields a LazyComponentHolder by passing the AppComponent from its provider to RepositoryModule.
 * The AppComponent itself is fetched eagerly: dataSourceProvider.get() runs before the module is
 * called, on every get().
 */
package app.di8;

import app.di.screen.LazyComponentHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LazyComponentHolderFactory implements Factory<LazyComponentHolder> {
  private final RepositoryModule module;

  private final Provider<AppComponent> dataSourceProvider;

  public LazyComponentHolderFactory(
      RepositoryModule module, Provider<AppComponent> dataSourceProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
  }

  public static LazyComponentHolderFactory create(
      RepositoryModule module, Provider<AppComponent> dataSourceProvider) {
    return new LazyComponentHolderFactory(module, dataSourceProvider);
  }

  public static LazyComponentHolder provideLazyComponentHolder(
      RepositoryModule instance, AppComponent appComponent) {
    // Null from the module fails with NullPointerException rather than reaching the injection
    // site.
    return Preconditions.checkNotNullFromProvides(instance.provideLazyComponentHolder(appComponent));
  }

  @Override
  public LazyComponentHolder get() {
    return provideLazyComponentHolder(module, dataSourceProvider.get());
  }
}
