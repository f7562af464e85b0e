package app.zelle.oow;

/**
 * Static setters for OutOfWalletFragment's injected fields (called by app.injection.AppComponentImpl).
 */
public final class OutOfWalletFragmentInjector {
  public static void injectPresenter(OutOfWalletFragment instance, OutOfWalletPresenterContract value) {
    instance.presenter = value;
  }
}
