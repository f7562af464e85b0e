/*
 * Dagger factory that returns a new ZelleSmsIneligibleViewModel on every get() call. The factory
 * itself is a lazily created singleton held in a nested holder class.
 */
package app.zelle.sms;

import dagger.internal.Factory;

public final class ProviderFactory implements Factory<ZelleSmsIneligibleViewModel> {
  public static ProviderFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static ZelleSmsIneligibleViewModel create() {
    return new ZelleSmsIneligibleViewModel();
  }

  @Override
  public ZelleSmsIneligibleViewModel get() {
    return create();
  }

  private static final class SingletonHolder {
    private static final ProviderFactory INSTANCE = new ProviderFactory();
  }
}
