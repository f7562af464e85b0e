/*
 * Wraps an entered one-time code in a new OTP submission through the single static builder
 * withOtp.
 */
package ixlebex;

import com.ts.mobile.sdk.OtpInputOtpSubmission;

public class OtpInputOtpSubmissionImpl extends OtpInputOtpSubmission {

    public static OtpInputOtpSubmission withOtp(String otp) {
        OtpInputOtpSubmission result = new OtpInputOtpSubmissionImpl();
        result.setOtp(otp);
        return result;
    }
}
