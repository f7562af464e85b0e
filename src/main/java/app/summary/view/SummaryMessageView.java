package app.summary.view;

import presentation.BasePresenter;

/**
 * Contract for the token interrupt screen; it extends BasePresenter.
 */
public interface SummaryMessageView extends BasePresenter {
  void showMessage(final String buttonText, final String message, final String summary);
}
