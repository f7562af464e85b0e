/*
 * Static setters that let the dependency injector write a recipient picker presenter and session
 * state straight into the contacts fragment's package-visible fields, with no checks on the
 * values.
 */
package com.dralevan.MobileBanking.rtp;

import app.mapping.SessionState;
import app.transfer2.RecipientPicker;

// Field injection handler for RTPContactsFragment
public final class RtpContactsInjector {
    public static void setContactsPresenter(RTPContactsFragment target, RecipientPicker value) {
        target.presenter = value;
    }
    public static void setContactsHelper(RTPContactsFragment target, SessionState value) {
        target.sessionManager = value;
    }
}
