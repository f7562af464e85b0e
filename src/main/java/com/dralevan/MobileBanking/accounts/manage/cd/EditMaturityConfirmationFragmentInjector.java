/*
 * Static setters that assign EditMaturityConfirmationFragment's injectable fields directly, one
 * per method, relying on those fields being visible in this package.
 */
package com.dralevan.MobileBanking.accounts.manage.cd;

import android.content.res.Resources;

import com.dralevan.MobileBanking.managers.AccountsManager;

import account.details.AccountDetailsInteractor;
import billpay.BillPayService;

public final class EditMaturityConfirmationFragmentInjector {
    /**
     * Stores an AccountDetailsInteractor in the eventBus field.
     */
    public static void injectRepository(EditMaturityConfirmationFragment instance, AccountDetailsInteractor eventBus) {
        instance.eventBus = eventBus;
    }

    public static void injectManager(EditMaturityConfirmationFragment instance, AccountsManager accountManager) {
        instance.accountManager = accountManager;
    }

    /**
     * A CdDisplayHelper goes into the dataStore field.
     */
    public static void injectPresenterFactory(EditMaturityConfirmationFragment instance, CdDisplayHelper dataStore) {
        instance.dataStore = dataStore;
    }

    public static void injectCdService(EditMaturityConfirmationFragment instance, ManageCdsManager cdService) {
        instance.cdService = cdService;
    }

    public static void injectResources(EditMaturityConfirmationFragment instance, Resources resources) {
        instance.resources = resources;
    }

    /**
     * Stores a BillPayService in the eventTracker field.
     */
    public static void injectListener(EditMaturityConfirmationFragment instance, BillPayService eventTracker) {
        instance.eventTracker = eventTracker;
    }
}
