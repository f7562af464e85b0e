package app.crypto2;

import org.bouncycastle.crypto.Digest;

public class Kdf1Generator extends KdfGenerator {
    /**
     * Sets the starting counter value to 0 for every derivation.
     */
    public Kdf1Generator(Digest digest) {
        super(0, digest);
    }
}
