package com.dralevan.MobileBanking.rtp;

import app.cms.CmsRepository;
import app.transfer2.ZelleReviewView;

// Field injection handler for SplitReviewFragment
public final class SplitReviewInjector {
    /**
     * Sets the review presenter that drives the split review screen.
     */
    public static void setPresenter(SplitReviewFragment target, ZelleReviewView value) {
        target.presenter = value;
    }
    /**
     * Sets the CMS data the screen reads the forbidden words from.
     */
    public static void setSessionData(SplitReviewFragment target, CmsRepository value) {
        target.sessionData = value;
    }
}
