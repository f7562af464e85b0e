/*
 * Static setters that write dependencies directly into EditBucketFragment fields, which must be
 * visible to this package. The assignment, not the method name, picks the field: injectRouter sets
 * siteCatalyst, injectInteractor sets showEditBucketNicknameUseCase, injectAnalytics sets
 * navigator and injectPresenterFactory sets presenterFactory.
 */
package ui.bucket.edit;

import app.bucket.transfer.BucketNicknameLauncher;

import app.navigation.SavingsNavigator;

import app.tracking2.AnalyticsTracker;

public final class PresenterFieldSetters {

    public static void injectRouter(EditBucketFragment editBucketFragment, AnalyticsTracker siteCatalyst) {
        editBucketFragment.siteCatalyst = siteCatalyst;
    }

   public static void injectInteractor(EditBucketFragment editBucketFragment, BucketNicknameLauncher bucketNicknameLauncher) {
        editBucketFragment.showEditBucketNicknameUseCase = bucketNicknameLauncher;
    }

    public static void injectAnalytics(EditBucketFragment editBucketFragment, SavingsNavigator navigator) {
        editBucketFragment.navigator = navigator;
    }

    public static void injectPresenterFactory(EditBucketFragment editBucketFragment, EditBucketContract.PresenterFactory factory) {
        editBucketFragment.presenterFactory = factory;
    }
}
