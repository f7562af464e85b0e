/*
 * Wraps SystemServiceModule.providePackageManager in a Factory built from the module and a Context
 * provider. Each get() draws a Context and passes it to the static proxy. The proxy returns
 * context.getPackageManager() through the module, rejecting null with NullPointerException.
 */
package app.collector.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a PackageManager through SystemServiceModule.providePackageManager, asking the module on every get().
 */
public final class PackageManagerFactory implements Factory<android.content.pm.PackageManager> {
  private final SystemServiceModule module;

  private final Provider<Context> contextProvider;

  public PackageManagerFactory(SystemServiceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public android.content.pm.PackageManager get() {
    // The Context is fetched anew on every call and nothing is cached, so the module is consulted
    // once per get().
    return proxyProvidePackageManager(module, contextProvider.get());
  }

  public static PackageManagerFactory create(SystemServiceModule module, Provider<Context> contextProvider) {
    return new PackageManagerFactory(module, contextProvider);
  }

  public static android.content.pm.PackageManager proxyProvidePackageManager(SystemServiceModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providePackageManager(context));
  }
}
