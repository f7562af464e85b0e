/*
 * Assigns a given analytics tracker and ViewModel factory directly to a TransferBucketsFragment's
 * fields, replacing earlier values without any checks.
 */
package app.amount2;

import androidx.lifecycle.ViewModelProvider;
import app.tracking2.AnalyticsTracker;

public final class AmountBindings {

    public static void setInputBinding(TransferBucketsFragment fragment, AnalyticsTracker tracker){
        fragment.mSiteCatalyst = tracker;
    }

    public static void setStateHandler(TransferBucketsFragment fragment, ViewModelProvider.Factory statePresenter){
        fragment.viewModelFactory = statePresenter;
    }
}
