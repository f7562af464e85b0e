/*
 * Provides an object built from a wrapped provider, with the kind of object chosen by a fixed
 * index. Because providerIndex is fixed at 3, get always takes the default branch and wraps the
 * provider's Context in a ContextObject.
 */
package app.di12;

import dagger.internal.Preconditions;
import app.oblanex.service.Provider2;

import android.content.Context;

import app.packageinfo.ContextObject;

public final class ContextProviderFactory implements Provider2<Object> {
  // Selects which object get() builds.
  private final int providerIndex = 3;

  private final Provider2 contextProvider;

  /**
   * The data argument is never stored, and of passes null for it.
   */
  public ContextProviderFactory(Provider2<Context> contextProvider, short[] data) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    switch (providerIndex) {
      case 0: {
        ModuleMarker marker = (ModuleMarker) contextProvider.get();
        Preconditions.checkNotNull(marker);
        return marker;
      }
      case 1:
        return new ContextHolder(((NullContextProvider) contextProvider).get());
      case 2:
        return new ActivityFactory(((NullContextProvider) contextProvider).get());
      default:
        // Each get call asks the provider for a Context again and wraps it in a new ContextObject.
        return new ContextObject(((Context) contextProvider.get()));
    }
  }

  public static ContextProviderFactory of(Provider2<Context> contextProvider) {
    return new ContextProviderFactory(contextProvider, null);
  }
}
