/*
 * Adds to BasePresenter one callback that shows a message from three strings.
 */
package app.summary.view;

import app.base.BasePresenter;

public interface SummaryMessageView extends BasePresenter {
  void showMessage(final String buttonText, final String message, final String summary);
}
