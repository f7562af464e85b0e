package app.crypto3;

/**
 * Makes key pairs; KeyPairFactory draws a new one from it on every generate call.
 */
public interface KeyPairSource {
    KeyPair2 generateKeyPair();
}
