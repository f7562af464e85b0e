/*
 * Wraps a private key that lives in a crypto provider as an SDK KeyPair, turning the provider's
 * callback results into promises of hex or base64 strings. Before signing or decrypting, a
 * biometric prompt is prepared. For a FingerprintCryptographyProvider, a prompt controller is
 * built on first use from the UI handler and session stored by setBiometricPromptInfo, so that
 * call must come first for a prompt to be wired. For a BiometricAuthenticatorBase, the prompt info
 * is handed over. Provider errors go through toAuthenticationError, the public key JSON is built
 * once in the constructor, and asymmetric unwrapping chains decrypt with BaseKeyPair.unwrapKey
 * using the stored CryptoManager.
 */
package app.keys;

import android.util.Base64;

import com.ts.common.api.core.Error;
import com.ts.common.internal.core.external_authenticators.FingerprintCryptographyProvider;
import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.AuthenticationErrorCode;
import com.ts.mobile.sdk.FingerprintInput;
import com.ts.mobile.sdk.FingerprintPromptController;
import com.ts.mobile.sdk.UIAuthenticatorSession;
import com.ts.mobile.sdk.UIHandler;
import com.ts.mobile.sdkhost.BiometricPromptInfo;
import com.ts.mobile.sdkhost.Consts;
import com.ts.mobile.sdkhost.KeyBiometricProtectionMode;
import com.ts.mobile.sdkhost.KeyClass;
import com.ts.mobile.sdkhost.KeyPair;
import com.ts.mobile.sdkhost.SymmetricKey;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

import app.biometric.BiometricAuthenticatorBase;
import app.biometric.BiometricPromptAuthenticator;
import app.crypto.CryptoCallbacks;
import app.crypto.CryptoManager;
import encoding.Base64Util;
import app.logging.Logger;
import app.util.HexCodec;
import promise.Promise;
import promise.ResultCallback;
import ixlebex.AuthenticationErrorImpl;

/**
 * Class BiometricKeyPair.
 * <p>
 * A KeyPair whose private key operations are performed by a crypto provider,
 * showing a biometric prompt where the provider needs one.
 */
public class BiometricKeyPair implements KeyPair {
    /**
     * Registered once for the class and also handed out by the static getLogTag.
     */
    private final static String logTag = Logger.register(BiometricKeyPair.class);

    /**
     * Names the provider-held key; every provider call passes it, through getTag for signing and
     * decrypting and directly for encrypting.
     */
    private String keyTag;
    private KeyClass keyClass;
    private KeyBiometricProtectionMode bioProtectedMode;
    private CryptoCallbacks provider;
    private CryptoManager.CryptoKeyPair cryptoKeyPair;
    private JSONObject publicKeyJson = null;
    /**
     * Stays null until the first sign or decrypt with a FingerprintCryptographyProvider builds it;
     * after that it is reused and shown again instead of rebuilt, and closeKeyPair tests it to
     * choose how to tear the prompt down.
     */
    private FingerprintPromptController promptController = null;
    /**
     * promptInfo, uiHandler and authSession are set only by setBiometricPromptInfo and stay null
     * until then; without a uiHandler no prompt controller is ever created.
     */
    private BiometricPromptInfo promptInfo = null;
    private UIHandler uiHandler = null;
    private UIAuthenticatorSession<FingerprintInput> authSession = null;
    /**
     * Passed to BaseKeyPair.unwrapKey when a wrapped private key is recovered.
     */
    private CryptoManager storage;

    /**
     * Constructor
     *
     * @param keyTag           the tag of the KeyPair
     * @param keyClass         the key class
     * @param bioProtectedMode the Biometric protection mode
     * @param provider         CryptoProvider
     * @param keyPair          CryptoManager.CryptoKeyPair
     * @param storage          CryptoManager
     */
    public BiometricKeyPair(String keyTag, KeyClass keyClass, KeyBiometricProtectionMode bioProtectedMode,
                     CryptoCallbacks provider, CryptoManager.CryptoKeyPair keyPair, CryptoManager storage) {
        this.keyClass = keyClass;
        this.keyTag = keyTag;
        this.bioProtectedMode = bioProtectedMode;
        this.provider = provider;
        this.cryptoKeyPair = keyPair;
        this.storage = storage;
        // Computed eagerly so publicKeyToJson is a plain field read; it holds null when
        // buildPublicKeyJson fails.
        this.publicKeyJson = buildPublicKeyJson(keyClass, keyPair);
    }

    /**
     * returns the logging tag for this instance
     *
     * @return the logging tag
     */
    static String getLogTag() {
        return logTag;
    }

