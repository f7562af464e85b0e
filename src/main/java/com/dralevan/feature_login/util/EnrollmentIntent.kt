/*
 * Lists what a user can enroll in, each with an integer id and a text form.
 */
package com.dralevan.feature_login.util

enum class EnrollmentIntent(val enrollmentIntentId: Int, val enrollmentIntent: String) {
    BOTH(0, "BiometricsAndPasscode"),
    BIOMETRICS(1, "biometrics"),
    PASSCODE(2, "passcode"),
    PASSWORD(3, "password");

    companion object {
        private val TAG: String = EnrollmentIntent::class.java.simpleName
    }
}
