package ixlebex;

import com.ts.mobile.sdk.ClientCryptoSettings;

/**
 * Crypto settings for the local enrollment key, with an iteration count set by the caller.
 */
public class ClientCryptoSettingsImpl extends ClientCryptoSettings {
    /**
     * Creates an instance of {@link ClientCryptoSettings}.
     * <p>
     * This uses a 32-byte local enrollment key size.
     * </p>
     */

    public static ClientCryptoSettings create(Integer iterations) {
        return new ClientCryptoSettingsImpl(iterations);
    }

    public ClientCryptoSettingsImpl(Integer iterations) {
        setLocalEnrollmentKeyIterationCount(iterations);
        // The key size is fixed at 32 bytes whatever the iteration count.
        setLocalEnrollmentKeySizeInBytes(32);
    }

}
