/*
 * OTP input with no fields of its own; its only factory delegates to
 * OtpInputRequestResendImpl.create.
 */
package com.ts.mobile.sdk;

import ixlebex.OtpInputRequestResendImpl;

public abstract class OtpInputRequestResend extends OtpInput {
    public static String __norteraInterfaceName = "OtpInputRequestResend";

    public static OtpInputRequestResend createOtpResendRequest() {
        return OtpInputRequestResendImpl.create();
    }
}