    /**
     * Converts our Error objects into AuthenticationError objects, used by the public API
     *
     * @param err  the Error object
     * @return     the authentication error
     */
    public static AuthenticationError toAuthenticationError(Error err) {
        AuthenticationErrorImpl convertedError;

        // if our Error object maps to an internal error code, we need to ensure top-level handling of
        // it happens later on
        Integer internalErrorCode;
        // Six listed provider codes map to named internal biometric codes; any other code leaves
        // internalErrorCode null and takes the generic path below.
        switch (err.getErrorCode()) {
            case 9:
                internalErrorCode = Consts.InternalErrorBiometricKeyStoreError;
                break;
            case 84:
                internalErrorCode = Consts.InternalErrorBiometricInvalidated;
                break;
            case 47:
                internalErrorCode = Consts.InternalErrorBiometricOsLockPermanent;
                break;
            case 48:
                internalErrorCode = Consts.InternalErrorBiometricOsLockTemporary;
                break;
            case 80:
                internalErrorCode = Consts.InternalErrorBiometricNotConfigured;
                break;
            case 81:
                internalErrorCode = Consts.InternalErrorWrongBiometric;
                break;
            default:
                internalErrorCode = null;
                break;
        }

        // A mapped code gives an Internal error carrying both extra data entries; for example,
        // code 81 yields internal_error set to Consts.InternalErrorWrongBiometric plus
        // num_failures read from the original error.
        if (internalErrorCode != null) {
            convertedError = new AuthenticationErrorImpl(AuthenticationErrorCode.Internal, err.getMessage());

            // we include the internal error code and the failure count for downstream handling
            convertedError.putData("internal_error", internalErrorCode);
            convertedError.putData("num_failures", err.getUnderlyingFailureCount());
        } else {
            // otherwise, we can just create an AuthenticationErrorImpl from ourselves as normal
            convertedError = new AuthenticationErrorImpl(err);
        }

        // Unmapped codes get the AuthenticationErrorImpl built straight from the Error, so they
        // keep whatever code and message that constructor derives.
        return convertedError;
    }

    private JSONObject buildPublicKeyJson(KeyClass keyClass, CryptoManager.CryptoKeyPair cryptoKeyPair) {
        // The returned JSON always has the two fields key and type, or the method returns null.
        JSONObject json = new JSONObject();
        try {
            switch (keyClass) {
                // The name of a FIDO key pair is read as base64 X.509-encoded EC public key data,
                // parsed with an EC KeyFactory, then re-encoded as a raw point and labelled ecraw.
                case FidoECCSigningKey:
                    // FIDO keys are special in that we need to convert the public key DER to the
                    // raw form that consumers expect.

                    PublicKey publicKey = KeyFactory.getInstance("EC")
                            .generatePublic(new X509EncodedKeySpec(
                                    Base64Util.decode(cryptoKeyPair.getName(), Base64.DEFAULT)));

                    json.put("key", Base64Util.encodeToString(
                            com.ts.sdkhost.impl.EcKeyPair.encodePoint((ECPublicKey) publicKey), Base64.DEFAULT));
                    json.put("type", "ecraw");
                    break;
                default:
                    // Every other key class copies the pair's name and value unchanged into key
                    // and type.
                    json.put("key", cryptoKeyPair.getName());
                    json.put("type", cryptoKeyPair.getValue());
                    break;
            }

            return json;
        } catch (JSONException | NoSuchAlgorithmException | InvalidKeySpecException e) {
            // Any of the three caught exceptions is logged and gives null, which publicKeyToJson
            // then returns as is.
            Logger.error(logTag, "Failed to get key data", e);
            return null;
        }
    }

