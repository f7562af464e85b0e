/*
 * Holds one brand's account data: token, non-auth code, original consumer id, connector id, auth
 * config and certificate public keys. Each stored value lives in per-brand preferences encrypted
 * with EncryptionVersion.VERSION_1. The constructor restores these values and moves a plain stored
 * token to the encrypted key, and each setter updates its field and writes the encrypted copy at
 * once. Domain lookups and availability go through a ConnectionConfig created for the brand, and
 * the config-based checks need setConfig to have been called first.
 */
package app.conversation;

import android.os.Bundle;
import android.text.TextUtils;

import com.evdedex.infra.Infra;
import com.evdedex.infra.messaging.R;
import com.evdedex.infra.utils.EncryptionVersion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.audio.DbEncryptionUtils;
import app.auth4.AuthInfo;
import app.auth4.AuthState;
import app.connection.ConnectionConfig;
import app.connection.ConnectionConfigApi;
import app.log2.Logger;
import app.util.BroadcastUtils;
import common.utils.JwtUtils;
import app.prefs.PrefsStore;

public class BrandSession {
    private static final String TAG = "c";

    private PrefsStore preferences;

    private ConnectionConfigApi client;
    private AuthInfo config;
    private String token;
    private String nonAuthCode;

    private String originalConsumerId;
    private String csdsUrl;
    private String brandId;
    private String connectorId;

    public BrandSession(String aBrandId) {
        preferences = PrefsStore.getInstance();

        // Brand ids starting with "qa" or "le" use a fixed development host; every other brand
        // reads the URL from app resources.
        if (aBrandId.startsWith("qa") || aBrandId.startsWith("le")) {
            csdsUrl = "hc1n.dev.lprnd.net";
        } else {
            csdsUrl = Infra.instance.getApplicationContext().getResources().getString(R.string.csds_url);
        }

        brandId = aBrandId;

        String encryptedToken = preferences.getString("account_token_enc", brandId, null);
        // Migration path: the plain "account_token" value, which may be null, is read, its key is
        // removed, and the value is rewritten under the encrypted key.
        if (TextUtils.isEmpty(encryptedToken)) {
            // There is no encrypted token so look for old non-encrypted token
            token = preferences.getString("account_token", brandId, null);

            // Remove non-encrypted token from preferences
            preferences.remove2("account_token", brandId);

            // Persist encrypted token
            persistToken();
        } else {
            // Decrypt and set token
            token = DbEncryptionUtils.decrypt(EncryptionVersion.VERSION_1, encryptedToken);
        }

        // Restore mNonAuthCode in Brand object with decrypted string
        String encryptedNonAuthCode = preferences.getString("account_non_auth_enc", brandId, null);
        // Each optional value stays null when its encrypted preference is missing or empty.
        if (!TextUtils.isEmpty(encryptedNonAuthCode)) {
            nonAuthCode = DbEncryptionUtils.decrypt(EncryptionVersion.VERSION_1, encryptedNonAuthCode);
        }

        String encryptedOriginalConsumerId = preferences.getString("account_original_consumer_id_enc", brandId, null);
        if (!TextUtils.isEmpty(encryptedOriginalConsumerId)) {
            originalConsumerId = DbEncryptionUtils.decrypt(EncryptionVersion.VERSION_1, encryptedOriginalConsumerId);
        }

        String encryptedConnectorId = preferences.getString("account_connector_id_enc", brandId, null);
        if (!TextUtils.isEmpty(encryptedConnectorId)) {
            connectorId = DbEncryptionUtils.decrypt(EncryptionVersion.VERSION_1, encryptedConnectorId);
        }

        // Created only after brandId is assigned, because it is built from it.
        client = new ConnectionConfig(brandId);

        Logger.debug(TAG, "restoring mOriginalConsumerId = " + originalConsumerId + ", mConnectorId = " + connectorId);
        Logger.debug(TAG, "restoring data: mNonAuthCode present = " + !TextUtils.isEmpty(nonAuthCode));
        Logger.debug(TAG, "restoring data: mToken present = " + !TextUtils.isEmpty(token));
    }

    /**
     * Prefers the in-memory config's keys. Before setConfig, it falls back to keys decrypted from
     * preferences and returns null when none are stored. Once a config is set, its keys are used
     * even if they are null.
     */
    public List<String> getPublicKeys() {
        List<String> keys = null;
        if (config != null) {
            keys = config.getPublicKeys();
        } else {
            keys = loadPublicKeys();
        }
        return keys;
    }

    public ConnectionConfigApi getClient() {
        return client;
    }

    public String getConnectorId() {
        return connectorId;
    }

    public String getCsdsUrl() {
        return csdsUrl;
    }

    public AuthInfo getConfig() {
        return config;
    }

    public String getNonAuthCode() {
        return nonAuthCode;
    }

