/*
 * Declares the edit-bucket screen's events and a nested PresenterFactory that builds an
 * EditBucketPresenter from a view and a string.
 */
package ui.bucket.edit;

import account5.BucketCategory;

public interface EditBucketContract {

    interface PresenterFactory {
        /**
         * PresenterFactoryImpl passes both arguments unchanged to PresenterFactoryDependencies,
         * which supplies the remaining constructor arguments.
         */
        EditBucketPresenter createPresenter(EditBucketView view, String str);
    }

    // The screen's events, as EditBucketFragment sends them and EditBucketPresenter handles them.
    public void init();

    public void onDestroy();

    public void onBucketTypeClicked();

    public void onBackPressed();

    public void onGoalsClicked();

    public void onUpdateClicked();

    public void onDiscardClicked();

    public void onDeleteClicked();

    public void onNicknameChanged(String nickname);

    public void onCategoryChanged(BucketCategory category);


}
