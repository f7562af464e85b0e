/*
 * Assigns the given AmountInputPresenter directly to the presenter field of an
 * RTPSplitAmountFragment instance.
 */
package com.dralevan.MobileBanking.rtp;

import app.transfer2.AmountInputPresenter;

public final class RTPSplitAmountFragmentInjector {

  public static void inject(RTPSplitAmountFragment injectInstance,
      AmountInputPresenter presenter) {
    injectInstance.presenter = presenter;
  }
}
