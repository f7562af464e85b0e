package com.ts.mobile.sdk;

import ixlebex.SdkConnectionSettingsImpl;

/**
 * Connection settings data.
 *
 * @tsinterface
 **/
public abstract class SDKConnectionSettings {
    /**
     * Interface name used by the script engine bridge.
     */
    public static String __norteraInterfaceName = "SDKConnectionSettings";
    private String mAppId;
    private String mRealm;
    private String mServerAddress;
    /**
     * The plain create factory takes no token, while createWithCryptoMode passes one and takes no
     * token name.
     */
    private String mToken;
    private String mTokenName;
    /**
     * Only createWithCryptoMode takes a crypto mode; the plain create factory does not pass one.
     */
    private ConnectionCryptoMode mCryptoMode;

    /**
     * Get the App unique ID.
     *
     */
    public String getAppId() {
        return mAppId;
    }

    /**
     * Get the realm.
     *
     */
    public String getRealm() {
        return mRealm;
    }

    /**
     * Get the server address.
     *
     */
    public String getServerAddress() {
        return mServerAddress;
    }

    /**
     * Get the unique token.
     *
     */
    public String getToken() {
        return mToken;
    }

    /**
     * Get the token name.
     *
     */
    public String getTokenName() {
        return mTokenName;
    }

    /**
     * Get the connection crypto mode.
     *
     */
    public ConnectionCryptoMode getCryptoMode() {
        return mCryptoMode;
    }

    /**
     * Set the App unique ID.
     *
     */
    public void setAppId(String appId) {
        // Setters store values as given, with no validation; null and empty strings are accepted
        // here.
        this.mAppId = appId;
    }

    /**
     * Set the realm.
     *
     */
    public void setRealm(String realm) {
        this.mRealm = realm;
    }

    /**
     * Set the server address.
     *
     */
    public void setServerAddress(String serverAddress) {
        this.mServerAddress = serverAddress;
    }

    /**
     * Set the unique token.
     *
     */
    public void setToken(String token) {
        this.mToken = token;
    }

    /**
     * Set the token name.
     *
     */
    public void setTokenName(String tokenName) {
        this.mTokenName = tokenName;
    }

    /**
     * Set the connection crypto mode.
     *
     */
    public void setCryptoMode(ConnectionCryptoMode cryptoMode) {
        this.mCryptoMode = cryptoMode;
    }

    /**
     * @tsinit
     */
    public static SDKConnectionSettings create(String appId, String realm, String serverAddress, String tokenName) { return SdkConnectionSettingsImpl.create(appId, realm, serverAddress, tokenName); }

    /**
     * @tsinit
     */
    public static SDKConnectionSettings createWithCryptoMode(String appId, String realm, String serverAddress, String token, ConnectionCryptoMode cryptoMode) { return SdkConnectionSettingsImpl.createWithMode(appId, realm, serverAddress, token, cryptoMode); }
}
