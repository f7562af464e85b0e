package com.dralevan.lib_transmit.util

import com.ts.mobile.sdk.AuthenticatorType

/**
 * Each id and each AuthenticatorType must be unique, or the companion maps keep only the last
 * entry for it.
 */
enum class LoginAuthenticator(val authenticatorId: Int, val authenticatorName: String, val transmitAuthenticatorType: AuthenticatorType) {

    // password authenticator always has index 0
    PASSWORD(0, "password", AuthenticatorType.Password),

    BIOMETRICS_FINGERPRINT(1, "fingerprint", AuthenticatorType.Fingerprint),

    BIOMETRICS_DEVICE(2, "deviceBiometrics", AuthenticatorType.DeviceBiometrics),

    PASSCODE(3, "passcode", AuthenticatorType.Pincode)
    ;

    companion object {
        // Map from ID to LoginAuthenticator type, for fast lookup
        private val valuesMap: HashMap<Int, LoginAuthenticator> = HashMap()
        /**
         * Reverse lookup from the SDK authenticator type; filled alongside valuesMap in the same
         * loop.
         */
        private val typeMap: HashMap<AuthenticatorType, LoginAuthenticator> = HashMap()
        init {
            for (authenticator in values()) {
                valuesMap[authenticator.authenticatorId] = authenticator
                typeMap[authenticator.transmitAuthenticatorType] = authenticator
            }
        }

        /**
         * Returns the authenticator with the given id, or null if there is none.
         */
        fun fromId(id : Int): LoginAuthenticator? =
            when (valuesMap.containsKey(id)) {
                // An unknown id, such as a negative number or 4, yields null rather than throwing.
                true -> valuesMap[id]
                false -> null
            }
    }
}
