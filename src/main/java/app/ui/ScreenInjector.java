/*
 * Writes the given ScreenActions directly into ScreenFragment's actions field.
 */
package app.ui;

import app.fragment.ScreenFragment;

public final class ScreenInjector {
  public static void injectActions(ScreenFragment fragment, ScreenActions actions) {
    fragment.actions = actions;
  }
}
