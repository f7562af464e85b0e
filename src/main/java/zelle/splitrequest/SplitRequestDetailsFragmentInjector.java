package zelle.splitrequest;


/**
 * Sets the @Inject fields of SplitRequestDetailsFragment (the member injector its component calls).
 */
public final class SplitRequestDetailsFragmentInjector {
  private SplitRequestDetailsFragmentInjector() {
  }

  public static void injectPresenter(SplitRequestDetailsFragment instance, SplitRequestPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
