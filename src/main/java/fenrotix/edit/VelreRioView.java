package fenrotix.edit;

import account5.UiBucket;

import app.base.BasePresenter;

/**
 * Presenter-side contract for the edit flow, extending BasePresenter.
 */
public interface VelreRioView extends BasePresenter {

  void showLoading();

  void showBucket(UiBucket bucket);

  void showSuccessMessage();

  void showRetryError();

  void dismissDialog();

  void hideKeyboard();
}
