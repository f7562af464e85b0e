/*
 * Copies a session repository and an OTP presenter into the package-visible fields of a
 * ReviewSendFragment by direct assignment, outside its component injection.
 */
package com.dralevan.MobileBanking.rtp;

import app.cms.CmsRepository;
import app.transfer2.ZelleOtpView;

public final class ReviewFieldInjector {
    public static void injectUserSession(ReviewSendFragment fragment, CmsRepository userSession) {
        fragment.userSession = userSession;
    }

    public static void injectPresenter(ReviewSendFragment fragment, ZelleOtpView presenter) {
        fragment.presenter = presenter;
    }
}
