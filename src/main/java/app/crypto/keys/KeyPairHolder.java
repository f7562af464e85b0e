/*
 * A Key that also exposes a private key and a public key.
 */
package app.crypto.keys;

import java.security.Key;
import java.security.PrivateKey;
import java.security.PublicKey;

public interface KeyPairHolder extends Key {
    PrivateKey getPrivateKey();
    PublicKey getPublicKey();
}
