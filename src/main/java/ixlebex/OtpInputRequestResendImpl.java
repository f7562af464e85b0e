/*
 * Makes an empty request to resend the one-time code; create() sets nothing on it.
 */
package ixlebex;

import com.ts.mobile.sdk.OtpInputRequestResend;

public class OtpInputRequestResendImpl extends OtpInputRequestResend {

    public static OtpInputRequestResend create() {
        return new OtpInputRequestResendImpl();
    }
}
