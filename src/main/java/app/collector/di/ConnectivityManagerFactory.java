/*
 * Wraps SystemServiceModule.provideConnectivityManager in a Factory. It is built from the module
 * and a Context provider. Each get() goes through the static proxy, which asks the module for the
 * CONNECTIVITY_SERVICE system service and checks that the result is not null.
 */
package app.collector.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a ConnectivityManager through SystemServiceModule.provideConnectivityManager, asking the module on every get().
 */
public final class ConnectivityManagerFactory implements Factory<android.net.ConnectivityManager> {
  private final SystemServiceModule module;

  private final Provider<Context> contextProvider;

  public ConnectivityManagerFactory(SystemServiceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public android.net.ConnectivityManager get() {
    // Nothing is cached: each get() asks contextProvider again and asks the module again, so the
    // result depends on the Context supplied at that moment.
    return proxyProvideConnectivityManager(module, contextProvider.get());
  }

  public static ConnectivityManagerFactory create(SystemServiceModule module, Provider<Context> contextProvider) {
    return new ConnectivityManagerFactory(module, contextProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException when the module's getSystemService lookup
   * yields null, instead of returning null.
   */
  public static android.net.ConnectivityManager proxyProvideConnectivityManager(SystemServiceModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideConnectivityManager(context));
  }
}
