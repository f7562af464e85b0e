/*
 * Each generate call produces a new KeyExport. It draws a fresh KeyPair2 from the KeyPairSource
 * and pairs it with the KeyEncoder given at construction, which every export shares.
 */
package app.crypto2;

import app.crypto3.KeyEncoder;
import app.crypto3.KeyExport;
import app.crypto3.KeyPair2;
import app.crypto3.KeyPairSource;

public class KeyPairFactory {
    private KeyPairSource generator;
    private KeyEncoder params;

    public KeyPairFactory(KeyPairSource generator, KeyEncoder params) {
        this.generator = generator;
        this.params = params;
    }

    public KeyExport generate() {
        KeyPair2 pair = generator.generateKeyPair();
        return new KeyExport(pair, params);
    }
}
