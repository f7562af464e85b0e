/*
 * Sets the two injected fields of an RtpOtpFragment; the subcomponent must call both before the
 * fragment reads them.
 */
package app.otp.request;

import app.zelle.core.ZelleErrorParser;

/**
 * Sets RtpOtpFragment's injected fields for AppComponentImpl's RtpOtpFragment subcomponent.
 */
public final class RtpOtpFragmentInjector {

    public static void injectPresenter(RtpOtpFragment instance, RtpOtpPresenterContract presenter) {
        instance.presenter = presenter;
    }

    public static void injectErrorParser(RtpOtpFragment instance, ZelleErrorParser errorParser) {
        // The error parser is stored in the field named analyticsTracker.
        instance.analyticsTracker = errorParser;
    }
}
