/*
 * Writes the given ZelleRecipientView into the fragment's presenter field by plain assignment,
 * with no checks.
 */
package com.dralevan.MobileBanking.rtp;

import app.transfer2.ZelleView;

public final class RtpAmountFragment_MembersInjector {
    public static void injectPresenter(RtpAmountFragment instance, ZelleView.ZelleRecipientView presenter) {
        instance.presenter = presenter;
    }
}
