/*
 * Wraps SystemServiceModule.provideAccountManager in a Factory. Callers build it with create or
 * the constructor, passing the module and a Context provider. Each get() draws a Context and hands
 * both to the static proxy, which calls the module and checks the result.
 */
package app.collector.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies an AccountManager through SystemServiceModule.provideAccountManager, asking the module on every get().
 */
public final class AccountManagerFactory implements Factory<android.accounts.AccountManager> {
  private final SystemServiceModule module;

  private final Provider<Context> contextProvider;

  public AccountManagerFactory(SystemServiceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public android.accounts.AccountManager get() {
    return proxyProvideAccountManager(module, contextProvider.get());
  }

  public static AccountManagerFactory create(SystemServiceModule module, Provider<Context> contextProvider) {
    return new AccountManagerFactory(module, contextProvider);
  }

  /**
   * Lets a caller that already holds the module and a Context get the service without building a
   * factory. checkNotNullFromProvides throws NullPointerException if the module returns null, so a
   * null from getSystemService never reaches the caller.
   */
  public static android.accounts.AccountManager proxyProvideAccountManager(SystemServiceModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAccountManager(context));
  }
}
