package app.zelle.details;

/**
 * Static setters for RequestDetailsFragment's injected fields (called by app.injection.AppComponentImpl).
 */
public final class RequestDetailsFragmentInjector {
  public static void injectPresenter(RequestDetailsFragment instance, DetailsPresenter value) {
    instance.presenter = value;
  }
}
