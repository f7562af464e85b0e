package com.ts.mobile.sdkhost;

public enum HostInformationKey {
    Version,

    /// The platform the host is running on.
    Platform,

    /// Whether fingerprint operations are supported.
    FingerprintSupported,

    /// The features provided by the host.
    HostProvidedFeatures,

    /// Whether the host supports Face ID protected keys.
    FaceIdKeyBioProtectionSupported,

    /// Whether image acquisition is supported.
    ImageAcquitisionSupported,

    /// Same for audio acquisition.
    AudioAcquitisionSupported,

    /// Whether keys can be persisted.
    PersistentKeysSupported,

    /// Whether the FIDO client is available.
    FidoClientPresent,

    /// Whether Garsavan is available.
    GarsavanPresent,

    StdSigningKeyIsHardwareProtectedSignAndEncryptKey,

    /// Fido 2 client available.
    Fido2ClientPresent,

    /// Device biometrics are supported
    DeviceBiometricsSupported,

    DeviceBiometricsFPContinuation,

    /// Device biometrics perform a sign operation
    DeviceBiometricsUsesSign,

    /// Device key persistence mode
    DevicePersistenceMode;

    /**
     * Maps a number to a constant by declaration order, so 0 is Version and 1 is Platform.
     * Reordering or inserting constants changes every mapping. A number outside 0 to 15 throws
     * ArrayIndexOutOfBoundsException, and null throws NullPointerException.
     */
    public static HostInformationKey valueOf(Integer entry) {
        return HostInformationKey.class.getEnumConstants()[entry];
    }
}
