/*
 * One-time code for mobile approve: its value, its format and a QR alternative representation.
 */
package com.ts.mobile.sdk;

public interface MobileApproveOtp {
    String __norteraInterfaceName = "MobileApproveOtp";

    OtpFormat getFormat();

    String getQrAlternativeRepresentation();

    String getValue();
}
