package app.drawer.callbacks;

/**
 * Populates the injected presenter of {@link HysaComparisonFragment}.
 */
public final class DrawerActionsInjector {
  /**
   * Assigns the field directly, so it must run before the fragment first reads its presenter.
   */
  public static void injectPresenter(HysaComparisonFragment fragment,
      HysaComparisonPresenter presenter) {
    fragment.presenter = presenter;
  }
}
