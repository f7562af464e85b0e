/*
 * Three static setters that directly assign ManageCDsFragment's cdAnalytics, cdConfig and
 * cdManager fields, relying on package-level access to them.
 */
package com.dralevan.MobileBanking.accounts.manage.cd;

import account.details.AccountDetailsInteractor;

public final class ManageCDsFragmentInjector {
    /**
     * Stores an AccountDetailsInteractor in the cdAnalytics field.
     */
    public static void injectRepository(ManageCDsFragment instance, AccountDetailsInteractor cdAnalytics) {
        instance.cdAnalytics = cdAnalytics;
    }

    public static void injectPresenterFactory(ManageCDsFragment instance, CdDisplayHelper cdConfig) {
        instance.cdConfig = cdConfig;
    }

    public static void injectCdService(ManageCDsFragment instance, ManageCdsManager cdManager) {
        instance.cdManager = cdManager;
    }
}
