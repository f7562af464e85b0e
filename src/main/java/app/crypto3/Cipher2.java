package app.crypto3;

/**
 * The base interface implemented by block cipher algorithms.
 */
public interface Cipher2
{
    /**
     * initialise the cipher.
     *
     * @param forEncryption if true the cipher is initialised for
     * encryption, if false for decryption.
     * @param params the key and other data required by the cipher.
     * @throws IllegalArgumentException if the params argument is inappropriate.
     */
    void init(boolean forEncryption, CipherParameters params)
        throws IllegalArgumentException;

    /**
     * Return the name of the algorithm the cipher implements.
     *
     * @return the name of the algorithm the cipher implements.
     */
    public String getAlgorithmName();

    /**
     * Return the output size of the cipher.
     *
     * @return the output size in bytes.
     */
    public int getOutputSize();

    /**
     * Process one block of input from the array in and write it to
     * the out array.
     *
     * @param in the array containing the input data.
     * @param inOffset offset into the in array where the data starts.
     * @param out the array the output data will be copied into.
     * @param outOffset the offset into the out array the output will start at.
     * @return the number of bytes processed and produced.
     * @throws InvalidCipherException if processing the block fails.
     * @throws IllegalStateException if the cipher isn't initialised.
     */
    int doFinal(byte[] in, int inOffset, byte[] out, int outOffset)
        throws InvalidCipherException, IllegalStateException;

    /**
     * Reset the cipher.
     */
    void reset();
}
