package zelle.confirmation;


/**
 * Sets the @Inject fields of ZelleConfirmationFragment (the member injector its component calls).
 */
public final class ZelleConfirmationFragmentInjector {
  private ZelleConfirmationFragmentInjector() {
  }

  public static void injectPresenter(ZelleConfirmationFragment instance, ConfirmationPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
