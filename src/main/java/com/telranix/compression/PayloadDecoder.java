/*
 * Reverses PayloadEncoder.compress. It reads a version from the first two characters and fetches
 * that version's replacement list and decode tree from HuffmanTables. It then walks the tree six
 * bits per character until it reaches the end code, expanding replacement indices back into their
 * strings. Finally it checks the last three characters, read as an 18-bit number, against
 * Crc16.crc16 of the rebuilt text. The static decodeTable, mapping alphabet characters to their
 * 6-bit values, is shared by decompress, checksumValue and readVersion.
 */
package com.telranix.compression;

class PayloadDecoder {
    private static final String header = "TF1";

    /**
     * decodeTable is sized one past this value, so every lookup first rejects any char above 122
     * to stay in bounds.
     */
    private static final int endAlphabetUri64 = 122;   // z
    private static final int invalid = -1;
    private static final int decodeTable[] = new int[endAlphabetUri64 + 1];
    static {
        // Every slot starts invalid so that characters below 'z' outside the alphabet, such as '-'
        // or '/', are rejected.
        for (int i=0; i<decodeTable.length; i++)
        {
            decodeTable[i] = invalid;
        }
        // this has to match PayloadEncoder.alphabet
        decodeTable['.'] = 0;

        // Values follow the alphabet's order: '.' is 0, digits 1 to 10, upper case 11 to 36, '_'
        // 37, lower case 38 to 63.
        decodeTable['0'] = 1;
        decodeTable['1'] = 2;
        decodeTable['2'] = 3;
        decodeTable['3'] = 4;
        decodeTable['4'] = 5;
        decodeTable['5'] = 6;
        decodeTable['6'] = 7;
        decodeTable['7'] = 8;
        decodeTable['8'] = 9;
        decodeTable['9'] = 10;

        decodeTable['A'] = 11;
        decodeTable['B'] = 12;
        decodeTable['C'] = 13;
        decodeTable['D'] = 14;
        decodeTable['E'] = 15;
        decodeTable['F'] = 16;
        decodeTable['G'] = 17;
        decodeTable['H'] = 18;
        decodeTable['I'] = 19;
        decodeTable['J'] = 20;
        decodeTable['K'] = 21;
        decodeTable['L'] = 22;
        decodeTable['M'] = 23;
        decodeTable['N'] = 24;
        decodeTable['O'] = 25;
        decodeTable['P'] = 26;
        decodeTable['Q'] = 27;
        decodeTable['R'] = 28;
        decodeTable['S'] = 29;
        decodeTable['T'] = 30;
        decodeTable['U'] = 31;
        decodeTable['V'] = 32;
        decodeTable['W'] = 33;
        decodeTable['X'] = 34;
        decodeTable['Y'] = 35;
        decodeTable['Z'] = 36;

        decodeTable['_'] = 37;

        decodeTable['a'] = 38;
        decodeTable['b'] = 39;
        decodeTable['c'] = 40;
        decodeTable['d'] = 41;
        decodeTable['e'] = 42;
        decodeTable['f'] = 43;
        decodeTable['g'] = 44;
        decodeTable['h'] = 45;
        decodeTable['i'] = 46;
        decodeTable['j'] = 47;
        decodeTable['k'] = 48;
        decodeTable['l'] = 49;
        decodeTable['m'] = 50;
        decodeTable['n'] = 51;
        decodeTable['o'] = 52;
        decodeTable['p'] = 53;
        decodeTable['q'] = 54;
        decodeTable['r'] = 55;
        decodeTable['s'] = 56;
        decodeTable['t'] = 57;
        decodeTable['u'] = 58;
        decodeTable['v'] = 59;
        decodeTable['w'] = 60;
        decodeTable['x'] = 61;
        decodeTable['y'] = 62;
        decodeTable['z'] = 63;
    }

