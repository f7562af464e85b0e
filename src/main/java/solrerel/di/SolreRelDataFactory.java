/*
 * Dagger factory for the CompletableProvider: get resolves a CustomerService from its provider on
 * every call and passes it to the module's provideSlipsData, so each call yields a new
 * RepositoryCompletableProvider. The static provideSlipsData builds one without a factory
 * instance; checkNotNullFromProvides throws a NullPointerException if the module returns null.
 */
package solrerel.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import api2.CustomerService;

import app.reactive.CompletableProvider;

import javax.inject.Provider;

public final class SolreRelDataFactory implements Factory<CompletableProvider> {
  private final SolreRelComponent.SolreRelModule module;

  private final Provider<CustomerService> slipsSourceProvider;

  public SolreRelDataFactory(
      SolreRelComponent.SolreRelModule module,
      Provider<CustomerService> slipsSourceProvider) {
    this.module = module;
    this.slipsSourceProvider = slipsSourceProvider;
  }

  @Override
  public CompletableProvider get() {
    return provideSlipsData(module, slipsSourceProvider.get());
  }

  public static SolreRelDataFactory create(SolreRelComponent.SolreRelModule module,
      Provider<CustomerService> slipsSourceProvider) {
    return new SolreRelDataFactory(module, slipsSourceProvider);
  }

  public static CompletableProvider provideSlipsData(
      SolreRelComponent.SolreRelModule instance, CustomerService slipsSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideSlipsData(slipsSource));
  }
}
