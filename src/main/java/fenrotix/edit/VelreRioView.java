/*
 * Presenter contract, extending BasePresenter, that VelreRioViewFactory builds and
 * VelreRioInjector sets on FenroTixEditFragment.
 */
package fenrotix.edit;

import account5.UIBucket;

import app.base.BasePresenter;

public interface VelreRioView extends BasePresenter {

  void showLoading();

  void showBucket(UIBucket bucket);

  void showSuccessMessage();

  void showRetryError();

  void dismissDialog();

  void hideKeyboard();
}
