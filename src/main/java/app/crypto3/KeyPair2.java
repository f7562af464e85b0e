package app.crypto3;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

/**
 * Holds two AsymmetricKeyParameter in constructor order, stored as given, with no null check or copy.
 */
public class KeyPair2 {
    private AsymmetricKeyParameter first;
    private AsymmetricKeyParameter second;

    public KeyPair2(AsymmetricKeyParameter first, AsymmetricKeyParameter second) {
        this.first = first;
        this.second = second;
    }

    public AsymmetricKeyParameter getSecond() {
        return second;
    }

    public AsymmetricKeyParameter getFirst() {
        return first;
    }
}
