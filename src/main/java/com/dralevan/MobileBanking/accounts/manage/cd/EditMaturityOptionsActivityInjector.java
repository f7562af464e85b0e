/*
 * A single static setter that assigns EditMaturityOptionsActivity's analyticsTracker field from a
 * BillPayService through direct field access.
 */
package com.dralevan.MobileBanking.accounts.manage.cd;

import billpay.BillPayService;

public final class EditMaturityOptionsActivityInjector {
    public static void injectListener(EditMaturityOptionsActivity instance, BillPayService analyticsTracker) {
        instance.analyticsTracker = analyticsTracker;
    }
}
