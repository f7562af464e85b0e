/*
 * OTP input that submits a code. createOtpSubmission delegates to
 * OtpInputOtpSubmissionImpl.withOtp, and the code is held as a String with no format check here.
 */
package com.ts.mobile.sdk;

import ixlebex.OtpInputOtpSubmissionImpl;

public abstract class OtpInputOtpSubmission extends OtpInput {
    public static String __norteraInterfaceName = "OtpInputOtpSubmission";
    private String mOtp;

    public static OtpInputOtpSubmission createOtpSubmission(String otp) {
        return OtpInputOtpSubmissionImpl.withOtp(otp);
    }

    public String getOtp() {
        return this.mOtp;
    }

    public void setOtp(String otp) {
        this.mOtp = otp;
    }
}
