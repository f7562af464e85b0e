package app.selection;

/**
 * Static setters for RtpRegisteredAccountFragment's injected fields (called by app.injection.AppComponentImpl).
 */
public final class RtpRegisteredAccountFragmentInjector {
  public static void injectPresenter(RtpRegisteredAccountFragment instance, RtpPresenter value) {
    instance.presenter = value;
  }
}
