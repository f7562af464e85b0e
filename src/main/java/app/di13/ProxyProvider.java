/*
 * Supplies the AccountTaskPresenter returned by AppProviders.INSTANCE.provideTimestampSource() as
 * a Dagger factory. Both get() and the static provide() fail on null, and getInstance() shares one
 * instance created by a holder class.
 */
package app.di13;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.accounts.tasks.presenter.AccountTaskPresenter;

public final class ProxyProvider implements Factory<AccountTaskPresenter> {
  @Override
  public AccountTaskPresenter get() {
    return provide();
  }

  public static ProxyProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static AccountTaskPresenter provide() {
    return Preconditions.checkNotNullFromProvides(AppProviders.INSTANCE.provideTimestampSource());
  }

  private static final class InstanceHolder {
    private static final ProxyProvider INSTANCE = new ProxyProvider();
  }
}
