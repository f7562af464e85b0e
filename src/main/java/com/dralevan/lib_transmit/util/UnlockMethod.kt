/*
 * Enumerates the biometrics, passcode and password unlock methods, each with a capitalized string
 * value.
 */
package com.dralevan.lib_transmit.util

enum class UnlockMethod(val value: String) {
    BIOMETRICS("Biometrics"),
    PASSCODE("Passcode"),
    PASSWORD("Password");

    companion object {
        private val TAG = UnlockMethod::class.java.simpleName
    }
}
