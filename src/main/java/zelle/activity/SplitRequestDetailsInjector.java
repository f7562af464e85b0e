package zelle.activity;


/**
 * Sets the @Inject fields of SplitRequestDetailsFragment (the member injector its component calls).
 */
public final class SplitRequestDetailsInjector {
  private SplitRequestDetailsInjector() {
  }

  public static void injectPresenter(SplitRequestDetailsFragment instance, SplitRequestPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
