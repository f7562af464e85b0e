/*
 * Authenticator target for OTP, giving the delivery channel and the target device details.
 */
package com.ts.mobile.sdk;

public interface OtpTarget extends AuthenticatorTarget {
    String __norteraInterfaceName = "OtpTarget";

    OtpChannel getChannel();

    TargetDeviceDetails getDeviceDetails();
}
