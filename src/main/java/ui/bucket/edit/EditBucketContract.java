package ui.bucket.edit;

import account5.BucketCategory;

import app.loading.BasePresenter;

public interface EditBucketContract extends BasePresenter {

    /**
     * PresenterFactoryImpl implements this, and the String is passed unchanged as the presenter's
     * second constructor argument.
     */
    interface PresenterFactory {
        EditBucketPresenter createPresenter(EditBucketView view, String str);
    }

    public void close();

    public void dismiss();

    public void showMessage(String result);

    public void showEmpty();

    public void showRetry();

    public void showDetails(BucketCategory category);

    public void showContent();

    public void hideLoading();

    public void showOffline();


}
