package app.hold;

/**
 * Members injector of ZelleActivityPendingFragment: assigns its @Inject presenter.
 */
public final class ZelleActivityPendingFragmentInjector {
  private ZelleActivityPendingFragmentInjector() {
  }

  public static void injectPresenter(ZelleActivityPendingFragment instance,
      PendingPresenterContract presenter) {
    instance.presenter = presenter;
  }
}
