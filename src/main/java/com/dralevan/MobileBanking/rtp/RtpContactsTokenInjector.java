/*
 * Static setters that let the dependency injector write a token presenter and session state
 * straight into the token contacts fragment's package-visible fields, without checking either
 * value.
 */
package com.dralevan.MobileBanking.rtp;

import app.mapping.SessionState;
import app.transfer2.RecipientTokenPresenter;

// Field injection handler for RTPContactsTokenFragment
public final class RtpContactsTokenInjector {
    public static void setTokenPresenter(RTPContactsTokenFragment target, RecipientTokenPresenter value) {
        target.presenter = value;
    }
    public static void setTokenHelper(RTPContactsTokenFragment target, SessionState value) {
        target.sessionManager = value;
    }
}
