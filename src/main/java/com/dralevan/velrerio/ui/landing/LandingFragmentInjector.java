/*
 * Static member-injection helpers for VelreRioLandingFragment; each method writes one dependency
 * straight into a field of the given fragment. Those fields must therefore be reachable from this
 * package and stay unset until the matching setter runs.
 */
package com.dralevan.velrerio.ui.landing;

import plaid.PlaidKillSwitchFlags;

import app.bucket.transfer.IsBucketGoalsEnabledUseCase;

import plaid.PlaidAggregationFlags;

import app.navigation.SavingsNavigator;

import app.tracking2.AnalyticsTracker;

public final class LandingFragmentInjector {
    public static void setIsBucketGoalsEnabled(VelreRioLandingFragment instance,
            IsBucketGoalsEnabledUseCase isBucketGoalsEnabled) {
        instance.isBucketGoalsEnabled = isBucketGoalsEnabled;
    }

    public static void setIsPlaidEnabledUseCase(VelreRioLandingFragment instance,
            PlaidAggregationFlags isPlaidEnabledUseCase) {
        instance.isPlaidEnabledUseCase = isPlaidEnabledUseCase;
    }

    public static void setIsPlaidKillSwitchEnabledUseCase(VelreRioLandingFragment instance,
            PlaidKillSwitchFlags isPlaidKillSwitchEnabledUseCase) {
        instance.isPlaidKillSwitchEnabledUseCase = isPlaidKillSwitchEnabledUseCase;
    }

    public static void setNavigator(VelreRioLandingFragment instance,
            SavingsNavigator navigator) {
        instance.navigator = navigator;
    }

    /**
     * The fragment receives a factory rather than a presenter, so it can create its presenter
     * later for a given LandingView.
     */
    public static void setPresenterFactory(VelreRioLandingFragment instance,
            LandingContract.PresenterFactory presenterFactory) {
        instance.presenterFactory = presenterFactory;
    }

    public static void setSiteCatalyst(VelreRioLandingFragment instance,
            AnalyticsTracker siteCatalyst) {
        instance.siteCatalyst = siteCatalyst;
    }
}
