package com.ts.sdkhost.impl;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.dyadicsec.mobile.DYMobile;
import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.AuthenticationErrorCode;
import com.ts.mobile.sdk.CollectorType;
import com.ts.mobile.sdk.LogLevel;
import com.ts.mobile.sdk.PolicyAction;
import com.ts.mobile.sdk.StartActivityReason;
import com.ts.mobile.sdk.TransmitSDKLogger;
import com.ts.mobile.sdk.UIHandler;
import com.ts.mobile.sdkhost.CollectionResult;
import com.ts.mobile.sdkhost.Consts;
import com.ts.mobile.sdkhost.GarsavanOperationHandle;
import com.ts.mobile.sdkhost.Fido2CredentialsOpType;
import com.ts.mobile.sdkhost.HostInformationKey;
import com.ts.mobile.sdkhost.KeyBiometricProtectionMode;
import com.ts.mobile.sdkhost.KeyClass;
import com.ts.mobile.sdkhost.KeyPair;
import com.ts.mobile.sdkhost.SymmetricKey;
import com.ts.mobile.sdkhost.NorteraHost;
import com.ts.mobile.tarsusplugin.NorteraPlugin;
import com.ts.sdkhost.di.RootComponent;
import com.ts.sdkhost.di.RootModule;

import auth.AuthenticatorType;
import app.biometric.BiometricAuthenticatorBase;
import collection.CollectionApi;
import collection.MetadataContent;
import app.crypto.CryptoCallbacks;
import app.crypto.CryptoManager;
import garsavan.GarsavanDeleteHandle;
import garsavan.GarsavanEnrollHandle;
import garsavan.GarsavanRefreshHandle;
import garsavan.GarsavanSignHandle;
import injection2.DaggerInjector;
import transmit.log.Logger;
import logging.LogSink;
import app.keys.AesSymmetricKey;
import app.keys.BiometricKeyPair;
import app.keys.MetadataContentResult;
import app.collector.di.SystemServiceModule;
import app.nortera.PluginLoader;
import app.nortera.NorteraEngine;
import ixlebex.AuthenticationErrorImpl;
import storage.LegacyGlobalStorage;
import storage.LegacyUserStorage;
import encoding.PackageNameSanitizer;
import promise.Promise;
import promise.ResultCallback;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Impl of host functionality on Android
 *
 */
public class NorteraHostImpl implements NorteraHost {
    /**
     * Static handle on the component graph, reassigned by every constructor call, so it refers to
     * the graph of the most recently created instance.
     */
    public static RootComponent sharedRootComponent;


    private static final String logTag = Logger.tagFor(NorteraHostImpl.class);


    private Context context;
    private PluginLoader pluginLoader;
    private RootComponent rootComponent;

    /**
     * Language code of the last locale applied by getString; getString compares the requested
     * locale against it to decide whether to rebuild the resources.
     */
    private String currentLanguage;
    /**
     * Resources for currentLanguage. getString sets it to null when the requested locale is not in
     * the available list, and getString then returns identifiers unchanged until a different
     * locale is requested.
     */
    private Resources resources;

    private SecureRandom secureRandom;
    /**
     * In-memory session storage with no locking and no persistence; entries disappear with this
     * instance.
     */
    private Map<String, JSONObject> sessionStorage;
    /**
     * Created lazily on the first createDelayedPromise call and then reused for all delayed
     * resolutions.
     */
    private Handler mainHandler;

    /**
     * Holds the public key found by generateKeyPair's existence check; when no key exists for the
     * tag, the load throws and the field keeps its previous value.
     */
    public PublicKey publicKey;

    public NorteraHostImpl(Context context, NorteraEngine norteraEngine) {
        // The Version case of queryHostInfo reads no fields, so it can be called here before
        // rootComponent is assigned.
        Logger.warn(logTag, String.format(Locale.US, "*** Initializing TS SDK *** %s ***", queryHostInfo(HostInformationKey.Version)));

        secureRandom = new SecureRandom();
        sessionStorage = new HashMap<>();

        this.context = context;
        pluginLoader = new PluginLoader(context, norteraEngine);

        // Everything below relies on rootComponent, including log-independent storage writes in
        // migrateUserData, so the graph must be built before the encryptor is touched or data is
        // migrated.
        rootComponent = DaggerInjector.create(RootComponent.class, new RootModule(context), new SystemServiceModule());
        sharedRootComponent = rootComponent;

        // The constructor's level 5 is above the largest value setLogLevel ever sets (4), so until
        // setLogLevel is called every message the mappings below produce passes through.
        Logger.setLevel(5);
        // The encryptor is cleared before migration runs, so migration and later key loads start
        // from this cleared state.
        rootComponent.encryptor().clearAll();
        // Runs synchronously in the constructor; writeStorageKey and log used inside it only need
        // rootComponent, which is already set.
        migrateUserData();

        // Called after migration, so the initializer runs against the already migrated storage.
        rootComponent.asyncInitializer().ensureInitialized(true);

        resources = this.context.getResources();
        // Seeds the cache that getString compares against; a getString call with this same
        // language leaves the default resources in place.
        currentLanguage = context.getResources().getConfiguration().locale.getLanguage();
    }

