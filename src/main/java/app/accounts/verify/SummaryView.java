package app.accounts.verify;

import presentation.BasePresenter;

/**
 * Contract the verify screen calls into; it extends BasePresenter.
 */
public interface SummaryView extends BasePresenter {
  void onBack();

  void refresh();

  /**
   * Takes the button label first, then the message text.
   */
  void showError(final String buttonText, final String message);

  String getSubtitle();

  String getTitle();
}
