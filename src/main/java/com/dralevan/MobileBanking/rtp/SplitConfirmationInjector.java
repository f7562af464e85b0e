/*
 * Static setter that lets the dependency injector assign the confirmation fragment's tracking
 * service field directly.
 */
package com.dralevan.MobileBanking.rtp;

import billpay.BillPayService;

// Field injection handler for SplitConfirmationFragment
public final class SplitConfirmationInjector {
    public static void setTracker(SplitConfirmationFragment target, BillPayService value) {
        target.tracker = value;
    }
}
