/*
 * Contract for a processor that is initialised with parameters and then processes ranges of input
 * bytes.
 */
package app.crypto3;

public interface BlockProcessor {
    void init(CipherParameters params);

    int processBlock(byte[] in, int inOff, int length) throws InvalidCipherException, IllegalArgumentException;
}
