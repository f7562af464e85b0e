/*
 * Pairs a KeyPair2 with a KeyEncoder. encode hands only the pair's first key to the encoder and
 * returns the bytes it produces.
 */
package app.crypto3;

public class KeyExport {
    private KeyPair2 keyPair;
    private KeyEncoder encoder;

    public KeyExport(KeyPair2 keyPair, KeyEncoder encoder) {
        this.keyPair = keyPair;
        this.encoder = encoder;
    }

    public byte[] encode() {
        return encoder.encode(keyPair.getFirst());
    }

    public KeyPair2 getKeyPair() {
        return keyPair;
    }
}
