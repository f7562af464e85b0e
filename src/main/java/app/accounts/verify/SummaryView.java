package app.accounts.verify;

import app.mvp.BasePresenter;

/**
 * Contract the verify screen calls into; it extends BasePresenter.
 */
public interface SummaryView extends BasePresenter {
  void onBack();

  void refresh();

  /**
   * Takes the entered account number first, then the routing number.
   */
  void submitAccountDetails(final String accountNumber, final String routingNumber);

  String getSubtitle();

  String getTitle();
}
