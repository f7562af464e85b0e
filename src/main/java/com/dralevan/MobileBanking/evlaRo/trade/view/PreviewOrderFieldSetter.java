package com.dralevan.MobileBanking.evlaRo.trade.view;

import billpay.BillPayService;

/**
 * Static helper that writes into the activity's tracker field from outside the activity.
 */
public final class PreviewOrderFieldSetter {

  /**
   * Sets the tracker on the given activity.
   */
  public static void setOrderState(
      final PreviewOrderActivity activity,
      final BillPayService tracker) {
    // A null tracker is stored as given; nothing here checks it.
    activity.tracker = tracker;
  }
}
