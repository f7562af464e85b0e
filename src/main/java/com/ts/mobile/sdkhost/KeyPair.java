/*
 * Describes a host-held key pair identified by tag, key class and biometric protection mode.
 * Encryption, decryption, signing and key wrapping take and return hex strings through promises
 * that fail with AuthenticationError. publicKeyToJson and closeKeyPair return directly.
 * NorteraHost.generateKeyPair and getKeyPair hand out instances.
 */
package com.ts.mobile.sdkhost;

import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.FingerprintInput;
import com.ts.mobile.sdk.UIAuthenticatorSession;
import com.ts.mobile.sdk.UIHandler;

import promise.Promise;

import org.json.JSONObject;

public interface KeyPair {
    /**
     * JavaToJsProxyManager reads this name by reflection to pick the JavaToJsProxyFactoryKeyPair
     * class when an implementation is passed to JS.
     */
    String __norteraInterfaceName = "KeyPair";
    
    public KeyClass getKeyClass();
    
    public KeyBiometricProtectionMode getBioProtected();
    
    public String getTag();
    
    public Promise<String, AuthenticationError> encrypt(String plaintextHex);
    
    public Promise<String, AuthenticationError> decrypt(String ciphertextHex);
    
    public Promise<String, AuthenticationError> signHex(String signedContentHex);
    
    public Promise<String, AuthenticationError> wrapSymmetricKey(SymmetricKey key);
    
    public Promise<SymmetricKey, AuthenticationError> unwrapSymmetricKeyHex(String wrappedKeyHex, KeyClass keyClass);
    
    public Promise<KeyPair, AuthenticationError> unwrapAsymmetricKeyPairFromPrivateKeyHex(String keyHex, KeyClass keyClass);
    
    public JSONObject publicKeyToJson();
    
    public void setBiometricPromptInfo(BiometricPromptInfo promptInfo, UIHandler uiHandler, UIAuthenticatorSession<FingerprintInput> authenticationSession);
    
    public void closeKeyPair();
}
