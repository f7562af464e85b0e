package com.ts.mobile.sdk;

/**
 * A TOTP challenge given as a QR code rather than as text.
 */
public interface TotpChallengeFormatQr extends TotpChallengeFormat {
}
