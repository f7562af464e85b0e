/*
 * Static helpers that convert between Java primitives and raw byte arrays in either byte order,
 * and read Rational pairs. Every method treats ByteOrder.BIG_ENDIAN as most-significant-byte-first
 * and any other value, including null, as little-endian. Public readers start at offset 0 (or a
 * given offset) and delegate to private ...At variants. Array readers repeat the single-value
 * reader at a fixed stride and drop trailing bytes that do not fill a whole element. Writers
 * allocate a fresh array and fill it through writeInt or writeShort. Indices are not checked, so
 * input that is too short throws ArrayIndexOutOfBoundsException.
 */
package codec.bytes;

import java.nio.ByteOrder;

public final class ByteOrderCodec {

    //read 2 BYTES to (unsigned) SHORT
    public static int readUShortAt(byte[] data, int index, ByteOrder bo) {
        // Masking with 0xFF stops sign extension, so byte 0xFF becomes 255 rather than -1. Bytes
        // 0x12 0x34 give 0x1234 (4660) big-endian and 0x3412 (13330) little-endian; the result is
        // always 0..65535.
        int b1 = data[index + 0] & 0xFF;
        int b2 = data[index + 1] & 0xFF;
        return bo == ByteOrder.BIG_ENDIAN
                ? (b1 << 8) | (b2)
                : (b2 << 8) | (b1);
    }

    public static int readUShort(byte[] data, ByteOrder bo) {
        return readUShortAt(data, 0, bo);
    }

    //convert INT to 4 BYTES
    private static void writeInt(int value, ByteOrder bo, byte[] result, int dest) {
        // The (byte) cast keeps only the low 8 bits of each shift, so the sign fill of >> never
        // reaches the output. 0x01020304 is written as 01 02 03 04 big-endian and as 04 03 02 01
        // little-endian.
        if (bo == ByteOrder.BIG_ENDIAN) {
            result[dest + 0] = (byte) (value >> 24);
            result[dest + 1] = (byte) (value >> 16);
            result[dest + 2] = (byte) (value >> 8);
            result[dest + 3] = (byte) (value >> 0);
        } else {
            result[dest + 3] = (byte) (value >> 24);
            result[dest + 2] = (byte) (value >> 16);
            result[dest + 1] = (byte) (value >> 8);
            result[dest + 0] = (byte) (value >> 0);
        }
    }

    //convert SHORT to 2 BYTES
    private static void writeShort(short value, ByteOrder bo, byte[] result, int dest) {
        // Same truncation as writeInt: short 0x1234 is written as 12 34 big-endian or 34 12
        // little-endian.
        if (bo == ByteOrder.BIG_ENDIAN) {
            result[dest + 0] = (byte) (value >> 8);
            result[dest + 1] = (byte) (value >> 0);
        } else {
            result[dest + 1] = (byte) (value >> 8);
            result[dest + 0] = (byte) (value >> 0);
        }
    }

    //convert INT to 4 BYTES
    public static byte[] intToBytes(int value, ByteOrder bo) {
        byte[] result = new byte[4];
        writeInt(value, bo, result, 0);
        return result;
    }

    //convert SHORT to 2 BYTES
    public static byte[] shortToBytes(short value, ByteOrder bo) {
        byte[] result = new byte[2];
        writeShort(value, bo, result, 0);
        return result;
    }

    //convert INT[] to 4 * N BYTES
    private static byte[] writeIntArray(int[] value, int dest, int length, ByteOrder bo) {
        // dest offsets the read from value, not the write into buffer. Each int lands at buffer
        // index i * 4, so the output holds exactly length * 4 bytes.
        byte[] buffer = new byte[length * 4];
        for (int i = 0; i < length; i++) {
            writeInt(value[dest + i], bo, buffer, i * 4);
        }
        return buffer;
    }

    //convert INT[] to 4 * N BYTES
    public static byte[] intArrayToBytes(int[] value, ByteOrder bo) {
        // An empty int array yields an empty byte array.
        return writeIntArray(value, 0, value.length, bo);
    }

    //read 8 BYTES to DOUBLE
    private static double readDoubleAt(byte[] data, int offset, ByteOrder bo) {
        // Masking into a long with 0xFFL keeps each byte unsigned, so shifts up to 56 assemble the
        // exact 64-bit pattern. longBitsToDouble then reads that pattern as an IEEE 754 double.
        long l0 = data[offset + 0] & 0xFFL;
        long l1 = data[offset + 1] & 0xFFL;
        long l2 = data[offset + 2] & 0xFFL;
        long l3 = data[offset + 3] & 0xFFL;
        long l4 = data[offset + 4] & 0xFFL;
        long l5 = data[offset + 5] & 0xFFL;
        long l6 = data[offset + 6] & 0xFFL;
        long l7 = data[offset + 7] & 0xFFL;
        long l;
        if (bo == ByteOrder.BIG_ENDIAN) {
            l = (l0 << 56) | (l1 << 48) | (l2 << 40) | (l3 << 32)
                | (l4 << 24) | (l5 << 16) | (l6 << 8) | (l7 << 0);
        } else {
            l = (l7 << 56) | (l6 << 48) | (l5 << 40) | (l4 << 32)
                | (l3 << 24) | (l2 << 16) | (l1 << 8) | (l0 << 0);
        }
        return Double.longBitsToDouble(l);
    }

    public static double readDouble(byte[] data, ByteOrder bo) {
        return readDoubleAt(data, 0, bo);
    }

    private static double[] readDoubleArrayAt(byte[] data, int index, int length, ByteOrder bo) {
        // length / 8 rounds down: 20 bytes yield 2 doubles with the last 4 bytes ignored, and
        // fewer than 8 bytes give an empty array.
        double[] result = new double[length / 8];
        for (int i = 0; i < result.length; i++) {
            result[i] = readDoubleAt(data, index + i * 8, bo);
        }
        return result;
    }

