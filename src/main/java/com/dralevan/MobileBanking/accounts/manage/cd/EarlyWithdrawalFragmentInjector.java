/*
 * Static setters that write each injectable field of EarlyWithdrawalFragment directly, one field
 * per method, so every target field must be visible within this package.
 */
package com.dralevan.MobileBanking.accounts.manage.cd;

import android.content.res.Resources;

import com.dralevan.MobileBanking.managers.AccountsManager;
import com.dralevan.lib.featureflags.FeatureManager;

import app.adobe.AdobeBannerInteractor;
import app.rx.SchedulerTransformers;
import featureflags2.FeatureFlagManager;

public final class EarlyWithdrawalFragmentInjector {
    public static void injectManager(EarlyWithdrawalFragment instance, AccountsManager accountManager) {
        instance.accountManager = accountManager;
    }

    /**
     * Takes an AdobeBannerInteractor and stores it in the featureConfig field.
     */
    public static void injectProvider(EarlyWithdrawalFragment instance, AdobeBannerInteractor featureConfig) {
        instance.featureConfig = featureConfig;
    }

    public static void injectFeatureManager(EarlyWithdrawalFragment instance, FeatureManager featureManager) {
        instance.featureManager = featureManager;
    }

    /**
     * Takes a FeatureFlagManager and stores it in the remoteConfig field, separate from the
     * FeatureManager set by injectFeatureManager.
     */
    public static void injectListener(EarlyWithdrawalFragment instance, FeatureFlagManager remoteConfig) {
        instance.remoteConfig = remoteConfig;
    }

    /**
     * A CdDisplayHelper goes into the dataStore field.
     */
    public static void injectPresenterFactory(EarlyWithdrawalFragment instance, CdDisplayHelper dataStore) {
        instance.dataStore = dataStore;
    }

    public static void injectResources(EarlyWithdrawalFragment instance, Resources resources) {
        instance.resources = resources;
    }

    /**
     * Takes a SchedulerTransformers and stores it in the networkGateway field.
     */
    public static void injectService(EarlyWithdrawalFragment instance, SchedulerTransformers networkGateway) {
        instance.networkGateway = networkGateway;
    }
}