    static String decompress(String payload) throws TableException {
        HuffmanTables tables = HuffmanTables.getInstance();
        // Payloads beginning with the header text are returned unchanged rather than decoded.
        if (payload.startsWith(header))
        {
            return payload;
        }
        if (payload.length() < 4)
        {
            throw new TableException("Compressed payload is too short: " + payload);
        }

        int version = readVersion(payload);
        String[] replacements = tables.getReplacements(version);
        DecodeNode decodeHuffman = tables.getHuffmanDecoder(version);

        // If either table is missing for this version, decoding stops here before any body
        // character is read.
        if (replacements == null || decodeHuffman == null) {
            throw new TableException("Unknown payload version: " + version);
        }
        StringBuilder sb = new StringBuilder();
        // node keeps its position in the tree across character boundaries, since one code can span
        // two characters.
        DecodeNode node = decodeHuffman;
        // Skips the two header characters; the body starts at index 2.
        int idx = 2;
        while (idx < payload.length()) {
            char c = payload.charAt(idx);
            if (c > endAlphabetUri64)
            {
                throw new TableException("Invalid character (out of range) '" + c + "'in payload: " + payload);
            }
            int base64Value = decodeTable[c];
            if (base64Value == invalid)
            {
                throw new TableException("Invalid character (no mapping) '" + c + "'in payload: " + payload);
            }
            // Bits are taken high to low, the same order in which BitWriter emits them.
            for (int bit = 5; bit >= 0; bit--) {
                // A leaf is emitted at the start of the following step, before the next bit moves
                // down from the root; values 1 to 31 stand for replacements[value - 1], so value 1
                // appends the list's first entry.
                if (node.value > 0 && node.value < 0x20) {
                    char replacementIndex = (char)(node.value - 1);
                    sb.append(replacements[replacementIndex]);
                    node = decodeHuffman;
                }
                if (node.value != '\uffff') {
                    sb.append(node.value);
                    node = decodeHuffman;
                }
                if (((base64Value >> bit) & 1) == 0) {
                    node = node.zero;
                }
                else {
                    node = node.one;
                }
                // The end code is checked right after stepping, so it is never appended, and the
                // padding bits and any later characters are never read as codes.
                if (node.value == 0) { // end of payload
                    // The last three characters hold the checksum as 6-bit groups, high first, as
                    // PayloadEncoder's finish writes them; e.g. values 1, 2 and 3 give 1<<12 |
                    // 2<<6 | 3 = 4227.
                    int h1 = checksumValue(payload, payload.length() - 3) << 12;
                    int h2 = checksumValue(payload, payload.length() - 2) << 6;
                    int h3 = checksumValue(payload, payload.length() - 1);
                    int presentedChecksum = h1 | h2 | h3;
                    // The checksum is taken over the expanded text, which should equal the text
                    // compress computed its crc on before the replacements were applied.
                    int calculatedChecksum = Crc16.crc16(sb.toString());
                    if (calculatedChecksum != presentedChecksum)
                    {
                        throw new TableException("Malformed payload. Checksums do not match. ["+calculatedChecksum+"] != ["+presentedChecksum+"]");
                    }
                    return sb.toString();
                }
            }
            idx++;
        }
        // Running out of characters without reaching the end code means the payload was cut short.
        throw new TableException("Truncated payload: " + payload);
    }

    private static int checksumValue(String payload, int pos) throws TableException {
        char c = payload.charAt(pos);
        // The range test must come first in the || so that decodeTable is never indexed past 'z'.
        if (c > endAlphabetUri64 || decodeTable[c] == invalid)
        {
            throw new TableException("Invalid checksum character '" + c + "' in payload: " + payload);
        }
        return decodeTable[c];
    }

    /**
     * Only the low three bits of each header character carry the version; the upper three hold
     * length bits, which decoding ignores.
     */
    public static int readVersion(String payload) throws TableException {
        if (payload.length() < 2)
        {
            throw new TableException("Compressed payload is too short: " + payload);
        }
        char a = payload.charAt(0);
        char b = payload.charAt(1);
        if (a > endAlphabetUri64 || b > endAlphabetUri64)
        {
            throw new TableException("Payload header is invalid - beyond URI64: " + payload);
        }
        int ha = decodeTable[a];
        int hb = decodeTable[b];
        if (ha == invalid || hb == invalid)
        {
            throw new TableException("Payload header is invalid - non URI64: " + payload);
        }

        // Example: the header "F8" gives 16 and 9, and (16 & 7) << 3 | (9 & 7) = 0 | 1, so the
        // version is 1.
        return ( (ha & 7) << 3)
                | (hb & 7);
    }
}
