/*
 * Exposes a KeyPair2, the two-key holder that KeyExport encodes from.
 */
package app.crypto3;

public interface KeyPairHolder {
    KeyPair2 getKeyPair();
}