    public static double[] readDoubleArray(byte[] data, ByteOrder bo) {
        return readDoubleArrayAt(data, 0, data.length, bo);
    }

    //read 4 BYTES to FLOAT
    private static float readFloatAt(byte[] data, int offset, ByteOrder bo) {
        // Shifting the top byte by 24 may set the int's sign bit. That does not matter here, since
        // the int is used only as a bit pattern for intBitsToFloat.
        int i0 = data[offset + 0] & 0xFF;
        int i1 = data[offset + 1] & 0xFF;
        int i2 = data[offset + 2] & 0xFF;
        int i3 = data[offset + 3] & 0xFF;
        int i;
        if (bo == ByteOrder.BIG_ENDIAN) {
            i = (i0 << 24) | (i1 << 16) | (i2 << 8) | (i3 << 0);
        } else {
            i = (i3 << 24) | (i2 << 16) | (i1 << 8) | (i0 << 0);
        }
        return Float.intBitsToFloat(i);
    }

    public static float readFloat(byte[] data, ByteOrder bo) {
        return readFloatAt(data, 0, bo);
    }

    private static float[] readFloatArrayAt(byte[] data, int index, int length, ByteOrder bo) {
        // The stride is 4 bytes, so 10 bytes give 2 floats and the last 2 bytes are skipped.
        float[] result = new float[length / 4];
        for (int i = 0; i < result.length; i++) {
            result[i] = readFloatAt(data, index + i * 4, bo);
        }
        return result;
    }

    public static float[] readFloatArray(byte[] data, ByteOrder bo) {
        return readFloatArrayAt(data, 0, data.length, bo);
    }

    //read 4 BYTES to INT
    public static int readIntAt(byte[] data, int offset, ByteOrder bo) {
        int b1 = data[offset + 0] & 0xFF;
        int b2 = data[offset + 1] & 0xFF;
        int b3 = data[offset + 2] & 0xFF;
        int b4 = data[offset + 3] & 0xFF;

        // A set top bit yields a negative int, so bytes FF FF FF FF read as -1 in either order.
        return bo == ByteOrder.BIG_ENDIAN
                ? (b1 << 24) | (b2 << 16) | (b3 << 8) | (b4)
                : (b4 << 24) | (b3 << 16) | (b2 << 8) | (b1);
    }

    public static int readInt(byte[] data, ByteOrder bo) {
        return readIntAt(data, 0, bo);
    }

    private static int[] readIntArrayAt(byte[] data, int offset, int length, ByteOrder bo) {
        // Same rounding as the float array: length / 4 elements, read at offsets offset, offset+4,
        // and so on.
        int[] result = new int[length / 4];
        for (int i = 0; i < result.length; i++) {
            result[i] = readIntAt(data, offset + i * 4, bo);
        }
        return result;
    }

    public static int[] readIntArray(byte[] data, ByteOrder bo) {
        return readIntArrayAt(data, 0, data.length, bo);
    }

    //read 8 BYTES to RATIONAL
    private static Rational readRationalAt(byte[] data, int offset, ByteOrder bo) {
        // The first 4 bytes form the numerator and the next 4 the denominator, each decoded in
        // bo's order as a signed int. The pair goes to Rational as read, without reduction.
        int l0 = data[offset + 0] & 0xFF;
        int l1 = data[offset + 1] & 0xFF;
        int l2 = data[offset + 2] & 0xFF;
        int l3 = data[offset + 3] & 0xFF;
        int r0 = data[offset + 4] & 0xFF;
        int r1 = data[offset + 5] & 0xFF;
        int r2 = data[offset + 6] & 0xFF;
        int r3 = data[offset + 7] & 0xFF;
        int l;
        int r;
        if (bo == ByteOrder.BIG_ENDIAN) {
            l = (l0 << 24) | (l1 << 16) | (l2 << 8) | (l3);
            r = (r0 << 24) | (r1 << 16) | (r2 << 8) | (r3);
        } else {
            l = (l3 << 24) | (l2 << 16) | (l1 << 8) | (l0);
            r = (r3 << 24) | (r2 << 16) | (r1 << 8) | (r0);
        }
        return new Rational(l, r);
    }

    public static Rational readRational(byte[] data, ByteOrder bo) {
        return readRationalAt(data, 0, bo);
    }

    private static Rational[] readRationalArrayAt(byte[] data, int offset, int length, ByteOrder bo) {
        // Each Rational takes 8 bytes, so 16 bytes give 2 and 15 give 1.
        Rational[] result = new Rational[length / 8];
        for (int i = 0; i < result.length; i++) {
            result[i] = readRationalAt(data, offset + i * 8, bo);
        }
        return result;
    }

    public static Rational[] readRationalArray(byte[] data, ByteOrder bo) {
        return readRationalArrayAt(data, 0, data.length, bo);
    }

    //read 2 BYTES to SHORT
    private static short readShortAt(byte[] data, int offset, ByteOrder bo) {
        // Narrowing keeps the low 16 bits, so unsigned 65535 (FF FF) becomes -1.
        return (short) readUShortAt(data, offset, bo);
    }

    public static short readShort(byte[] data, ByteOrder bo) {
        return readShortAt(data, 0, bo);
    }

    private static short[] readShortArrayAt(byte[] data, int offset, int length, ByteOrder bo) {
        // The stride is 2 bytes; an odd trailing byte is ignored.
        short[] result = new short[length / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = readShortAt(data, offset + i * 2, bo);
        }
        return result;
    }

    public static short[] readShortArray(byte[] data, ByteOrder bo) {
        return readShortArrayAt(data, 0, data.length, bo);
    }
}
