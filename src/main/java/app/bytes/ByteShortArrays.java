/*
 * Converts between signed byte arrays and short or int arrays in one, two and three dimensions,
 * and compares short arrays of those shapes. Bytes widen as unsigned values from 0 to 255, and
 * narrowing keeps only the low 8 bits. So a round trip gives back a value only if it already lies
 * in 0 to 255.
 */
package app.bytes;

public class ByteShortArrays {
    /**
     * The cast keeps only the low byte: 300 (0x12C) becomes 44 (0x2C), and 255 becomes -1.
     */
    public static byte[] shortsToBytes(short[] shorts) {

        byte[] data = new byte[shorts.length];

        for (int i = 0; i < shorts.length; i++)
        {
            data[i] = (byte)shorts[i];
        }

        return data;
    }

    public static short[] bytesToShorts(byte[] bytes) {
        short[] data = new short[bytes.length];

        for (int i = 0; i < bytes.length; i++)
        {
            // Masking with 0xff reads the byte as unsigned, so byte -1 becomes 255 rather than -1.
            data[i] = (short)(bytes[i] & 0xff);
        }

        return data;
    }

    public static byte[][] shortMatrixToBytes(short[][] data) {
        // Sizes come from data[0], so every row must be as long as the first. An empty outer array
        // makes data[0] throw ArrayIndexOutOfBoundsException.
        byte[][] rv = new byte[data.length][data[0].length];

        for (int i = 0; i < data.length; i++)
        {
            for (int j = 0; j < data[0].length; j++)
            {
                rv[i][j] = (byte)data[i][j];
            }
        }

        return rv;
    }

    public static short[][] bytesToShortMatrix(byte[][] data) {
        short[][] rv = new short[data.length][data[0].length];

        for (int i = 0; i < data.length; i++)
        {
            for (int j = 0; j < data[0].length; j++)
            {
                rv[i][j] = (short)(data[i][j] & 0xff);
            }
        }

        return rv;
    }

    public static byte[][][] shortCubeToBytes(short[][][] data) {
        // Both inner sizes come from data[0] and data[0][0], so the first two levels must be
        // non-empty and share those lengths.
        byte[][][] rv = new byte[data.length][data[0].length][data[0][0].length];

        for (int i = 0; i < data.length; i++)
        {
            for (int j = 0; j < data[0].length; j++)
            {
                for (int k = 0; k < data[0][0].length; k++)
                {
                    rv[i][j][k] = (byte)data[i][j][k];
                }
            }
        }

        return rv;
    }

    public static short[][][] bytesToShortCube(byte[][][] data) {
        short[][][] rv = new short[data.length][data[0].length][data[0][0].length];

        for (int i = 0; i < data.length; i++)
        {
            for (int j = 0; j < data[0].length; j++)
            {
                for (int k = 0; k < data[0][0].length; k++)
                {
                    rv[i][j][k] = (short)(data[i][j][k] & 0xff);
                }
            }
        }

        return rv;
    }

    public static int[] bytesToInts(byte[] bytes) {
        int[] data = new int[bytes.length];

        for (int i = 0; i < bytes.length; i++)
        {
            data[i] = bytes[i] & 0xff;
        }

        return data;
    }

    public static byte[] intsToBytes(int[] ints) {
        byte[] data = new byte[ints.length];

        for (int i = 0; i < ints.length; i++)
        {
            data[i] = (byte)ints[i];
        }

        return data;
    }

    // compares every element without returning early
    public static boolean shortArraysEqual(short[] a, short[] b) {
        // Arrays of different length return false at once; equal-length arrays are then checked at
        // every index. A null argument throws NullPointerException.
        if (a.length != b.length) return false;
        boolean equal = true;
        for (int i = a.length - 1; i >= 0; i--) {
            equal &= a[i] == b[i];
        }
        return equal;
    }

    public static boolean shortMatrixEqual(short[][] a, short[][] b) {
        if (a.length != b.length) return false;
        boolean equal = true;
        for (int i = a.length - 1; i >= 0; i--) {
            // Each pair of rows must also match in length, which shortArraysEqual checks.
            equal &= shortArraysEqual(a[i], b[i]);
        }
        return equal;
    }

    public static boolean shortCubeEqual(short[][][] a, short[][][] b) {
        if (a.length != b.length) return false;
        boolean equal = true;
        for (int i = a.length - 1; i >= 0; i--) {
            equal &= shortMatrixEqual(a[i], b[i]);
        }
        return equal;
    }
}
