/*
 * Wraps SystemServiceModule.provideWifiManager in a Factory built from the module and a Context
 * provider. Each get() draws a Context. The module then looks up WIFI_SERVICE on that Context's
 * application context, and the static proxy rejects a null result.
 */
package app.collector.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a WifiManager through SystemServiceModule.provideWifiManager, asking the module on every get().
 */
public final class WifiManagerFactory implements Factory<android.net.wifi.WifiManager> {
  private final SystemServiceModule module;

  private final Provider<Context> contextProvider;

  public WifiManagerFactory(SystemServiceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public android.net.wifi.WifiManager get() {
    // Nothing is cached: every call draws a Context and asks the module again.
    return proxyProvideWifiManager(module, contextProvider.get());
  }

  public static WifiManagerFactory create(SystemServiceModule module, Provider<Context> contextProvider) {
    return new WifiManagerFactory(module, contextProvider);
  }

  public static android.net.wifi.WifiManager proxyProvideWifiManager(SystemServiceModule instance, Context context) {
    // A null from the module becomes a NullPointerException thrown by checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideWifiManager(context));
  }
}
