/*
 * Compresses text into a string over a 64-character alphabet. Substrings from the version's
 * replacement list become single characters with codes 1 and up, and each resulting character is
 * written as its Huffman code. BitWriter packs these bits six at a time into alphabet characters.
 * The output is two header characters, then the packed body ending with the end code and zero
 * padding, then three checksum characters, the layout PayloadDecoder reads.
 */
package com.telranix.compression;

import java.util.Map;

class PayloadEncoder {

    /**
     * Position in this string is the 6-bit value; PayloadDecoder's decodeTable maps each character
     * back to it.
     */
    private static final String alphabet = ".0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz"; // 64 characters

    private static void replaceAll(StringBuilder text, String searchString, String replacement) {
        int from = 0;
        int index = text.indexOf(searchString);
        while (index >= 0 && index >= from) {
            text.replace(index, index + searchString.length(), replacement);
            // from moves past the inserted text, so a replacement that itself contains the search
            // string is not rescanned; replacing "a" with "aa" cannot loop.
            from = index + replacement.length();
            index = text.indexOf(searchString, from);
        }
    }

    static String applyReplacements(String[] replacements, String payload) {
        StringBuilder sb = new StringBuilder(payload);
        int idx = 0;
        for (String replacement : replacements) {
            idx++;
            // Entry n, counting from 1, becomes the char with code n; with "%20" first, "a%20b"
            // becomes "a", char 1, "b", three characters instead of five.
            replaceAll(sb, replacement, String.valueOf((char) idx));
        }
        String uncompressedPayload = sb.toString();
        return uncompressedPayload;
    }

    /**
     * Compressing the given payload using the version and UriEncoding64 encoding.
     *
     * @param payload to be compressed.
     * @param version to use for compression
     * @return the compressed payload string
     * @throws TableException if a table is not found. The uncompressed payload might contain invalid characters.
     */
    static String compress(String payload, int version) throws TableException {
        String[] replacements = HuffmanTables.getInstance().getReplacements(version);
        Map<Character, BitCode> huffman = HuffmanTables.getInstance().getHuffmanTable(version);

        if (replacements == null)
        {
            throw new TableException("Replacement table not available for compression version: " + version);
        }
        if (huffman == null)
        {
            throw new TableException("Huffman table not available for compression version: " + version);
        }

        // The checksum covers the original text, which the decoder rebuilds before computing its
        // own.
        int crc = Crc16.crc16(payload);

        String uncompressedPayload = applyReplacements(replacements, payload);
        BitWriter writer = new BitWriter(huffman);
        {                                               // length bits 0-2, version bits 3-5
            // Only the replaced text's length modulo 64 and the version modulo 64 survive in the
            // header. For example, version 1 with length 10 gives (2 << 3) | 0 = 16 ('F'), then 1
            // | 8 = 9 ('8').
            BitCode base = new BitCode(6, (uncompressedPayload.length() & 7) << 3
                    | (version & 070) >>> 3);
            writer.writeBits(base);
        }                                               // length bits 3-5, version bits 0-2
        {
            BitCode base = new BitCode(6, (version & 7)
                    | (uncompressedPayload.length() & 070));
            writer.writeBits(base);
        }

        for (int i = 0; i < uncompressedPayload.length(); i++)
        {
            char c = uncompressedPayload.charAt(i);
            BitCode bitCode = huffman.get(c);
            // Every character left after the replacements needs a code; the reported index counts
            // positions in the replaced text, not in the original.
            if (bitCode == null)
            {
                throw new TableException("Uncompressed payload contains invalid character: '" + c + "' (ASCII code " + (int)c + ") at index " + i);
            }
            writer.writeBits(bitCode);
        }
        return writer.finish(crc);
    }

    private static class BitWriter {

        private final Map<Character, BitCode> huffman;
        private int bitOffset = 0;
        /**
         * Holds bits not yet emitted; only the low bitOffset bits matter, and bitOffset stays
         * below 6 between calls.
         */
        private int aggregator = 0;
        private final StringBuilder compressedPayload = new StringBuilder();

        private BitWriter(Map<Character, BitCode> huffman) {
            this.huffman = huffman;
        }

        private void writeBits(BitCode bitCode) {
            // Example: with four pending bits 1010, writing [4,15] gives 10101111 and offset 8;
            // the top six bits, 101011 = 43, emit 'f', leaving 11 with offset 2.
            aggregator = (aggregator << bitCode.bitLength) | bitCode.bits;
            bitOffset += bitCode.bitLength;

            while (bitOffset >= 6) {
                int a = (aggregator >> (bitOffset - 6)) & 0x03f;
                final char uri64Char = alphabet.charAt(a);
                compressedPayload.append(uri64Char);

                bitOffset -= 6;
                // XOR clears exactly the six bits just emitted, because a equals them shifted into
                // place, so the aggregator never grows.
                aggregator ^= a << bitOffset;
            }
        }

        private String finish(int crc) {
            int h1 = crc >> 12;
            int h2 = (crc >> 6) & 0x03f;
            int h3 = crc & 0x03f;

            // The code for char 0 marks the end, and the decoder stops when it reaches it.
            final BitCode eof = huffman.get('\0');
            writeBits(eof);
            // Zero padding completes the last character; the decoder never reads these bits
            // because it returns at the end code.
            if (bitOffset > 0) {
                writeBits(new BitCode(6 - bitOffset, 0));   // pad the last character to 6 bits
            }
            // The checksum goes out as three 6-bit groups, high group first, which is the order
            // checksumValue reassembles them in.
            compressedPayload.append(alphabet.charAt(h1))
                    .append(alphabet.charAt(h2))
                    .append(alphabet.charAt(h3));

            return compressedPayload.toString();
        }
    }
}
