package app.crypto2;

import app.crypto3.m_2;

public class Kdf1Generator extends KdfGenerator {
    /**
     * Sets the starting counter value to 1 for every derivation.
     */
    public Kdf1Generator(m_2 digest) {
        super(1, digest);
    }
}
