/*
 * View contract for the bucket screen, extending CoroutineScreen; its callbacks take a loading
 * flag, a list of BucketSetting or BucketItem values, or no arguments.
 */
package app.jalbero;

import java.util.List;

import account5.BucketSetting;

import app.bucket.BucketItem;

import ui.errors.CoroutineScreen;

public interface JalbeRoView extends CoroutineScreen {

    void setLoading(boolean loading);

    void clearBuckets();

    void showEmpty();

    void showAccounts(List<BucketSetting> accounts);

    void refreshBuckets();

    void goToAddBucket();

    void setBuckets(List<? extends BucketItem> items);

    void showNoBuckets();
}
