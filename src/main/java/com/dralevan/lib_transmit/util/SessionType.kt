/*
 * Lists login session types, each with an id, a name, an SDK authenticator type and a
 * biometrics-family flag.
 */
package com.dralevan.lib_transmit.util

import com.ts.mobile.sdk.AuthenticatorType

enum class SessionType(
    val sessionTypeId: Int,
    val transmitName: String,
    val transmitAuthenticatorType: AuthenticatorType,
    val sessionTypeBiometricsFamily: Boolean = false) {
    STANDARD(0, "Password", AuthenticatorType.Password),
    PASSCODE(1, "PIN", AuthenticatorType.Pincode),
    /**
     * Only FINGERPRINT and BIOMETRIC set the flag; every other entry keeps the default of false.
     */
    FINGERPRINT(2, "Fingerprint", AuthenticatorType.Fingerprint, true),
    BIOMETRIC(3, "Biometrics", AuthenticatorType.DeviceBiometrics, true),
    OTP(4, "otp", AuthenticatorType.Otp)
}
