/*
 * Assigns the given ZelleView.ZelleRecipientView directly to the presenter field of an
 * RTPRecipientFragment instance.
 */
package com.dralevan.MobileBanking.rtp;

import app.transfer2.ZelleView;

public final class RTPOutageFragmentInjector {

  public static void inject(RTPRecipientFragment injectInstance,
      ZelleView.ZelleRecipientView presenter) {
    injectInstance.presenter = presenter;
  }
}
