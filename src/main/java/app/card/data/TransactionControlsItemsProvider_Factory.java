/*
 * Dagger factory for the card-controls row builder. create wraps a provider of Resources, and get
 * resolves that provider and passes the result to newInstance, the one place the constructor is
 * called.
 */
package app.card.data;

import android.content.res.Resources;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds TransactionControlsItemsProvider; each get() makes a new one from freshly resolved providers.
 */
public final class TransactionControlsItemsProvider_Factory implements Factory<TransactionControlsItemsProvider> {
  private final Provider<Resources> resourcesProvider;

  public TransactionControlsItemsProvider_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public TransactionControlsItemsProvider get() {
    return newInstance(resourcesProvider.get());
  }

  public static TransactionControlsItemsProvider_Factory create(Provider<Resources> resourcesProvider) {
    return new TransactionControlsItemsProvider_Factory(resourcesProvider);
  }

  /**
   * Can also be called directly when Resources is already at hand, without going through a
   * provider.
   */
  public static TransactionControlsItemsProvider newInstance(Resources resources) {
    return new TransactionControlsItemsProvider(resources);
  }
}
