package app.crypto3;

/**
 * the interface streaming ciphers that can process a block at
 * a time must conform to.
 */
public interface BlockStreamCipher extends StreamCipher {

    /**
     * Process a block of data.
     *
     * @param in the buffer
     * @param inOff offset into the buffer the block starts at
     * @param outOff the third block argument
     * @return the number of bytes processed and produced.
     */
    int processBlockInto(byte[] in, int inOff, int outOff);
}
