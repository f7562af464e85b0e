/*
 * Describes a host-held symmetric key with tag, class and protection mode. decrypt needs the IV
 * hex alongside the ciphertext, while encrypt takes only plaintext hex.
 */
package com.ts.mobile.sdkhost;

import com.ts.mobile.sdk.AuthenticationError;

import promise.Promise;

public interface SymmetricKey {
    String __norteraInterfaceName = "SymmetricKey";
    
    public KeyClass getKeyClass();

    public KeyBiometricProtectionMode getBioProtected();

    public String getTag();
    
    public Promise <String, AuthenticationError> encrypt(String plaintextHex);

    public Promise <String, AuthenticationError> decrypt(String ciphertextHex, String ivHex);
}
