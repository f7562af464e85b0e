/*
 * Single static setter that writes the given ZelleView into the fragment's package-visible
 * presenter field.
 */
package com.dralevan.MobileBanking.rtp;

import app.transfer2.ZelleView;

public final class RTPAmountFragmentInjector {

  public static void inject(RTPAmountFragment injectInstance, ZelleView presenter) {
    injectInstance.presenter = presenter;
  }
}
