/*
 * Converts bytes to lowercase hexadecimal ASCII and back, writing results to an OutputStream. The
 * constructor fills decodingTable from digits, so encode reads digits while decode reads the
 * table. Decode accepts either letter case and skips whitespace around digits.
 */
package app.codec.hex;

import java.io.IOException;
import java.io.OutputStream;

public class BasicHexEncoder implements HexEncoder {
    protected final byte[] digits = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };

    /**
     * Indexed by character code; entries for non-hex characters hold -1 so decode can detect them
     * by sign.
     */
    protected final byte[] decodingTable = new byte[128];

    public BasicHexEncoder() {
        initTables();
    }

    /**
     * Determines whether the character is whitespace (space, carriage return, newline, tab).
     */
    private static boolean isWhitespace(char ch) {
        return (ch == '\n' || ch == '\r' || ch == '\t' || ch == ' ');
    }

    protected void initTables() {
        for (int i = 0; i < decodingTable.length; i++) {
            decodingTable[i] = (byte) -1;
        }
        for (int i = 0; i < digits.length; i++) {
            decodingTable[digits[i]] = (byte) i;
        }
        // Upper-case letters reuse the lower-case values, so "A7" and "a7" decode alike even
        // though encode only emits lower case.
        decodingTable['A'] = decodingTable['a'];
        decodingTable['B'] = decodingTable['b'];
        decodingTable['C'] = decodingTable['c'];
        decodingTable['D'] = decodingTable['d'];
        decodingTable['E'] = decodingTable['e'];
        decodingTable['F'] = decodingTable['f'];
    }

    @Override
    public int encode(byte[] data, int off, int length, OutputStream out) throws IOException {
        for (int i = off; i < off + length; i++) {
            // The mask keeps the index non-negative: byte 0xA7 is -89 as a Java byte but 167 here,
            // giving digits[10] = 'a' then digits[7] = '7'.
            int v = data[i] & 0xff;
            out.write(digits[v >>> 4]);
            out.write(digits[v & 0xf]);
        }

        return length * 2;
    }

    @Override
    public int decode(String data, OutputStream out) throws IOException {
        int length = 0;

        int end = data.length();
        while (end > 0) {
            if (!isWhitespace(data.charAt(end - 1))) {
                break;
            }
            end--;
        }

        int i = 0;
        while (i < end) {
            while (i < end && isWhitespace(data.charAt(i))) {
                i++;
            }
            byte b1 = decodingTable[data.charAt(i++)];
            while (i < end && isWhitespace(data.charAt(i))) {
                i++;
            }
            byte b2 = decodingTable[data.charAt(i++)];
            // A -1 in either nibble makes the OR negative; bytes decoded from earlier pairs have
            // already been written to out by then.
            if ((b1 | b2) < 0) {
                throw new IOException("invalid characters encountered in Hex string");
            }
            out.write((b1 << 4) | b2);
            length++;
        }
        return length;
    }

}
