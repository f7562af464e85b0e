package app.media.util;

/**
 * Reads unsigned big-endian values from a byte array, moving forward past each one.
 */
public final class StreamReader {
    private final byte[] data;
    private int position;

    public StreamReader(byte[] data) {
        this.data = data;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public int readUnsignedShort() {
        return (readUnsignedByte() << 8) | readUnsignedByte();
    }

    public long readUnsignedInt() {
        return ((long) readUnsignedShort() << 16) | readUnsignedShort();
    }
}