    /**
     * Returns null for any domain until the client reports its domain list complete.
     */
    public String lookup(String aDomain) {
        if (!client.isDomainsComplete()) return null;

        return client.getDomain(aDomain);
    }

    public String getToken() {
        return token;
    }

    /**
     * Like isAccountValid and isUnauthenticated, this reads config directly, so call it only after
     * setConfig.
     */
    public boolean isRefreshRequired() {
        return config.isRefreshNeeded();
    }

    public boolean hasToken() {
        return !TextUtils.isEmpty(token);
    }

    public boolean isOpen() {
        return client.isAutoMessagesEnabled();
    }

    public boolean isUnavailable() {
        return !client.isDomainsComplete();
    }

    /**
     * Returns the negated JwtUtils.isJwtExpired result for the config's access token.
     */
    public boolean isAccountValid() {
        return !JwtUtils.isJwtExpired(config.getAccessToken());
    }

    public boolean isUnauthenticated() {
        return getConfig().getAuthType() == AuthState.UN_AUTH;
    }

    /**
     * Checks the stored session token, whereas isAccountValid checks the config's access token.
     */
    public boolean hasValidToken() {
        return !JwtUtils.isJwtExpired(getToken());
    }

    public void broadcastAuthCompleted() {
        Bundle extras = new Bundle();
        extras.putString("BROADCAST_KEY_BRAND_ID", brandId);
        BroadcastUtils.sendBroadcastWithExtras("BROADCAST_KEY_AUTH_COMPLETED_ACTION", extras);
    }

    public boolean applyHeaders(HashMap<String, String> aHeaders) {
        return client.updateDomains(aHeaders);
    }

    public void setConnectorId(String connectorId) {
        this.connectorId = connectorId;

        // put encrypted mConnectorId in preferences
        String encryptedConnectorId = DbEncryptionUtils.encrypt(EncryptionVersion.VERSION_1, connectorId);
        preferences.putString3("account_connector_id_enc", brandId, encryptedConnectorId);
    }

    /**
     * The field must be set first because persistCertificateKeys reads config.
     */
    public void setConfig(AuthInfo config) {
        this.config = config;

        persistCertificateKeys();
    }

    public void setNonAuthCode(String nonAuthCode) {
        this.nonAuthCode = nonAuthCode;

        Logger.debug(TAG, "setNonAuthCode: storing mNonAuthCode in preferences");
        String encryptedNonAuthCode = DbEncryptionUtils.encrypt(EncryptionVersion.VERSION_1, this.nonAuthCode);
        preferences.putString3("account_non_auth_enc", brandId, encryptedNonAuthCode);
    }

    public void setOriginalConsumerId(String originalConsumerId) {
        this.originalConsumerId = originalConsumerId;

        String encryptedOriginalConsumerId = DbEncryptionUtils.encrypt(EncryptionVersion.VERSION_1, originalConsumerId);
        preferences.putString3("account_original_consumer_id_enc", brandId, encryptedOriginalConsumerId);
    }

    public void setToken(String token) {
        this.token = token;

        persistToken();
    }

    /**
     * Decrypts each stored entry; the resulting order follows the stored set, not the order the
     * keys had in the config.
     */
    private List<String> loadPublicKeys() {
        List<String> keys = null;
        Set<String> encryptedKeys = preferences.getStringSet("certificate_public_keys_enc", brandId, null);
        if (encryptedKeys != null) {
            keys = new ArrayList<>(encryptedKeys.size());

            for (String key : encryptedKeys) {
                String decryptedKey = DbEncryptionUtils.decrypt(EncryptionVersion.VERSION_1, key);
                keys.add(decryptedKey);
            }
        }

        return keys;
    }

    /**
     * Writes only a non-empty key list. A null config or an empty list leaves previously stored
     * keys in place, and getPublicKeys can still load them while no config is set.
     */
    private void persistCertificateKeys() {
        List<String> keys;
        if (config != null) {
            keys = config.getPublicKeys();
            if (keys != null && keys.size() > 0) {
                // Store keys in preferences
                Set<String> encryptedKeys = new HashSet<String>(keys.size());

                for (String key : keys) {
                    String encryptedKey = DbEncryptionUtils.encrypt(EncryptionVersion.VERSION_1, key);
                    encryptedKeys.add(encryptedKey);
                }

                preferences.putStringSet3("certificate_public_keys_enc", brandId, encryptedKeys);
            }
        }
    }

    /**
     * Called from the constructor and from setToken; encrypts the current token field and
     * overwrites the per-brand encrypted entry.
     */
    private void persistToken() {
        Logger.debug(TAG, "setToken: storing token in preferences");
        String encryptedToken = DbEncryptionUtils.encrypt(EncryptionVersion.VERSION_1, token);
        preferences.putString3("account_token_enc", brandId, encryptedToken);
    }
}
