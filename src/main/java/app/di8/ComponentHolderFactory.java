/*
 * Produces a ComponentHolder by giving the AppComponent from its provider to
 * RepositoryModule.provideComponentHolder. It follows the same provider-in, module-call,
 * null-check-out path as the other AppComponent-based factories in this package.
 */
package app.di8;

import app.notices.di.ComponentHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ComponentHolderFactory implements Factory<ComponentHolder> {
  private final RepositoryModule module;

  private final Provider<AppComponent> dataSourceProvider;

  public ComponentHolderFactory(RepositoryModule module,
      Provider<AppComponent> dataSourceProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
  }

  public static ComponentHolderFactory create(RepositoryModule module,
      Provider<AppComponent> dataSourceProvider) {
    return new ComponentHolderFactory(module, dataSourceProvider);
  }

  public static ComponentHolder provideComponentHolder(RepositoryModule instance,
      AppComponent appComponent) {
    return Preconditions.checkNotNullFromProvides(instance.provideComponentHolder(appComponent));
  }

  @Override
  public ComponentHolder get() {
    // The AppComponent is resolved at call time, not at construction, so creating this factory
    // does not touch the AppComponent.
    return provideComponentHolder(module, dataSourceProvider.get());
  }
}
