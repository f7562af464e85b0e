package app.crypto3;

/**
 * the interface stream ciphers conform to.
 */
public interface StreamCipher {

    /**
     * reset the cipher.
     */
    void reset();

    /**
     * return the algorithm name
     *
     * @return the name of the algorithm implemented by this stream cipher.
     */
    String getAlgorithmName();

    /**
     * Write the output into the given buffer.
     *
     * @param out the output buffer
     * @param outOff offset of the output
     * @return processed byte count.
     */
    int returnByte(byte[] out, int outOff);

    /**
     * return the size of the output in bytes.
     */
    int getOutputSize();

    /**
     * Feed a range of input bytes.
     *
     * @param in the input buffer
     * @param inOff offset into the input buffer
     * @param len number of bytes to process
     */
    void update(byte[] in, int inOff, int len);
}
