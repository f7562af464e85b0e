/*
 * Turns one asymmetric key parameter into a byte array; KeyExport relies on it.
 */
package app.crypto3;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

public interface KeyEncoder {
    byte[] encode(AsymmetricKeyParameter key);
}
