/*
 * Static setters that write InterestDisbursementFragment's injectable fields directly, one per
 * method, relying on package-level access to those fields.
 */
package com.dralevan.MobileBanking.accounts.manage.cd;

import android.content.res.Resources;

import com.dralevan.MobileBanking.managers.AccountsManager;

import account.details.AccountDetailsInteractor;

public final class InterestDisbursementFragmentInjector {
    /**
     * Stores an AccountDetailsInteractor in the resourceProvider field.
     */
    public static void injectRepository(InterestDisbursementFragment instance, AccountDetailsInteractor resourceProvider) {
        instance.resourceProvider = resourceProvider;
    }

    /**
     * The AccountsManager goes into the mLifecycleManager field.
     */
    public static void injectManager(InterestDisbursementFragment instance, AccountsManager sessionManager) {
        instance.mLifecycleManager = sessionManager;
    }

    public static void injectPresenterFactory(InterestDisbursementFragment instance, CdDisplayHelper accountFormatter) {
        instance.accountFormatter = accountFormatter;
    }

    /**
     * A ManageCdsManager is stored in the settingsProvider field.
     */
    public static void injectCdService(InterestDisbursementFragment instance, ManageCdsManager settingsProvider) {
        instance.settingsProvider = settingsProvider;
    }

    public static void injectResources(InterestDisbursementFragment instance, Resources resources) {
        instance.resources = resources;
    }
}
