package app.ui;

/**
 * Assigns the actions field of the screen fragment directly.
 */
public final class ScreenInjector {
  public static void injectActions(ScreenFragment fragment, ScreenActions actions) {
    fragment.actions = actions;
  }
}
