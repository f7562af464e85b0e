/*
 * Dagger-style factory for FlowRepositoryImpl. Each get() asks the provider for a dispatcher
 * provider and builds a new repository with it.
 */
package repository;

import dagger.internal.Factory;

import dispatchers.DispatcherProvider;

import javax.inject.Provider;

/** Makes a new FlowRepositoryImpl over the dispatcher provider on every get(). */
public final class FlowRepositoryImplFactory implements Factory<FlowRepositoryImpl> {
  private final Provider<DispatcherProvider> dispatcherProvider;

  public FlowRepositoryImplFactory(Provider<DispatcherProvider> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public FlowRepositoryImpl get() {
    // No instance is cached here. Whether the dispatcher provider is shared depends on the
    // Provider passed in.
    return newInstance(dispatcherProvider.get());
  }

  public static FlowRepositoryImplFactory create(Provider<DispatcherProvider> dispatcherProvider) {
    return new FlowRepositoryImplFactory(dispatcherProvider);
  }

  /**
   * Lets callers build the repository directly when they already hold a dispatcher provider.
   */
  public static FlowRepositoryImpl newInstance(DispatcherProvider dispatcherProvider) {
    return new FlowRepositoryImpl(dispatcherProvider);
  }
}
