/*
 * Reads a bit-packed table from a buffer whose first byte is 0x74 and returns a list of entries,
 * each a program id with text. Every other leading byte gives null. Each entry is scanned for a
 * tag 0x02 descriptor of type 0x03 supplying a name and a tag 0x15 descriptor supplying a
 * description. Only entries with both become a TableEntry, holding their concatenation.
 */
package app.media.parser;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import metadata.BaseParser;
import metadata.ParseContext;
import metadata.ParseResult;

import encoding.TextCharsets;

import app.media.util.BitReader;

public final class TableParser extends BaseParser {

    private static ParseResult parseTable(BitReader reader) {

        reader.skipBits(12);

        // end position of the section
        int length = reader.readBits(12) + reader.getPosition() - 4;
        reader.skipBits(44);

        int length2 = reader.readBits(12);
        // A separately sized block, 12-bit length in bytes, is skipped whole before the entry
        // loop.
        reader.skipBytes(length2);

        reader.skipBits(16);

        List<TableEntry> list = new ArrayList<>();

        while (reader.getPosition() < length) {

            reader.skipBits(48);

            int programId = reader.readBits(8);

            reader.skipBits(4);
            int length3 = reader.readBits(12);

            // Byte offset where this entry's descriptors end; each descriptor is a tag byte, a
            // length byte and that many bytes of body.
            int stream = reader.getPosition() + length3;

            String name = null;
            String description = null;

            while (reader.getPosition() < stream) {

                int tag = reader.readBits(8);
                int length4 = reader.readBits(8);

                int nextTag = reader.getPosition() + length4;

                if (tag == 0x02) {

                    int type = reader.readBits(16);
                    reader.skipBits(8);

                    if (type == 0x03) {

                        // Reads repeated name records; if there are several, the last one read is
                        // kept. Sub-items after each name are skipped by their own length bytes.
                        while (reader.getPosition() < nextTag) {

                            int length5 = reader.readBits(8);
                            name = reader.readString(length5, TextCharsets.charset);

                            int length6 = reader.readBits(8);
                            for (int i = 0; i < length6; i++) {

                                int tag2 = reader.readBits(8);
                                reader.skipBytes(tag2);
                            }
                        }
                    }

                }

                else if (tag == 0x15) {
                    description = reader.readString(length4, TextCharsets.charset);
                }

                // setPosition takes a bit offset, hence times 8; jumping to the computed end skips
                // any unread bytes of the descriptor.
                reader.setPosition(nextTag * 8);
            }

            reader.setPosition(stream * 8);

            if (name != null && description != null) {
                list.add(new TableEntry(programId, name + description));
            }
        }

        // An empty list becomes null, so callers see the same result for no entries and for an
        // unrecognized type byte.
        return !list.isEmpty() ? new ParseResult(list) : null;
    }

    @Override
    protected ParseResult parse(ParseContext context, ByteBuffer buffer) {

        // Consumes the leading type byte; the BitReader then gets the whole backing array up to
        // the limit.
        byte type = buffer.get();
        if (type == 0x74) {
            return parseTable(new BitReader(buffer.array(), buffer.limit()));
        }

        return null;
    }
}
