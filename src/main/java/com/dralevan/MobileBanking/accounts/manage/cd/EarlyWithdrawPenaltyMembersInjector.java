/*
 * Stores the given Resources in EarlyWithdrawPenaltyFragment's package-visible resources field.
 */
package com.dralevan.MobileBanking.accounts.manage.cd;

import android.content.res.Resources;

public final class EarlyWithdrawPenaltyMembersInjector {
    public static void injectResources(EarlyWithdrawPenaltyFragment instance, Resources resources) {
        instance.resources = resources;
    }
}
