/*
 * Writes the given BillPayService into the fragment's presenter field by plain assignment, with no
 * checks.
 */
package com.dralevan.MobileBanking.rtp;

import billpay.BillPayService;

public final class RequestConfirmationFragment_MembersInjector {
    public static void injectPresenter(RequestConfirmationFragment instance, BillPayService presenter) {
        instance.presenter = presenter;
    }
}
