package zelle.history;


/**
 * Sets the @Inject fields of ZelleActivityHistoryFragment (the member injector its component calls).
 */
public final class ZelleActivityHistoryFragmentInjector {
  private ZelleActivityHistoryFragmentInjector() {
  }

  public static void injectPresenter(ZelleActivityHistoryFragment instance, ZelleActivityHistoryPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
