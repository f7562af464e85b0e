/*
 * Assigns each injected dependency of CdMaturityOptionsFragment by writing straight to its
 * package-visible field, with one static method per field. The fragment reads these fields when it
 * builds its presenter in onCreate, and reads featureManager in onViewCreated. Injection therefore
 * has to finish before those callbacks, which the fragment ensures by calling its component's
 * inject first.
 */
package com.dralevan.MobileBanking.accounts.manage.cd;

import android.content.res.Resources;

import com.dralevan.MobileBanking.managers.AccountsManager;
import com.dralevan.lib.featureflags.FeatureManager;

import account.details.AccountDetailsInteractor;

public final class CdMaturityOptionsMembersInjector {
    public static void injectAccountDetailsInteractor(CdMaturityOptionsFragment instance, AccountDetailsInteractor accountDetailsInteractor) {
        instance.accountDetailsInteractor = accountDetailsInteractor;
    }

    public static void injectAccountsManager(CdMaturityOptionsFragment instance, AccountsManager accountsManager) {
        instance.accountsManager = accountsManager;
    }

    public static void injectFeatureManager(CdMaturityOptionsFragment instance, FeatureManager featureManager) {
        instance.featureManager = featureManager;
    }

    public static void injectCdDisplayHelper(CdMaturityOptionsFragment instance, CdDisplayHelper cdDisplayHelper) {
        instance.cdDisplayHelper = cdDisplayHelper;
    }

    public static void injectManageCdsManager(CdMaturityOptionsFragment instance, ManageCdsManager manageCdsManager) {
        instance.manageCdsManager = manageCdsManager;
    }

    public static void injectResources(CdMaturityOptionsFragment instance, Resources resources) {
        instance.resources = resources;
    }
}
