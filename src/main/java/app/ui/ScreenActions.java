/*
 * Callbacks a screen offers: dismiss, and show an error or message text.
 */
package app.ui;

public interface ScreenActions {
  void dismiss();

  void showError(String value);

  void showMessage(String value);
}
