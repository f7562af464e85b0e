/*
 * Lists the services the host platform supplies: strings, logging, host info, session and
 * persistent JSON storage, random data, key pair and symmetric key handling, hashing, HMAC and
 * PBKDF2, FIDO and FIDO2 transactions, delays, Garsavan operations and UI styles. Binary data
 * crosses it as hex strings. Interactive or longer operations return promises that mostly fail
 * with AuthenticationError, while lookups, storage and hashes return directly.
 */
package com.ts.mobile.sdkhost;

import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.CollectorType;
import com.ts.mobile.sdk.LogLevel;
import com.ts.mobile.sdk.PolicyAction;
import com.ts.mobile.sdk.TransmitSDKLogger;
import com.ts.mobile.sdk.UIHandler;
import com.ts.mobile.tarsusplugin.NorteraPlugin;

import promise.Promise;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public interface NorteraHost {
    /**
     * JavaToJsProxyManager reads this by reflection to choose the JavaToJsProxyFactoryNorteraHost
     * class.
     */
    String __norteraInterfaceName = "NorteraHost";

    public String getString(String key, String defaultValue);

    public void setExternalLogger(TransmitSDKLogger externalLogger);

    public Promise<CollectionResult, Void> promiseCollectionResult();

    public Promise<Boolean, AuthenticationError> initialize(List<CollectorType> collectorTypes);

    public void setLogLevel(LogLevel level);

    public Promise<NorteraPlugin, AuthenticationError> loadPlugin(String pluginName);

    public void log(LogLevel logLevel, String tag, String message);

    /**
     * Answers every HostInformationKey with a String, whatever kind of value the key names.
     */
    public String queryHostInfo(HostInformationKey hostInformationKey);

    public void setDebugIndicatorVisible(Boolean state);

    public String getPreferredLocale();

    /**
     * Session storage mirrors the persistent write/read/delete trio below, each keyed by a string
     * and holding a JSONObject.
     */
    public void writeSessionStorageKey(String key, JSONObject value);

    public JSONObject readSessionStorageKey(String key);

    public void deleteSessionStorageKey(String key);

    public void writeStorageKey(String key, JSONObject value);

    public JSONObject readStorageKey(String key);

    public void deleteStorageKey(String key);

    public String generateRandomHexString(Integer numBytes);

    /**
     * Unlike getKeyPair, generation returns a promise. Both take a tag, key class and protection
     * mode, while deleteKeyPair takes only the tag.
     */
    public Promise<KeyPair, AuthenticationError> generateKeyPair(String tag, KeyClass keyClass, KeyBiometricProtectionMode bioProtected, Boolean autoClose);

    public KeyPair getKeyPair(String tag, KeyClass keyClass, KeyBiometricProtectionMode bioProtected);

    /**
     * Both volatile key pair imports take the key class first, whereas importVolatileSymmetricKey
     * takes the key hex first.
     */
    public KeyPair importVolatileKeyPairFromPublicKeyHex(KeyClass keyClass, String keyHex);

    public KeyPair importVolatileKeyPair(KeyClass keyClass, String keyHex);

    public void deleteKeyPair(String tag);

    public SymmetricKey importVolatileSymmetricKey(String keyHex, KeyClass keyClass);

    /**
     * This promise fails with Void rather than AuthenticationError, so a rejection carries no
     * error value.
     */
    public Promise<String, Void> generatePbkdf2HmacSha1HexString(String passwordHex, String saltHex, Integer numIterations, Integer derivedKeyLengthInBytes);

    public String calcHexStringEncodedHmacSha1HashWithHexEncodedKey(String keyHex, String dataHex);

    public String calcHexStringEncodedSha256Hash(String contentHex);

    public String calcHexStringEncodedSha512Hash(String contentHex);

    Promise<JSONObject, AuthenticationError> fido2CredentialsOp(UIHandler uiHandler, Map<String, Object> properties, PolicyAction promptBackgroundPolicy, Fido2CredentialsOpType type, JSONObject message);

    Promise<JSONObject, AuthenticationError> fidoClientXact(UIHandler uiHandler, Map<String, Object> properties, PolicyAction promptBackgroundPolicy, JSONObject message);

    Promise<Calendar, AuthenticationError> createDelayedPromise(Integer secondsToWait);

    public Calendar getCurrentTime();

    public Promise<String, AuthenticationError> generateKeyPairExternalRepresentation(KeyClass keyClass);

    public Promise<String, AuthenticationError> generateHexSeededKeyPairExternalRepresentation(KeyClass keyClass, String seedHex);

    /**
     * Each Garsavan call resolves to a GarsavanOperationHandle rather than a final result;
     * finalize on that handle takes the server response.
     */
    public Promise<GarsavanOperationHandle, AuthenticationError> garsavanEnroll(String keyAlias, JSONObject customParams);

    public Promise<GarsavanOperationHandle, AuthenticationError> garsavanDelete(String keyAlias);

    public Promise<GarsavanOperationHandle, AuthenticationError> garsavanRefreshToken(String keyAlias);

    public Promise<GarsavanOperationHandle, AuthenticationError> garsavanSign(String keyAlias, String keyHex);

    public String getUIStyles();
}