    /**
     * Builds a facet identifier from the first signing certificate: SHA-1 over its encoded form,
     * Base64 without line wraps or padding, prefixed with android:apk-key-hash:. Any failure, such
     * as a missing package entry or unsupported algorithm, is logged and returns null, and
     * fidoClientXact places that result into the UAF header as appID.
     */
    private String getFacetId() {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            ByteArrayInputStream cert = new ByteArrayInputStream(info.signatures[0].toByteArray());
            CertificateFactory factory = CertificateFactory.getInstance("X509");
            Certificate c = factory.generateCertificate(cert);
            byte[] publicKey = MessageDigest.getInstance("SHA1").digest(c.getEncoded());
            String base64Key = Base64.encodeToString(publicKey, Base64.NO_WRAP | Base64.NO_PADDING);
            return "android:apk-key-hash:" + base64Key;
        } catch(Exception e){
            Logger.errorWithThrowable(logTag, "failed to get facet ID", e);
            return null;
        }
    }

    /**
     * Returns the biometric hardware present on the device as short names. Below API 23 nothing is
     * checked and the list is empty; API 23 and up check fingerprint, and API 29 and up also check
     * face and iris. The anonymous HashMap gives no fixed iteration order, so the list order is
     * unspecified; queryHostInfo only looks at its size and contents.
     */
    public static List<String> getBiometricFeatures(PackageManager pm) {
        final List<String> ret = new ArrayList<>();
        for (Map.Entry<String, String> e: new HashMap<String, String>(3) {
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    put(PackageManager.FEATURE_FINGERPRINT, "fingerprint");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        put(PackageManager.FEATURE_FACE, "face");
                        put(PackageManager.FEATURE_IRIS, "iris");
                    }
                }
            }
        }.entrySet()) {
            if (pm.hasSystemFeature(e.getKey())) {
                ret.add(e.getValue());
            }
        }

        return ret;
    }

    /**
     * Returns false instead of throwing when removeKey fails, which deleteKeyPair uses as its
     * signal to retry with the compatibility alias.
     */
    private boolean deleteKeyByTag(String keyTag) {
        try {
            rootComponent.encryptor().removeKey(keyTag);
            return true;
        } catch (Throwable e) {
            Logger.warn(logTag, "failed to delete key for tag: " + keyTag);
            return false;
        }
    }

    /**
     * Loads the stored public key for the tag and wraps it in a BiometricKeyPair whose operations
     * go through the CryptoManager when protection is None, or through the biometric signature
     * provider otherwise. The key is carried as Base64 without wraps plus its algorithm name. Any
     * exception, including a tag with no stored key, is logged and returns null, so getKeyPair can
     * fall back to the compatibility alias.
     */
    private com.ts.mobile.sdkhost.KeyPair loadKeyPair(String keyTag, KeyClass keyClass, KeyBiometricProtectionMode keyBiometricProtectionMode) {
        try {
            CryptoManager cryptoManager = rootComponent.encryptor();

            java.security.PublicKey pubKey = cryptoManager.loadPublicKey(keyTag);

            String pubKeyBase64 = Base64.encodeToString(pubKey.getEncoded(), Base64.NO_WRAP);
            return new BiometricKeyPair(keyTag, keyClass, keyBiometricProtectionMode,
                    keyBiometricProtectionMode == KeyBiometricProtectionMode.None ? (CryptoCallbacks) cryptoManager : rootComponent.biometricSignatureProvider(),
                    new CryptoManager.CryptoKeyPair(pubKeyBase64, pubKey.getAlgorithm()), rootComponent.encryptor());
        } catch (Exception e) {
            Logger.warn(logTag, "failed to get key for tag: " + keyTag);
            return null;
        }
    }

    /**
     * Returns true when the encryptor reports a key under the tag, or when the key is
     * biometric-protected and the provider reports no enrolled biometrics. getKeyPair consults
     * this only for StdSigningKey and then returns null instead of the pair.
     */
    private boolean isKeyUnusable(String tag, KeyBiometricProtectionMode keyBiometricProtectionMode) {
        return  rootComponent.encryptor().hasKey(tag) ||
                // or key is bio-protected and no biometrics are found
                 (keyBiometricProtectionMode != KeyBiometricProtectionMode.None && !rootComponent.biometricSignatureProvider().hasEnrolledBiometrics());
    }

    /**
     * Both checks are gated on the API level, so exactly one of this method and
     * isBiometricSupportedBeforeApi29 can be true on a given device, and only when the engine
     * reports support.
     */
    public static boolean isBiometricSupportedFromApi29(BiometricAuthenticatorBase authEngine) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && authEngine.isSupported();
    }

    public static boolean isBiometricSupportedBeforeApi29(BiometricAuthenticatorBase authEngine) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && authEngine.isSupported();
    }

    /**
     * Migrates legacy per-user data into the storage. This method is executed synchronously upon SDK
     * initialization.
     */
    private void migrateUserData() {
        // Each legacy user produces one entry in a users object keyed "0", "1", and so on, plus a
        // length field; two migrated users give keys "0" and "1" with length 2.
        log(LogLevel.Debug, "host", "Checking if data migration is needed");

        JSONObject users = new JSONObject();
        int userIndex = 0;

        LegacyGlobalStorage globalStorage = new LegacyGlobalStorage(context);
        // Usernames are removed from the legacy list only after a user finishes without a
        // JSONException, so a user whose JSON building fails keeps its legacy data and is visited
        // again on the next start.
        for (String username: globalStorage.getKnownUsernames()) {
            log(LogLevel.Debug, "host", "Performing data migration for user " + username);

            LegacyUserStorage userStorage = new LegacyUserStorage(rootComponent.context(), username);
            try {
                JSONObject user = new JSONObject();

                user.put("user_id", username);
                user.put("device_bound", userStorage.isBound());
                // Registrations are collected only for users that are bound and not yet marked
                // migrated; other users still get a record with user_id and device_bound.
                if (!userStorage.isMigrated() && userStorage.isBound()) {
                    log(LogLevel.Debug, "host", "Device is bound, performing registrations migration");

                    user.put("device_id", userStorage.getDeviceId());

                    JSONObject registrations = new JSONObject();
                    // For the V1 fingerprint registration the fingerprint alias itself is stored
                    // as the salt value.
                    final String fpKeyId = userStorage.getFingerprintAlias();
                    if (fpKeyId != null) {
                        log(LogLevel.Debug, "host", "V1 fingerprint registration detected");

                        JSONObject registration = new JSONObject();
                        registration.put("authenticatorId", "fingerprint");
                        registration.put("salt", fpKeyId);
                        registration.put("status", "registered");
                        registration.put("version", "v1");

                        registrations.put("fingerprint", registration);
                    }

                    if (userStorage.hasKey(AuthenticatorType.PIN)) {
                        log(LogLevel.Debug, "host", "PIN registration detected");
                        String encAlias = userStorage.getKeyAlias(AuthenticatorType.PIN);
                        if (encAlias != null) {
                            log(LogLevel.Debug, "host", "PIN registration alias recovered");
                            // This saved encrypted alias is what getCompatibilityAlias later reads
                            // to resolve v0 PIN key tags; without it, old PIN keys cannot be found
                            // by getKeyPair or deleteKeyPair.
                            rootComponent.globalStorageService().saveValue("compat.per_user." + username + ".local_auth_keys.pin.enc_alias", encAlias);

                            byte[] pinSalt = userStorage.getKeySalt(AuthenticatorType.PIN);
                            // The alias is saved even when no salt is found, but the registration
                            // entry is only added when a salt exists.
                            if (pinSalt != null) {
                                JSONObject registration = new JSONObject();
                                registration.put("authenticatorId", "pin");
                                // The salt bytes are stored as a hex string through
                                // PackageNameSanitizer.toHex.
                                registration.put("salt", PackageNameSanitizer.toHex(pinSalt));
                                registration.put("status", "registered");
                                registration.put("version", "v0");

                                registrations.put("pin", registration);
                            }
                        }
                    }

                    if (userStorage.hasKey(AuthenticatorType.PATTERN)) {
                        log(LogLevel.Debug, "host", "Pattern registration detected");
                        String encAlias = userStorage.getKeyAlias(AuthenticatorType.PATTERN);
                        if (encAlias != null) {
                            log(LogLevel.Debug, "host", "Pattern registration alias recovered");
                            // Same compatibility record as the PIN branch, under the pattern
                            // segment, read by getCompatibilityAlias for v0 pattern tags.
                            rootComponent.globalStorageService().saveValue("compat.per_user." + username + ".local_auth_keys.pattern.enc_alias", encAlias);

                            byte[] patternSalt = userStorage.getKeySalt(AuthenticatorType.PATTERN);
                            if (patternSalt != null) {
                                JSONObject registration = new JSONObject();
                                registration.put("authenticatorId", "pattern");
                                registration.put("salt", PackageNameSanitizer.toHex(patternSalt));
                                registration.put("status", "registered");
                                registration.put("version", "v0");

                                registrations.put("pattern", registration);
                            }
                        }
                    }

                    // The local_enrollments record is written only if at least one registration
                    // was found, so a bound user with no enrollments gets no such key.
                    if (registrations.length() > 0) {
                        log(LogLevel.Debug, "host", "Local enrollemnts were migrated, adding to user record");
                        writeStorageKey(String.format("per_user.%s.local_enrollments", username), registrations);
                    }
                }

                // The index is incremented only when the put succeeds, so userIndex counts the
                // users actually added and becomes the length written below.
                users.put(String.valueOf(userIndex++), user);

                // Legacy storage is cleared only after the user record is built; an earlier
                // JSONException skips both the clear and the username removal.
                userStorage.clearStorage();

                globalStorage.removeKnownUsername(username);

                log(LogLevel.Debug, "host", "Migration complete for user " + username);
            } catch (JSONException e) {
                Logger.errorWithThrowable(logTag, "failed to handle migration for user: " + username, e);
            }
        }

        // The users object is written only when at least one user was migrated, leaving any stored
        // users value untouched on a start with nothing to migrate.
        if (userIndex > 0) {
            log(LogLevel.Debug, "host", "Committing " + userIndex + " migrated users to storage");
            try {
                users.put("length", userIndex);
                writeStorageKey("users", users);
            } catch (JSONException e) {
                Logger.errorWithThrowable(logTag, "failed to handle migration for users", e);
            }
        } else {
            log(LogLevel.Debug, "host", "No migrated users, proceeding");
        }
    }

    /**
     * Maps a storage-style key tag onto the alias scheme of the legacy storage. The tag is split
     * on literal dots, then each segment has \p turned back into a dot and a doubled backslash
     * into one. For example per_user.u1.device_key gives u1.DeviceKeyAlias, and
     * per_user.u1.local_auth_keys.fingerprint.v1.fpA gives u1.fpA. Every unmatched shape logs and
     * returns null. Per_user tags must carry the segments each branch reads, three for device_key
     * and six for local_auth_keys, since the array accesses are not guarded.
     */
    private String getCompatibilityAlias(String keyTag) {
        String[] data = keyTag.split("([.])");
        for (int i = 0; i < data.length; ++i) {
            // Unescaping after the split lets a segment contain an encoded dot without being split
            // apart.
            data[i] = data[i].replace("\\p", ".").replace("\\\\", "\\");
        }

        if (data[0].equals("per_user")) {
            String userName = data[1];

            if (data[2].equals("device_key")) {
                return userName + ".DeviceKeyAlias";
            }

            if (data[2].equals("local_auth_keys")) {
                String authName = data[3]; // fingerprint / pin / pattern
                String authVersion = data[4]; // v0 / v1
                // The comment on authData's line describes the two meanings the final segment
                // takes depending on the authenticator version.
                String authData = data[5]; // v0 = encKeyBase64 (wrapped). v1 = fpKeyAlias (full name)

                // Fingerprint tags resolve only for v1; a v0 fingerprint tag falls through to the
                // final error and null.
                if (authName.equals("fingerprint")) {
                    if (authVersion.equals("v1")) {
                        return userName + "." + authData;
                    }
                } else {
                    String encryptedKeyAliasStorageKey = null;

                    // PIN and pattern tags resolve only for v0 and only if migrateUserData saved
                    // the encrypted alias for that user.
                    if (authName.equals("pin")) {
                        if (authVersion.equals("v0")) {
                            encryptedKeyAliasStorageKey = rootComponent.globalStorageService().getValue("compat.per_user." + userName + ".local_auth_keys.pin.enc_alias");
                        }
                    } else if (authName.equals("pattern")) {
                        if (authVersion.equals("v0")) {
                            encryptedKeyAliasStorageKey = rootComponent.globalStorageService().getValue("compat.per_user." + userName + ".local_auth_keys.pattern.enc_alias");
                        }
                    }

                    Logger.error(logTag, String.format("auth name of type %s. alias: %s", authName, encryptedKeyAliasStorageKey));
                    if (encryptedKeyAliasStorageKey != null) {
                        // The final tag segment is Base64-decoded and used as the AES key that,
                        // together with the stored encrypted alias, is passed to wrapKey with
                        // false; the returned bytes are read as UTF-8 to form the alias
                        // userName.keyAlias.
                        SecretKeySpec aesSpecs = new SecretKeySpec(Base64.decode(authData, Base64.NO_WRAP), "AES");
                        try {
                            byte[] decryptedAlias = rootComponent.encryptor().wrapKey(encryptedKeyAliasStorageKey, aesSpecs, false);
                            String keyAlias = new String(decryptedAlias, "UTF-8");
                            return userName + "." + keyAlias;
                        } catch (Exception e) {
                            // A wrapKey or decoding failure is logged and falls through to the
                            // final null.
                            Logger.error(logTag, "failed to decrypt key alias. error: " + e.getMessage());
                        }
                    } else {
                        Logger.error(logTag, "failed to find encrypted key alias. encAlias is null");
                    }
                }
            }
        }

        Logger.error(logTag, "failed to deploy backward compatibility transform for tag: " + keyTag);
        return null;
    }

    /*
     * Signs input data with Hmac SHA1 and returns result encoded
     */
    @Override
    public String calcHexStringEncodedHmacSha1HashWithHexEncodedKey(String hexStringEncodedKey, String hexStringEncodedData) {
        try {
            // Key and data both arrive as hex and are decoded before use; any failure, including
            // malformed hex or an unavailable algorithm, is logged and returns null rather than
            // throwing.
            final Mac mac = Mac.getInstance("HMACSHA1");
            final SecretKeySpec key = new SecretKeySpec(PackageNameSanitizer.fromHex(hexStringEncodedKey), mac.getAlgorithm());
            mac.init(key);
            return PackageNameSanitizer.toHex(mac.doFinal(PackageNameSanitizer.fromHex(hexStringEncodedData)));
        } catch (Throwable e) {
            Logger.errorWithThrowable(logTag, "failed to sign data", e);
        }
        return null;
    }

    /*
     * Hashes input data with SHA256 and returns result encoded
     */
    @Override
    public String calcHexStringEncodedSha256Hash(String hexStringEncodedData) {
        try {
            // Returns null on any Throwable, so callers must handle null for bad hex input.
            MessageDigest digest = MessageDigest.getInstance("SHA256");
            return PackageNameSanitizer.toHex(digest.digest(PackageNameSanitizer.fromHex(hexStringEncodedData)));
        } catch (Throwable e) {
            Logger.errorWithThrowable(logTag, "failed to sign data", e);
        }
        return null;
    }

    /*
     * Hashes input data with SHA512 and returns result encoded
     */
    @Override
    public String calcHexStringEncodedSha512Hash(String hexStringEncodedData) {
        try {
            // Same flow as the SHA-256 variant with a different digest; failures yield null.
            MessageDigest digest = MessageDigest.getInstance("SHA512");
            return PackageNameSanitizer.toHex(digest.digest(PackageNameSanitizer.fromHex(hexStringEncodedData)));
        } catch (Throwable e) {
            Logger.errorWithThrowable(logTag, "failed to sign data", e);
        }
        return null;
    }

    /**
     * Never rejects: the handler posts to the main looper and resolves with the current time once
     * the delay has passed, so resolution always happens on the main thread. A null delay would
     * fail unboxing in postDelayed, before any promise is returned.
     */
    @Override
    public Promise<Calendar, AuthenticationError> createDelayedPromise(final Integer delayMilliseconds) {
        final Promise<Calendar, AuthenticationError> promise = new Promise<>();
        if (mainHandler == null) {
            mainHandler = new Handler(rootComponent.context().getMainLooper());
        }
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                 promise.resolve(Calendar.getInstance());
            }
        }, delayMilliseconds);
        return promise;

    }

    @Override
    public void deleteKeyPair(String keyTag) {
        // The compatibility alias is tried only when deleting by the given tag throws; a
        // successful first removal skips the fallback.
        if (!deleteKeyByTag(keyTag)) {
            String compatKeyTag = getCompatibilityAlias(keyTag);
            if (compatKeyTag != null) {
                Logger.debug(logTag, String.format("trying backward compatibility fallback for key '%s', as '%s'", keyTag, compatKeyTag));
                // The result of the fallback deletion is ignored, so this method gives no signal
                // whether any key was removed.
                deleteKeyByTag(compatKeyTag);
            }
        }
    }

    @Override
    public void deleteSessionStorageKey(final String key) {
        // Removing a missing key is a no-op on the map.
        sessionStorage.remove(key);
    }

    @Override
    public void deleteStorageKey(String key) {
        // Removes only the persistent entry; session storage under the same key is separate and
        // unaffected.
        rootComponent.globalStorageService().removeValue(key);
    }

    /**
     * Each Garsavan method resolves or rejects before returning. An AuthenticationError thrown by
     * the handle constructor is passed through as is, while any other Throwable is logged and
     * replaced by an Internal error carrying a fixed message, so the original cause only reaches
     * the log.
     */
    @Override
    public Promise<GarsavanOperationHandle, AuthenticationError> garsavanDelete(String dySrk) {
        Logger.debug(logTag, "Initiating Garsavan Delete");
        Promise<GarsavanOperationHandle, AuthenticationError> promise = new Promise<>();
        try {
            GarsavanOperationHandle dyHandle = new GarsavanDeleteHandle(dySrk, context);
            promise.resolve(dyHandle);
        } catch (AuthenticationError ae) {
            promise.reject(ae);
        } catch (Throwable e) {
            Logger.errorWithThrowable(logTag, "Garsavan delete creation failed", e);
            promise.reject(new AuthenticationErrorImpl(AuthenticationErrorCode.Internal, "Garsavan delete creation failed"));
        }
        return promise;
    }

    @Override
    public Promise<GarsavanOperationHandle, AuthenticationError> garsavanEnroll(String dyId, JSONObject jsonObject){
        Logger.debug(logTag, "Initiating Garsavan Enroll");
        Promise<GarsavanOperationHandle, AuthenticationError> promise = new Promise<>();
        try {
            GarsavanOperationHandle dyHandle = new GarsavanEnrollHandle(context, dyId, jsonObject);
            promise.resolve(dyHandle);
        } catch (AuthenticationError ae) {
            promise.reject(ae);
        } catch (Throwable e) {
            Logger.errorWithThrowable(logTag, "Garsavan enroll creation failed", e);
            promise.reject(new AuthenticationErrorImpl(AuthenticationErrorCode.Internal, "Garsavan enroll creation failed"));
        }

        return promise;
    }

    @Override
    public Promise<GarsavanOperationHandle, AuthenticationError> garsavanRefreshToken(String jwt){
        Logger.debug(logTag, "Initiating Garsavan Refresh");
        Promise<GarsavanOperationHandle, AuthenticationError> promise = new Promise<>();
        try {
            GarsavanOperationHandle dyHandle = new GarsavanRefreshHandle(context, jwt);
            promise.resolve(dyHandle);
        } catch (AuthenticationError ae) {
            promise.reject(ae);
        } catch (Throwable e) {
            Logger.errorWithThrowable(logTag, "Garsavan refresh creation failed", e);
            promise.reject(new AuthenticationErrorImpl(AuthenticationErrorCode.Internal, "Garsavan refresh creation failed"));
        }

        return promise;
    }

    @Override
    public Promise<GarsavanOperationHandle, AuthenticationError> garsavanSign(String srk, String data) {
        Logger.debug(logTag, "Initiating Garsavan Sign");
        Promise<GarsavanOperationHandle, AuthenticationError> promise = new Promise<>();
        try {
            // The data argument is hex and is decoded to bytes before the sign handle is created;
            // malformed hex lands in the Throwable branch as an Internal error.
            GarsavanOperationHandle dyHandle = new GarsavanSignHandle(srk, context, PackageNameSanitizer.fromHex(data));
            promise.resolve(dyHandle);
        } catch (AuthenticationError ae) {
            promise.reject(ae);
        } catch (Throwable e) {
            Logger.errorWithThrowable(logTag, "Garsavan sign creation failed", e);
            promise.reject(new AuthenticationErrorImpl(AuthenticationErrorCode.Internal, "Garsavan sign creation failed"));
        }

        return promise;
    }

    /**
     * Works in two stages: Fido2Helper builds a PendingIntent asynchronously, and only on success
     * is Fido2CommActivity started through the UIHandler. The promise is registered with
     * FidoBaseActivity and the returned value travels in the completionPromise extra, so the
     * activity can settle it; if intent creation fails the promise is rejected with that same
     * error.
     */
    @Override
    public Promise<JSONObject, AuthenticationError> fido2CredentialsOp( final UIHandler uiHandler,
                                                                        final Map<String, Object> localizationDictionary,
                                                                        final PolicyAction policyAction,
                                                                        final Fido2CredentialsOpType credentialsType,
                                                                        final JSONObject fido2Payload) {
        final Promise<JSONObject, AuthenticationError> promise = new Promise<>();
        Fido2Helper.createPendingIntent(context, credentialsType, fido2Payload).addCallback(new ResultCallback<PendingIntent, AuthenticationError>() {
            @Override
            public void onComplete(PendingIntent pendingIntent) {
                Logger.debug(logTag, "FIDO2 Intent created successfully, launching.");
                Intent intent = new Intent(context, Fido2CommActivity.class);
                intent.putExtra("completionPromise", FidoBaseActivity.registerPromise(promise));
                intent.putExtra("CREDS_CREATION_OPTIONS_EXTRA", credentialsType);
                intent.putExtra("CREDS_REQUEST_OPTIONS_EXTRA", pendingIntent);
                uiHandler.startActivity(intent, StartActivityReason.FidoAuthentication, policyAction, localizationDictionary);
            }

            @Override
            public void onReject(AuthenticationError error) {
                Logger.error(logTag, "Failed to create FIDO2 pending intent");
                promise.reject(error);
            }
        });

        return promise;
    }

    @Override
    public Promise<JSONObject, AuthenticationError> fidoClientXact(final UIHandler uiHandler,
                                                                   final Map<String, Object> localizationDictionary,
                                                                   final PolicyAction policyAction,
                                                                   final JSONObject payload) {
        final Promise<JSONObject, AuthenticationError> promise = new Promise<>();

        try {
            // One of three bundle shapes is chosen from payload keys, checked in order:
            // __completion, then discovery, then a plain UAF message. A payload with both
            // __completion and discovery is treated as a completion.
            Intent intent = new Intent(context, FidoCommActivity.class);
            Bundle bundle = new Bundle();

            if (payload.has("__completion")) {
                JSONObject completion = payload.getJSONObject("__completion");
                // getInt and getJSONObject throw JSONException when the fields are missing or of
                // the wrong type, which the outer catch turns into an Internal rejection.
                Integer responseCode = completion.getInt("responseCode");
                JSONObject message = completion.getJSONObject("message");

                bundle.putString("UAFIntentType", "UAF_OPERATION_COMPLETION_STATUS");
                bundle.putString("message", "\n\n\n" + message.toString(3));
                bundle.putInt("responseCode", responseCode);
                intent.putExtra("fidoBundle", bundle);
            } else if (payload.has("discovery")){
                bundle.putString("UAFIntentType", "DISCOVER");
                intent.putExtra("fidoBundle", bundle);
            } else {
                // This is the caller's payload object itself, so setting appID and the upv minor
                // version below changes the JSONObject the caller passed in.
                final JSONObject uafMessage = payload;
                // Requires header and header.upv objects in the payload; without them a
                // JSONException rejects the promise.
                uafMessage.getJSONObject("header").put("appID", getFacetId());
                uafMessage.getJSONObject("header").getJSONObject("upv").put("minor", 0);

                final JSONObject client = new JSONObject();
                JSONArray uafMessageArray = new JSONArray();
                // The message is wrapped in a one-element array and serialized with an indent of 3
                // into uafProtocolMessage, then that object is serialized again into the bundle
                // message.
                uafMessageArray.put(0, uafMessage);
                client.put("uafProtocolMessage", uafMessageArray.toString(3));

                bundle.putString("UAFIntentType", "UAF_OPERATION");
                bundle.putString("message", "\n\n\n" + client.toString(3));
                // this holds potentially TLS's channel bindings - tls-server-end-point, tls-unique
                final String channelBinding = "{\"serverEndPoint\":null,\"tlsServerCertificate\":null,\"tlsUnique\":null,\"cid_pubkey\":null}";
                bundle.putString("channelBindings", channelBinding);
                intent.putExtra("fidoBundle", bundle);
            }

            // Registration happens after the bundle is built, so a payload that fails parsing
            // never registers a promise with FidoBaseActivity.
            intent.putExtra("completionPromise", FidoBaseActivity.registerPromise(promise));
            uiHandler.startActivity(intent, StartActivityReason.FidoAuthentication, policyAction, localizationDictionary);
        } catch (Exception e) {
            promise.reject(new AuthenticationErrorImpl(AuthenticationErrorCode.Internal, e.getMessage()));
        }

        return promise;
    }


    /**
     * Only FidoECCSigningKey is handled; any other class throws into the catch and rejects with
     * Internal. The EC pair is built from the hex-decoded seed, its exported form resolves the
     * promise, and the pair is closed afterwards, so the exported string is the only result that
     * survives.
     */
    @Override
    public Promise<String, AuthenticationError> generateHexSeededKeyPairExternalRepresentation(final KeyClass keyClass, final String hexSeed) {
        final Promise<String, AuthenticationError> promise = new Promise<>();

        try {
            switch (keyClass) {
                case FidoECCSigningKey:
                    final EcKeyPair kp = new EcKeyPair(PackageNameSanitizer.fromHex(hexSeed), rootComponent.encryptor());
                    promise.resolve(kp.exportKeys());
                    kp.closeKeyPair();
                    break;

                default:
                    throw new Exception("Key class does not support external representation generation: " + keyClass);
            }
        } catch (Exception e) {
            promise.reject(new AuthenticationErrorImpl(AuthenticationErrorCode.Internal, "Error generating key external representation: " + e));
        }

        return promise;
    }

    @Override
    public Promise<com.ts.mobile.sdkhost.KeyPair, AuthenticationError> generateKeyPair(final String keyTag, final KeyClass keyClass, final KeyBiometricProtectionMode keyBiometricProtectionMode, Boolean regenerate) {
        final Promise<com.ts.mobile.sdkhost.KeyPair, AuthenticationError> promise = new Promise<>();

        boolean isProtected = keyBiometricProtectionMode != KeyBiometricProtectionMode.None;

        CryptoManager cryptoManager = rootComponent.encryptor();
        final CryptoCallbacks callbacks = isProtected ? rootComponent.biometricSignatureProvider() : cryptoManager;
        try {
            // this may raise an exception indicating that either a) the key with the specified tag doesn't exist
            // or b) the key has been corrupted for some reason
            publicKey = cryptoManager.loadPublicKey(keyTag);
            Logger.warn(logTag, "key for already exists for tag: " + keyTag);

            // With regenerate false an existing key causes an immediate rejection and fetchKey is
            // not called, so the stored key is left in place.
            if (!regenerate) {
                Logger.error(logTag, "key regenerate is not allowed");
                promise.reject(new AuthenticationErrorImpl(AuthenticationErrorCode.Internal, "key for already exists for tag: " + keyTag));
                return promise;
            }

            Logger.debug(logTag, "key regenerate is allowed");
        } catch (Exception e) {}

        // fetchKey runs through the biometric signature provider when protection is requested,
        // otherwise through the CryptoManager. The last argument is true only for StdEncryptionKey
        // and HardwareProtectedSignAndEncryptKey. The promise settles from the listener, so it can
        // resolve after this method returns.
        callbacks.fetchKey(keyTag, new CryptoManager.CryptoOperationListener() {
            @Override
            public void onSuccess(CryptoManager.CryptoKeyPair data) {
                Logger.debug(logTag, "key pair generated for tag: " + keyTag);
                com.ts.mobile.sdkhost.KeyPair keyPair = new BiometricKeyPair(keyTag, keyClass,
                        keyBiometricProtectionMode, callbacks, data, rootComponent.encryptor());
                promise.resolve(keyPair);
            }

            @Override
            public void onError(com.ts.common.api.core.Error err) {
                Logger.errorWithThrowable(logTag, "failed to generate key pair for tag: " + keyTag, err);
                // Crypto errors are converted by BiometricKeyPair.toAuthenticationError before
                // rejection.
                promise.reject(BiometricKeyPair.toAuthenticationError(err));
            }
        }, isProtected, keyClass == KeyClass.StdEncryptionKey || keyClass == KeyClass.HardwareProtectedSignAndEncryptKey);

        return promise;
    }

    /**
     * Generates a fresh EC pair with no seed and returns its export; any class other than
     * FidoECCSigningKey rejects with Internal, and the pair is closed after exporting.
     */
    @Override
    public Promise<String, AuthenticationError> generateKeyPairExternalRepresentation(final KeyClass keyClass) {
        final Promise<String, AuthenticationError> promise = new Promise<>();

        try {
            switch (keyClass) {
                case FidoECCSigningKey:
                    final EcKeyPair kp = new EcKeyPair(null, false, rootComponent.encryptor());
                    promise.resolve(kp.exportKeys());
                    kp.closeKeyPair();
                    break;

                default:
                    throw new Exception("Key class does not support external representation generation: " + keyClass);
            }
        } catch (Exception e) {
            promise.reject(new AuthenticationErrorImpl(AuthenticationErrorCode.Internal, "Error generating key external representation: " + e));
        }

        return promise;
    }


    /**
     * Derives the key synchronously and resolves before returning; the rejection type is Void and
     * nothing here rejects, so a failure inside deriveKey propagates to the caller as an
     * exception. The length is converted from bytes to bits, so 32 bytes request 256 bits. The
     * password bytes are turned into characters with the platform default charset.
     */
    @Override
    public Promise<String, Void> generatePbkdf2HmacSha1HexString(final String saltHex,
                                                                 final String passwordHex,
                                                                 final Integer keyLengthInBytes,
                                                                 final Integer iterationCount) {
        final Promise<String, Void> promise = new Promise<>();
        final byte[] salt = PackageNameSanitizer.fromHex(saltHex);
        final char[] password = new String(PackageNameSanitizer.fromHex(passwordHex)).toCharArray();

        promise.resolve(PackageNameSanitizer.toHex(
                rootComponent.encryptor().deriveKey(password, salt, iterationCount, keyLengthInBytes * 8).getEncoded()));
        return promise;
    }


    @Override
    public String generateRandomHexString(final Integer stringLength) {
        // Recreates the generator if the field is null, since callers may reach this method after
        // secureRandom was cleared.
        if (this.secureRandom == null)
            this.secureRandom = new SecureRandom();
        // The byte count uses integer division, so a length of 7 yields 3 random bytes; the
        // caller's length is assumed to be non-null.
        byte[] bytes = new byte[stringLength / 2];
        this.secureRandom.nextBytes(bytes);
        return PackageNameSanitizer.toHex(bytes);
    }

    @Override
    public Calendar getCurrentTime() {
        return Calendar.getInstance();
    }


    /**
     * Tries the tag directly, then its compatibility alias, and for StdSigningKey finally applies
     * isKeyUnusable to the tag of whichever pair was found, which may be the alias. Returns null
     * when no pair loads or the check rejects it.
     */
    @Override
    public com.ts.mobile.sdkhost.KeyPair getKeyPair(final String keyTag, final KeyClass keyClass, final KeyBiometricProtectionMode keyBiometricProtectionMode) {
        com.ts.mobile.sdkhost.KeyPair keyPair = loadKeyPair(keyTag, keyClass, keyBiometricProtectionMode);
        com.ts.mobile.sdkhost.KeyPair rv;

        if (keyPair == null) {
            String compatKeyTag = getCompatibilityAlias(keyTag);
            if (compatKeyTag != null) {
                Logger.debug(logTag, String.format("trying backward compatibility fallback for key '%s', as '%s'", keyTag, compatKeyTag));
                keyPair = loadKeyPair(compatKeyTag, keyClass, keyBiometricProtectionMode);
            }
        }
        rv = keyPair;

        if (keyPair != null && KeyClass.StdSigningKey == keyClass) {
            if (isKeyUnusable(keyPair.getTag(), keyBiometricProtectionMode)) {
                rv = null;
            }
        }

        return rv;
    }

    /**
     * Reflects the locale most recently applied by getString; when getString cleared the cached
     * resources, this falls back to the context's own configuration.
     */
    @Override
    public String getPreferredLocale() {
        Resources res = (resources != null ? resources : context.getResources());
        Configuration config = res.getConfiguration();

        return config.locale.getLanguage();
    }

    /**
     * Looks up a string resource by name in the app package and returns the identifier itself when
     * the name is null, empty or not a string resource, or when the requested locale is
     * unavailable. A null or empty locale means the device's current language. Rebuilt resources
     * are cached per language, so repeated calls with the same locale reuse them.
     */
    @Override
    public String getString(String identifier, String locale) {

        String localizedString = identifier;

        if (identifier != null && !identifier.isEmpty()){

            String packageName = context.getPackageName();
            Resources resources = context.getResources();

            int resId = resources.getIdentifier(identifier, "string", packageName);
            if (resId != 0) {

                // user overriding locale
                if (locale == null || locale.isEmpty()) {
                    locale = context.getResources().getConfiguration().locale.getLanguage();
                }

                // if we are changing locale language
                if (!locale.equalsIgnoreCase(this.currentLanguage)) {
                    // The new language is recorded even when it is not available, so another call
                    // with that language skips this block and keeps the null resources.
                    this.currentLanguage = locale;

                    final Locale userLocale = new Locale(this.currentLanguage);

                    // Availability is checked by equality against Locale.getAvailableLocales();
                    // new Locale("fr") only matches an entry with no country or variant.
                    if (this.isLocaleAvailable(userLocale)) {
                        Configuration config = new Configuration(context.getResources().getConfiguration());
                        config.setLocale(userLocale);
                        // A configuration context is created rather than changing the
                        // application's configuration, so only lookups through this cached
                        // Resources use the override.
                        this.resources = context.createConfigurationContext(config).getResources();
                    } else {
                        this.resources = null;
                    }
                }

                if (this.resources != null) {
                    localizedString = this.resources.getString(resId);
                }
            }
        }

        return localizedString;
    }

    /**
     * Reads the raw resource named ts_styles line by line and concatenates the lines without
     * separators. Returns an empty string when the resource is missing or reading fails, so
     * callers cannot tell those cases from an empty file.
     */
    @Override
    public String getUIStyles() {
        StringBuilder text = new StringBuilder();
        try {
            Resources resources = context.getResources();
            int resourceId = context.getResources().getIdentifier("ts_styles", "raw", context.getPackageName());
            if (resourceId != 0) {
                try (InputStream inputStream = resources.openRawResource(resourceId);
                     InputStreamReader inputreader = new InputStreamReader(inputStream);
                     BufferedReader buffreader = new BufferedReader(inputreader)) {
                    String line;

                    while ((line = buffreader.readLine()) != null) {
                        text.append(line);
                    }
                }
            } else {
                Logger.error(logTag, "ts_styles file not found");
            }
        } catch (Exception e) {
            Logger.error(logTag, "Failed getUIStyles: " + e.getMessage());
        }
        return text.toString();

    }

    /**
     * Only FidoECCSigningKey is accepted; other classes and construction failures are logged and
     * return null.
     */
    @Override
    public com.ts.mobile.sdkhost.KeyPair importVolatileKeyPair(final KeyClass keyClass, final String volatileKeyDataHexRepresentation) {

        try {
            switch (keyClass) {
                case FidoECCSigningKey:
                    return new EcKeyPair(volatileKeyDataHexRepresentation, rootComponent.encryptor());

                default:
                    throw new Exception("Key class does not support external representation import: " + keyClass);
            }
        } catch (Exception e) {
            Logger.errorWithThrowable(logTag, "Error generating key external representation", e);
        }

        return null;
    }

    @Override
    public KeyPair importVolatileKeyPairFromPublicKeyHex(final KeyClass keyClass, final String publicKeyHex) {
        try {
            switch (keyClass) {
                case FidoECCSigningKey:
                    // Passes the hex with true to the three-argument EcKeyPair constructor, the
                    // same form generateKeyPairExternalRepresentation uses with null and false.
                    return new EcKeyPair(publicKeyHex, true, rootComponent.encryptor());

                default:
                    throw new Exception("Key class does not support external representation import: " + keyClass);
            }
        } catch (Exception e) {
            Logger.errorWithThrowable(logTag, "Error generating key external representation", e);
        }

        return null;
    }

    @Override
    public SymmetricKey importVolatileSymmetricKey(final String keyDataHex, final KeyClass keyClass) {
        // No class check or error handling here: the hex is decoded and handed to AesSymmetricKey
        // with the given key class, so malformed input throws to the caller.
        return new AesSymmetricKey(keyClass, rootComponent.encryptor(), PackageNameSanitizer.fromHex(keyDataHex));
    }

    /**
     * Maps every CollectorType in the given list to its collector name and hands the names to
     * CollectionApi.configureCollectors; unknown types are logged and skipped. The promise always
     * resolves with true before returning. A null list fails on size() before anything is
     * configured.
     */
    @Override
    public Promise<Boolean, AuthenticationError> initialize(final List<CollectorType> enabledCollectors) {
        final Promise<Boolean, AuthenticationError> promise = new Promise<>();

        List<String> disabledCollectors = new ArrayList<String>(enabledCollectors.size());

        for (CollectorType ct: enabledCollectors) {
            switch (ct) {
                case ExternalSDKDetails:
                    disabledCollectors.add("external_sdk_details");
                    break;
                case Accounts:
                    disabledCollectors.add("accounts");
                    break;
                case Contacts:
                    disabledCollectors.add("contacts");
                    break;
                case DeviceDetails:
                    disabledCollectors.add("device_details");
                    break;
                case Location:
                    disabledCollectors.add("location");
                    break;
                case LocationCountry:
                    disabledCollectors.add("country");
                    break;
                case Owner:
                    disabledCollectors.add("owner_details");
                    break;
                case Software:
                    disabledCollectors.add("installed_packages");
                    break;
                case Bluetooth:
                    disabledCollectors.add("bt_accessories");
                    break;
                case HWAuthenticators:
                    disabledCollectors.add("hw_authenticators");
                    break;
                default:
                    Logger.warn(logTag, "Unhandled collector type: " + ct.name());
                    break;
            }
        }

        // An empty list passes an empty array, so configureCollectors is called even when no
        // collectors were given.
        CollectionApi.configureCollectors(disabledCollectors.toArray(new String[0]));

        promise.resolve(true);

        return promise;
    }

    /**
     * Only AuthenticationError is turned into a rejection; any other exception from the loader
     * propagates out of this method.
     */
    @Override
    public Promise<NorteraPlugin, AuthenticationError> loadPlugin(final String pluginName) {
        final Promise<NorteraPlugin, AuthenticationError> promise = new Promise<>();
        try {
            promise.resolve(pluginLoader.loadPlugin(pluginName));
        } catch (AuthenticationError e) {
            promise.reject(e);
        }
        return promise;
    }

    @Override
    public void log(LogLevel logLevel, String component, String message) {
        // Critical and Error both map to Logger.error, and Off and unknown levels drop the
        // message.
        switch (logLevel) {
            case Critical:
            case Error:
                Logger.error(component, message);
                break;
            case Warning:
                Logger.warn(component, message);
                break;
            case Info:
                Logger.info(component, message);
                break;
            case Debug:
                Logger.debug(component, message);
                break;
            case Off:
                break;
            default:
                break;
        }
    }

    @Override
    public Promise<CollectionResult, Void> promiseCollectionResult(){
        final Promise<CollectionResult, Void> promise = new Promise<>();

        // Resolves from the collection callback, so the promise can settle after this method
        // returns; there is no rejection path.
        rootComponent.collectionAPI().collect(new CollectionApi.CollectionCallback() {
            @Override
            public void onResult(MetadataContent result) {
                promise.resolve(new MetadataContentResult(result));
            }
        }, null);

        return promise;
    }

    @Override
    public String queryHostInfo(HostInformationKey hostInfo) {

        // Every answer is a string, with booleans written as "true" or "false"; unknown keys log a
        // warning and fall through to "false".
        switch (hostInfo) {
            case Version:
                return String.format(Locale.US, "%s (%d)", "5.1.1", Integer.valueOf(7368));
            case Platform:
                return "android";
            case FingerprintSupported:
                // Reports true only below API 29 when the engine is supported; from API 29 on, the
                // DeviceBiometrics keys describe biometrics instead.
                if (isBiometricSupportedBeforeApi29(rootComponent.biometricSignatureProvider())) {
                    return "true";
                }
                return "false";
            case StdSigningKeyIsHardwareProtectedSignAndEncryptKey:
              return "false";
            case DeviceBiometricsSupported:
                if (isBiometricSupportedFromApi29(rootComponent.biometricSignatureProvider())) {
                    List<String> features = getBiometricFeatures(rootComponent.getPackageManager());
                    // A single face or fingerprint feature is reported by name; any other
                    // non-empty set, including a single iris feature or fingerprint plus face,
                    // yields "multi", and no features yields "false".
                    if (1 == features.size()) {
                        String feat = features.get(0);
                        if (feat.equals("face")) {
                            return "face";
                        }
                        if (feat.equals("fingerprint")) {
                            return "fingerprint";
                        }
                    }
                    return features.isEmpty() ? "false" : "multi";
                }
                return "false";
            case DeviceBiometricsFPContinuation:
                if (isBiometricSupportedFromApi29(rootComponent.biometricSignatureProvider())) {
                    // True only on API 29 and later, when the engine is supported and the device
                    // reports fingerprint hardware.
                    return getBiometricFeatures(rootComponent.getPackageManager()).contains("fingerprint") ? "true" : "false";
                }
                return "false";
            case DeviceBiometricsUsesSign:
                return "true";
            case ImageAcquitisionSupported:
                return rootComponent.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY) ? "true" : "false";
            case AudioAcquitisionSupported:
                return rootComponent.getPackageManager().hasSystemFeature(PackageManager.FEATURE_MICROPHONE) ? "true" : "false";
            case PersistentKeysSupported:
                return "true";
            case FaceIdKeyBioProtectionSupported:
                return "false";
            case HostProvidedFeatures:
                // Lists the host-provided feature codes as a comma-separated string; with the one
                // code here no comma appears.
                return TextUtils.join(",", new Integer[]{Consts.FeatureCodeAutoRequestForSignContent});
            case FidoClientPresent:
                // Delegates to FidoCommActivity.isFidoAvailable with the stored context.
                return FidoCommActivity.isFidoAvailable(context) ? "true" : "false";
            case Fido2ClientPresent:
                return Fido2Helper.supportsFido2() ? "true" : "false";
            // Touching the class literal throws NoClassDefFoundError when the garsavan library is
            // missing from the app, and that is what reports false.
            case GarsavanPresent:
                try {
                    Class<DYMobile> dyMobileClass = DYMobile.class;
                    return "true";
                } catch (NoClassDefFoundError e) {
                    // the class doesn't exist
                    return "false";
                }
            default:
                Logger.warn(logTag, "Unhandled infoKey: " + hostInfo.name());
                break;
        }

        return "false";
    }

    /**
     * Returns null for keys never written, unlike readStorageKey, which returns an empty object.
     */
    @Override
    public JSONObject readSessionStorageKey(final String key) {
        return sessionStorage.get(key);
    }

    /**
     * A missing key yields an empty JSONObject, while stored text that is not valid JSON is logged
     * and yields null. The stored value is parsed directly as JSON text, as written by
     * writeStorageKey.
     */
    @Override
    public JSONObject readStorageKey(String key) {
        try {
            String base64Data = rootComponent.globalStorageService().getValue(key);
            if (null == base64Data) {
                base64Data = "{}";
            }

            return new JSONObject(base64Data);
        } catch (JSONException e) {
            Logger.errorWithThrowable(logTag, "Failed to get data for key: " + key, e);
            return null;
        }
    }


    @Override
    public void setDebugIndicatorVisible(Boolean isVisible) {
        // Both states show a long toast; the only difference between them is the message text.
        if (isVisible) {
            final String journeyIsBeingDebugged = "Journey is being debugged";
            Toast.makeText(context, journeyIsBeingDebugged, Toast.LENGTH_LONG).show();
        }
        else {
            final String resumedJourneyExecution = "Journey execution resumed";
            Toast.makeText(context, resumedJourneyExecution, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Adapts Logger's integer levels to LogLevel, the inverse of setLogLevel: 1 to Error, 2 to
     * Warning, 3 to Info, 4 to Debug, anything else to Off. A throwable is appended in
     * parentheses, for example a message followed by its exception text in brackets-free form like
     * msg(java.io.IOException: x).
     */
    @Override
    public void setExternalLogger(final TransmitSDKLogger logger) {
        Logger.addLogger(new LogSink() {
            @Override
            public void log(int sdkLevel, String tag, String message, Throwable t) {
                LogLevel level;
                switch (sdkLevel) {
                    case 1:
                        level = LogLevel.Error;
                        break;
                    case 2:
                        level = LogLevel.Warning;
                        break;
                    case 3:
                        level = LogLevel.Info;
                        break;
                    case 4:
                        level = LogLevel.Debug;
                        break;
                    default:
                        level = LogLevel.Off;
                        break;
                }

                logger.log(level, tag, message + (t != null ? ("(" + t.toString() + ")") : ""));
            }
        });
    }

    /**
     * Critical and Error both become 1 and Off becomes 0; the numbers match the ones
     * setExternalLogger maps back to LogLevel.
     */
    @Override
    public void setLogLevel(LogLevel logLevel) {
        int level;

        switch (logLevel) {
            case Critical:
            case Error:
                level = 1;
                break;
            case Warning:
                level = 2;
                break;
            case Info:
                level = 3;
                break;
            case Debug:
                level = 4;
                break;
            case Off:
                level = 0;
                break;
            default:
                level = 0;
                break;
        }

        Logger.setLevel(level);
    }

    @Override
    public void writeSessionStorageKey(final String key, final JSONObject jsonData) {
        sessionStorage.put(key, jsonData);
    }

    @Override
    public void writeStorageKey(String key, JSONObject jsonData) {
        // Stores the JSON as its string form, which readStorageKey parses back; a null jsonData
        // throws before anything is saved.
        rootComponent.globalStorageService().saveValue(key, jsonData.toString());
    }

    /**
     * Requires an exact Locale match, including country and variant, against the JVM's available
     * locales.
     */
    boolean isLocaleAvailable(Locale loc) {
        return Arrays.asList(Locale.getAvailableLocales()).contains(loc);
    }

    static String getLogTag() {
        return logTag;
    }
}
