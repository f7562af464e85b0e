package com.ts.mobile.sdkhost;

/**
 * Keys for error data and numeric codes for internal errors and host features. Feature codes are
 * sparse: 4, 5, 9, 15 to 18 and 20 to 26 are not defined, so a code is never a list index.
 */
public class Consts {
    // The key for internal error data.
    public static final String ErrorDataInternalError = "internal_error";

    // The key indicating a communication error
    public static final String ErrorDataCommunicationError = "communication_error";

    // The key indicating the error was caused by a failed ssl connection
    public static final String ErrorDataCommunicationSSL = "ssl";

    // The key indicating retries left
    public static final String ErrorDataRetriesLeft = "retries";

    // The key indicating internal failure number
    public static final String ErrorDataNumFailures = "num_failures";

    // Keys for server specific error codes, message and data if applicable.
    public static final String ErrorDataServerErrorCode = "server_error_code";
    /**
     * Error data entries are keyed by these string values, not by the constant names.
     */
    public static final String ErrorDataServerErrorMessage = "server_error_message";
    public static final String ErrorDataServerErrorData = "server_error_data";

    //Error Codes
    public final static Integer InternalErrorWrongBiometric = 1000;
    /**
     * Internal error codes run 1000 to 1006 without gaps; a new code must avoid every listed
     * value.
     */
    public final static Integer InternalErrorBiometricInvalidated = 1001;
    public final static Integer InternalErrorBiometricKeyStoreError = 1002;
    public final static Integer InternalErrorBiometricNotConfigured = 1003;
    public final static Integer InternalErrorBiometricOsLockTemporary = 1004;
    public final static Integer InternalErrorBiometricOsLockPermanent = 1005;
    public final static Integer InternalErrorBiometricFallbackPressed = 1006;

    // Features
    public final static Integer FeatureCodeServerHeaders = 1;

    public final static Integer FeatureCodeAuthFailover = 2;

    public final static Integer FeatureCodeUnifiedRegFlow = 3;

    public final static Integer FeatureCodePromotionAction = 6;
    // Silent fingerprint registration
    public final static Integer FeatureCodeSilentFingerprintRegistration = 7;
    // Multi-method registration action
    public final static Integer FeatureCodeMultiMethodRegistrationAction = 8;
    // Handling of an invalidated OTP code
    public final static Integer FeatureCodeOtpCodeInvalidated = 10;
    // Support for enveloped client requests
    public final static Integer FeatureCodeEnvelopedClientRequest = 11;
    // Unregistration flow
    public final static Integer FeatureCodeUnregistrationFlow = 12;
    // Face ID authentication
    public final static Integer FeatureCodeFaceIdAuthentication = 13;

    public final static Integer FeatureCodeDynamicPolicySupport = 14;

    public final static Integer FeatureCodeAutoRequestForSignContent = 19;

    public final static Integer FeatureDeviceBiometricsFPContinuation = 27;

    public final static Integer FeatureCodeDebugBreakpointActionSupport = 28;
}
