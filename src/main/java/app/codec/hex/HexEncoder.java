package app.codec.hex;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A streaming Hex encoder.
 */
public interface HexEncoder {
    /**
     * Encode the input data producing a Hex output stream.
     *
     * @param data  the input data.
     * @param off   the offset in input data for first data byte.
     * @param len   the length of input data to process, in bytes.
     * @param out   the output stream to be filled with Hex data in the form of ASCII character codes.
     * @return the number of bytes produced.
     * @throws java.io.IOException if an I/O error occurs.
     */
    int encode(byte[] data, int off, int len, OutputStream out) throws IOException;

    /**
     * Decode Hex data from the input string and write the resulting data to the output stream.
     *
     * @param data  the input String data.
     * @param out   the output stream used for the decoded Hex data.
     * @return the number of bytes produced.
     * @throws java.io.IOException if an I/O error occurs.
     */
    int decode(String data, OutputStream out) throws IOException;
}
