package com.dralevan.MobileBanking.rtp;

import app.cms.CmsRepository;
import app.transfer2.ReviewView;

// Field injection handler for RtpReviewFragment
public final class RtpReviewInjector {
    /**
     * Sets the config field directly; the fragment must be in this package for field access.
     */
    public static void setConfig(RtpReviewFragment target, CmsRepository value) {
        target.config = value;
    }
    /**
     * Sets the presenter field used by the review flow.
     */
    public static void setPresenter(RtpReviewFragment target, ReviewView value) {
        target.presenter = value;
    }
}
