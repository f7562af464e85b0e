package requests;


/**
 * Sets the @Inject fields of RequestsFragment (the member injector its component calls).
 */
public final class RequestsFragmentInjector {
  private RequestsFragmentInjector() {
  }

  public static void injectPresenter(RequestsFragment instance, RequestsPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
