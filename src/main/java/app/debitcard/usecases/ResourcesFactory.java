/*
 * Dagger factory that builds TransactionListMapperImpl from Android Resources; get() fetches the
 * Resources from the provider and passes them to newInstance, which calls the constructor, giving
 * a new mapper per call.
 */
package app.debitcard.usecases;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourcesFactory implements Factory<TransactionListMapperImpl> {
  /**
   * Queried on every get().
   */
  private final Provider<Resources> resourcesProvider;

  public ResourcesFactory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public TransactionListMapperImpl get() {
    return newInstance(resourcesProvider.get());
  }

  public static ResourcesFactory create(Provider<Resources> resourcesProvider) {
    return new ResourcesFactory(resourcesProvider);
  }

  public static TransactionListMapperImpl newInstance(Resources resources) {
    return new TransactionListMapperImpl(resources);
  }
}
