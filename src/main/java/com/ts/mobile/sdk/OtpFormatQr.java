package com.ts.mobile.sdk;

/**
 * An OTP to be read from a QR code (raw bytes) rather than typed.
 */
public interface OtpFormatQr extends OtpFormat {
}
