package com.ts.mobile.sdk;

/**
 * UI authenticator session that supports OTP authenticator.
 *
 * @tsinterface
 **/
public interface UIAuthenticatorSessionOtp  extends UIAuthenticatorSessionTargetBased<OtpInput, OtpTarget> {
    /**
     * Interface name used by the script engine bridge.
     */
    String __norteraInterfaceName = "UIAuthenticatorSessionOtp";

    /**
     * Set generated OTP information for the session UI to display.
     */
    public void setGeneratedOtp(OtpFormat format, OtpTarget generatedOtp);
}
