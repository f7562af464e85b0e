/*
 * Static setters that assign the injectable fields of CdGracePeriodFragment directly, one field
 * per method, as an alternative to the component.inject call in the fragment; this works because
 * those fields are package-private and this class is in the same package.
 */
package com.dralevan.MobileBanking.accounts.manage.cd;

import android.content.res.Resources;

import com.dralevan.MobileBanking.managers.AccountsManager;
import com.dralevan.lib.featureflags.FeatureManager;

public final class CdGracePeriodFragmentInjector {
    public static void injectManager(CdGracePeriodFragment instance, AccountsManager accountsManager) {
        instance.accountsManager = accountsManager;
    }

    public static void injectFeatureManager(CdGracePeriodFragment instance, FeatureManager featureManager) {
        instance.featureManager = featureManager;
    }

    /**
     * The value named presenterFactory is stored in displayHelper, which onCreate passes on to the
     * presenter.
     */
    public static void injectPresenterFactory(CdGracePeriodFragment instance, CdDisplayHelper presenterFactory) {
        instance.displayHelper = presenterFactory;
    }

    public static void injectCdService(CdGracePeriodFragment instance, ManageCdsManager cdService) {
        instance.cdManager = cdService;
    }

    public static void injectResources(CdGracePeriodFragment instance, Resources resources) {
        instance.resources = resources;
    }
}
