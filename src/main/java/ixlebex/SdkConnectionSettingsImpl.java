/*
 * Builds SDK connection settings from server address, app id, token name, token and crypto mode.
 * create fixes the mode to None, and createWithMode passes all five values on to the constructor.
 */
package ixlebex;

import com.ts.mobile.sdk.ConnectionCryptoMode;
import com.ts.mobile.sdk.SDKConnectionSettings;

public class SdkConnectionSettingsImpl extends SDKConnectionSettings {
    /**
     * Each value is stored as given; none is checked here for null or format.
     */
    public SdkConnectionSettingsImpl(String serverAddress,
            String appId,
            String tokenName,
            String token,
            ConnectionCryptoMode cryptoMode) {
        setServerAddress(serverAddress);
        setAppId(appId);
        setTokenName(tokenName);
        setToken(token);
        setCryptoMode(cryptoMode);

    }

    public static SDKConnectionSettings create(String serverAddress,
            String appId,
            String tokenName,
            String token) {
        // Callers who need a crypto mode must use createWithMode instead.
        return SdkConnectionSettingsImpl.createWithMode(serverAddress, appId, tokenName, token, ConnectionCryptoMode.None);
    }

    public static SDKConnectionSettings createWithMode(String serverAddress,
            String appId,
            String tokenName,
            String token,
            ConnectionCryptoMode connectionCryptoMode
                                                ) {
        return new SdkConnectionSettingsImpl(serverAddress, appId, tokenName, token, connectionCryptoMode);
    }
}
