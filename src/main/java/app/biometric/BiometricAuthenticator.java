package app.biometric;

import app.crypto.auth.CryptoAuthenticator;

/**
 * Interface for biometric services.
 */
public interface BiometricAuthenticator extends CryptoAuthenticator {

    /* Biometric-related exceptions */
    class BiometricException extends Exception {
        /**
         * Set only through the constructors. With the one-argument constructor the cause is null.
         */
        private BiometricError errorCode;

        public BiometricException(BiometricError errorCode, Throwable cause) {
            // The message includes the enum name, for example "Biometric authenticator error:
            // KEY_INVALIDATED".
            super("Biometric authenticator error: " + errorCode, cause);
            this.errorCode = errorCode;
        }

        public BiometricError getErrorCode() {
            return errorCode;
        }

        public BiometricException(BiometricError errorCode) {
            this(errorCode, null);
        }
    }

    /**
     * Specifies reason of biometric cancellation
     */
    enum BiometricCancelReason {

        // Due to user input (e.g. cancel button)
        USER_INPUT,

        // Timeout
        TIMEOUT,

        // Unknown reason
        UNKNOWN
    }

    /**
     * Specifies reason of biometric failure
     */
    enum BiometricError {

        // Biometrics not supported on device
        NOT_SUPPORTED_ON_DEVICE,

        // Permission to use sensor not granted
        NO_PERMISSION_TO_USE_SENSOR,

        // No biometrics enrolled
        NO_ENROLLED_FINGERPRINTS,

        // The key was invalidated
        KEY_INVALIDATED,

        // Bad registration state
        BAD_REGISTRATION_STATE,

        // Sensor locked out due to temporary system lock-out
        OS_LOCK_TEMPORARY,

        // Sensor locked out due to permanent system lock-out
        OS_LOCK_PERMANENT,

        // A client argument was invalid
        ILLEGAL_ARGUMENT,

        // Generic error
        GENERIC_ERROR,
    }

    /**
     * Checks if biometrics are enrolled and available
     */
    boolean hasEnrolledBiometrics();

}
