/*
 * Single static setter assigning the given BillPayService to an RTPConfirmationFragment's
 * presenter field.
 */
package com.dralevan.MobileBanking.rtp;

import billpay.BillPayService;

public final class RTPConfirmationFragmentInjector {

  public static void inject(RTPConfirmationFragment injectInstance, BillPayService presenter) {
    injectInstance.presenter = presenter;
  }
}
