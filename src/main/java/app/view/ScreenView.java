/*
 * Extends BasePresenter with a pair of calls that show and hide loading.
 */
package app.view;

import app.base.BasePresenter;

public interface ScreenView extends BasePresenter {
  void showLoading();

  void hideLoading();
}
