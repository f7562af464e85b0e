/*
 * Presenter contract for detail and progress display; its nested factory builds presenters per
 * DetailModel.
 */
package savings.detail;

import app.base.BasePresenter;

public interface DetailView extends BasePresenter {
  void showDetail();
  void showProgress();
  void hideProgress();

  interface DetailViewFactory {
    DistributeBucketsPresenterImpl create(
      DetailModel detailModel
    );
  }
}