    /**
     * Signs a message
     *
     * @param message the message
     * @return signed message
     */
    private Promise<String, AuthenticationError> signData(final byte[] message) {
        // Only the listener callbacks or the catch block settle this promise, so it stays pending
        // until the provider calls back.
        final Promise<String, AuthenticationError> result = new Promise<>();

        try {
            if (provider instanceof FingerprintCryptographyProvider) {
                // On the first call the controller is created and given to the provider through m
                // and h; if uiHandler is null or returns no controller, signing continues with
                // nothing wired.
                if (promptController == null) {
                    if (uiHandler != null) {
                        promptController =
                                uiHandler.createFingerprintPromptController(authSession);
                        if (promptController != null) {
                            ((FingerprintCryptographyProvider) provider).m(promptController);
                            ((FingerprintCryptographyProvider) provider).h(promptInfo);
                        }
                    }
                } else {
                    // A controller from an earlier sign or decrypt is shown again instead of being
                    // rebuilt.
                    promptController.show();
                }
            } else if (provider instanceof BiometricAuthenticatorBase) {
                ((BiometricAuthenticatorBase)provider).setPromptInfo(promptInfo);
            }

            // The message is signed under this key's tag, so the tag must name a key the provider
            // already holds.
            // CryptoCallbacks' names are crossed over: encryptAndSend is the signing call.
            provider.encryptAndSend(getTag(), message, new CryptoCallbacks.CryptoResultListener() {

                @Override
                public void onError(final Error error) {
                    Logger.warn(logTag, "failed to sign data: " + error);
                    result.reject(toAuthenticationError(error));
                }

                @Override
                public void onSuccess(String signature) {
                    // For FIDO keys the provider's base64 DER signature is converted to raw form
                    // and re-encoded as base64, so callers get base64 in both branches.
                    if (keyClass == KeyClass.FidoECCSigningKey) {
                        byte[] rawSignature = com.ts.sdkhost.impl.EcKeyPair.derToRaw(Base64Util.decode(signature, Base64.DEFAULT));
                        result.resolve(Base64Util.encodeToString(rawSignature, Base64.DEFAULT));
                    } else {
                        result.resolve(signature);
                    }
                }

                @Override
                public void onCancel(String reason) {
                    // A cancelled prompt rejects with UserCanceled, which keeps it apart from
                    // Internal failures.
                    result.reject(new AuthenticationErrorImpl(AuthenticationErrorCode.UserCanceled, reason));
                }
            });
        } catch (Exception e) {
            // Exceptions thrown synchronously, during prompt setup or by the provider call itself,
            // reject with Internal; failures reported later arrive through onError.
            Logger.error(logTag, "failed to sign data", e);
            result.reject(new AuthenticationErrorImpl(AuthenticationErrorCode.Internal, e.getMessage()));
        }

        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void closeKeyPair() {
        // Teardown depends on how the prompt was set up: through the controller when one was
        // created, otherwise by cancelling a BiometricPromptAuthenticator; for any other provider
        // it does nothing.
        if (promptController != null) {
            if (provider instanceof FingerprintCryptographyProvider) {
                ((FingerprintCryptographyProvider) provider).j(true);
            } else {
                // Non-fingerprint providers that still hold a controller only have it hidden.
                promptController.hide();
            }
        } else if (provider instanceof BiometricPromptAuthenticator) {
            ((BiometricPromptAuthenticator) provider).cancel(true);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Promise<String, AuthenticationError> decrypt(String cipherText) {
        // Prompt preparation below matches signData step for step, so a controller made by either
        // method serves both.
        final Promise<String, AuthenticationError> result = new Promise<>();
        try {
            if (provider instanceof FingerprintCryptographyProvider) {
                if (promptController == null) {
                    if (uiHandler != null) {
                        promptController =
                                uiHandler.createFingerprintPromptController(authSession);
                        if (promptController != null) {
                            ((FingerprintCryptographyProvider) provider).m(promptController);
                            ((FingerprintCryptographyProvider) provider).h(promptInfo);
                        }
                    }
                } else {
                    promptController.show();
                }
            } else if (provider instanceof BiometricAuthenticatorBase) {
                ((BiometricAuthenticatorBase)provider).setPromptInfo(promptInfo);
            }

            // The hex cipher text is turned into bytes before the call; for example "0a1b" becomes
            // the two bytes 0x0a and 0x1b.
            provider.decryptAndSend(getTag(), HexCodec.toBytes(cipherText), new CryptoCallbacks.CryptoResultListener() {
                @Override
                public void onError(Error error) {
                    Logger.warn(logTag, "failed to decrypt data: " + error);
                    result.reject(toAuthenticationError(error));
                }

                @Override
                public void onSuccess(String plainText) {
                    // The provider answers in base64 without line wrapping; it is decoded and
                    // returned as hex, so the caller sends hex and gets hex back.
                    result.resolve(HexCodec.toText(Base64Util.decode(plainText, Base64.NO_WRAP)));
                }

                @Override
                public void onCancel(String reason) {
                    result.reject(new AuthenticationErrorImpl(AuthenticationErrorCode.UserCanceled, reason));
                }
            });
        } catch (Exception e) {
            Logger.error(logTag, "failed to decrypt data", e);
            result.reject(new AuthenticationErrorImpl(AuthenticationErrorCode.Internal, e.getMessage()));
        }

        return result;
    }

    /**
     * {@inheritDoc}
     */

    @Override
    public Promise<String, AuthenticationError> encrypt(String plainText) {
        Promise<String, AuthenticationError> result = new Promise<>();

        // Only StdEncryptionKey may encrypt; any other class is rejected at once without
        // contacting the provider.
        if (keyClass != KeyClass.StdEncryptionKey) {
            result.reject(new AuthenticationErrorImpl(AuthenticationErrorCode.Internal,
                    "key doesn't support encryption: " + keyTag));
            return result;
        }
        // encrypt the hex-decoded text; the provider answers with base64
        // CryptoCallbacks' names are crossed over: signAndSend is the encrypting call.
        provider.signAndSend(keyTag, HexCodec.toBytes(plainText), new CryptoCallbacks.CryptoResultListener() {
            @Override
            public void onError(Error error) {
                // Provider errors use the same mapping as signing and decrypting, so biometric
                // codes keep their internal_error data.
                result.reject(toAuthenticationError(error));
            }
            @Override
            public void onSuccess(String encryptedBase64) {
                // Successful encryption. The base64 cipher text is returned as hex.
                result.resolve(HexCodec.toText(Base64Util.decode(encryptedBase64, Base64.NO_WRAP)));
            }

            @Override
            public void onCancel(String reason) {
                result.reject(new AuthenticationErrorImpl(AuthenticationErrorCode.UserCanceled, reason));
            }
        });

        // The provider settles this promise through the listener; nothing else here resolves or
        // rejects it after the call.
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public KeyBiometricProtectionMode getBioProtected() {
        // Returns the mode fixed at construction; nothing here changes it afterwards.
        return bioProtectedMode;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public KeyClass getKeyClass() {
        return keyClass;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getTag() {
        return keyTag;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public JSONObject publicKeyToJson() {
        // May be null when the public key could not be converted in the constructor.
        return publicKeyJson;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setBiometricPromptInfo(BiometricPromptInfo promptInfo,
                                       UIHandler uiHandler,
                                       UIAuthenticatorSession<FingerprintInput> authSession) {
        // The three values are only stored; they take effect on the next sign or decrypt, and a
        // controller already built is not replaced.
        this.promptInfo = promptInfo;
        this.uiHandler = uiHandler;
        this.authSession = authSession;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Promise<String, AuthenticationError> signHex(String message) {
        final Promise<String, AuthenticationError> result = new Promise<>();
        // The hex message is decoded to bytes and signed, and the base64 signature is returned as
        // hex; a signature of "AQI=" decodes to bytes 0x01 0x02 and comes back as their hex text.
        signData(HexCodec.toBytes(message)).then(new ResultCallback<String, AuthenticationError>() {
            @Override
            public void onComplete(String value) {
                result.resolve(HexCodec.toText(Base64Util.decode(value, Base64.DEFAULT)));
            }

            @Override
            public void onReject(AuthenticationError value) {
                // Rejections from signData are passed through unchanged, so mapped error data
                // survives.
                result.reject(value);
            }
        });

        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Promise<KeyPair, AuthenticationError> unwrapAsymmetricKeyPairFromPrivateKeyHex(
            String cipherHex, final KeyClass keyClass) {
        final Promise<KeyPair, AuthenticationError> result = new Promise<>();

        // The keyClass parameter shadows the field and describes the key being unwrapped, not this
        // pair; decrypt yields the wrapped private key as hex, which is turned back into bytes for
        // unwrapKey.
        decrypt(cipherHex).then(new ResultCallback<String, AuthenticationError>() {
            @Override
            public void onComplete(String value) {
                try {
                    KeyPair keyPair = com.ts.sdkhost.impl.BaseKeyPair.unwrapKey(keyClass,
                            HexCodec.toBytes(value),
                            storage);
                    result.resolve(keyPair);
                } catch (GeneralSecurityException e) {
                    // A GeneralSecurityException from unwrapping becomes an Internal error
                    // carrying its message, while a rejection from decrypt is forwarded unchanged
                    // below.
                    result.reject(new AuthenticationErrorImpl(AuthenticationErrorCode.Internal, e.getMessage()));
                }
            }

            @Override
            public void onReject(AuthenticationError value) {
                result.reject(value);
            }
        });

        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Promise<SymmetricKey, AuthenticationError> unwrapSymmetricKeyHex(String cipherHex, KeyClass keyType) {
        Promise<SymmetricKey, AuthenticationError> result = new Promise<>();
        // Always rejects with Internal, without calling the provider.
        result.reject(new AuthenticationErrorImpl(AuthenticationErrorCode.Internal, "Unsupported operation 'unwrapSymmetricKeyHex' for KeyPair"));
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Promise<String, AuthenticationError> wrapSymmetricKey(SymmetricKey key) {
        Promise<String, AuthenticationError> result = new Promise<>();
        // Always rejects with Internal, without calling the provider.
        result.reject(new AuthenticationErrorImpl(AuthenticationErrorCode.Internal, "Unsupported operation 'wrapSymmetricKey' for KeyPair"));
        return result;
    }
}
