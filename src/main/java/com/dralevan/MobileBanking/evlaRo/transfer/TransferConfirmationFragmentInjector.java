/*
 * Assigns a BillPayService to the fragment's package-visible tracker field without going through
 * the component.
 */
package com.dralevan.MobileBanking.evlaRo.transfer;

import billpay.BillPayService;

public final class TransferConfirmationFragmentInjector {
  public static void injectTracker(TransferConfirmationFragment target, BillPayService tracker) {
    target.tracker = tracker;
  }
}
