/*
 * Static setters that write injected dependencies straight into EditBucketGoalFragment's fields,
 * so those fields must be visible to this package. Each method sets exactly one field, and the
 * assignment, not the method name, decides which: injectAnalytics sets stkNavigator,
 * injectInteractor sets getGoalsCalendarParamsUseCase and injectRouter sets siteCatalyst.
 */
package ui.bucket.edit;

import androidx.lifecycle.ViewModelProvider;

import app.bucket.transfer.CalendarParamsProvider;

import app.navigation.SavingsNavigator;

import app.tracking2.AnalyticsTracker;

public final class DetailFieldSetters {

    public static void injectViewModelFactory(EditBucketGoalFragment editBucketGoalFragment, ViewModelProvider.Factory viewModelFactory) {
        editBucketGoalFragment.viewModelFactory = viewModelFactory;
    }

    public static void injectAnalytics(EditBucketGoalFragment instance, SavingsNavigator stkNavigator) {
        instance.stkNavigator = stkNavigator;
    }

    public static void injectInteractor(EditBucketGoalFragment instance, CalendarParamsProvider calendarParamsProvider) {
        instance.getGoalsCalendarParamsUseCase = calendarParamsProvider;
    }

    public static void injectRouter(EditBucketGoalFragment instance, AnalyticsTracker siteCatalyst) {
        instance.siteCatalyst = siteCatalyst;
    }

}
