/*
 * Extends LoadingView with methods that show a notice, a dialog built from four strings, and an
 * error message.
 */
package app.summary.view;

import app.dialog2.LoadingView;

public interface SummaryDialogView extends LoadingView {
  void showNotice(final String buttonText, final String title, final String message, final boolean b);

  void showDialog(final String summary, final String message, final String buttonText, final String title);

  void showErrorMessage(final String buttonText);
}
