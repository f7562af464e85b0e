/*
 * Wraps SystemServiceModule.provideTelephonyManager in a Factory built from the module and a
 * Context provider. Each get() goes through the static proxy, which asks the module for the
 * TELEPHONY_SERVICE system service and rejects a null result.
 */
package app.collector.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a TelephonyManager through SystemServiceModule.provideTelephonyManager, asking the module on every get().
 */
public final class TelephonyManagerFactory implements Factory<android.telephony.TelephonyManager> {
  private final SystemServiceModule module;

  private final Provider<Context> contextProvider;

  public TelephonyManagerFactory(SystemServiceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public android.telephony.TelephonyManager get() {
    // Each call asks contextProvider and the module again; nothing is cached between calls.
    return proxyProvideTelephonyManager(module, contextProvider.get());
  }

  public static TelephonyManagerFactory create(SystemServiceModule module, Provider<Context> contextProvider) {
    return new TelephonyManagerFactory(module, contextProvider);
  }

  public static android.telephony.TelephonyManager proxyProvideTelephonyManager(SystemServiceModule instance, Context context) {
    // checkNotNullFromProvides turns a null from the module's getSystemService lookup into a
    // NullPointerException here, rather than a null later in a caller.
    return Preconditions.checkNotNullFromProvides(instance.provideTelephonyManager(context));
  }
}
