/*
 * Static setters, each of which writes one dependency straight into a field of an
 * RTPLandingFragment. The injector calls them on the instance; they check nothing, so a null
 * argument is stored as is.
 */
package com.dralevan.MobileBanking.rtp;

import app.auth3.PopManager;
import app.mapping.SessionState;
import app.transfer2.InvoicePaymentPresenter;
import app.zelle.core.ZelleDecider;

public final class RTPLandingFragment_MembersInjector {
    public static void injectSessionStore(RTPLandingFragment instance, SessionState sessionStore) {
        instance.sessionStore = sessionStore;
    }

    public static void injectZelleSettings(RTPLandingFragment instance, PopManager zelleSettings) {
        instance.zelleSettings = zelleSettings;
    }

    public static void injectSignOnHelper(RTPLandingFragment instance, ZelleDecider signOnHelper) {
        instance.signOnHelper = signOnHelper;
    }

    public static void injectPresenter(RTPLandingFragment instance, InvoicePaymentPresenter presenter) {
        instance.presenter = presenter;
    }
}
