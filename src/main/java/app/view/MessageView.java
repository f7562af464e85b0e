/*
 * Extends CoroutineScreen with calls that show title, subtitle, error and warning text.
 */
package app.view;

import ui.errors.CoroutineScreen;

public interface MessageView extends CoroutineScreen {
  void showTitle(String title);

  void showSubtitle(String subtitle);

  void showError(String error);

  void showWarning(String warning);
}
