/*
 * Supplies a new view model on every get call through a Dagger Factory. Its single instance is
 * created lazily by a holder class on the first getInstance call.
 */
package viewmodel2;

import dagger.internal.Factory;

public final class ViewModelFactoryProvider implements Factory<ZelleSmsRejectedViewModel> {
  @Override
  public ZelleSmsRejectedViewModel get() {
    return createViewModel();
  }

  public static ViewModelFactoryProvider getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static ZelleSmsRejectedViewModel createViewModel() {
    return new ZelleSmsRejectedViewModel();
  }

  private static final class SingletonHolder {
    private static final ViewModelFactoryProvider INSTANCE = new ViewModelFactoryProvider();
  }
}
