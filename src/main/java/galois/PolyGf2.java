package galois;

// Arithmetic on polynomials over GF(2), each encoded as the bits of an int.
public final class PolyGf2 {
    /**
     * Rabin-style test: squares x repeatedly modulo i and checks gcd(x^(2^k) - x, i) for k up to
     * half the degree. Zero is rejected; degree 0 or 1 skips the loop and returns true.
     */
    public static boolean isIrreducible(int i) {
        if (i == 0) {
            return false;
        }
        int degree = degree(i);
        int i2 = 2;
        for (int i3 = 0; i3 < degree >>> 1; i3++) {
            // After k squarings i2 holds x^(2^k) mod i; i2 ^ 2 is that minus x in GF(2).
            i2 = multiplyMod(i2, i2, i);
            if (gcd(i2 ^ 2, i) != 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Index of the highest set bit, so degree(0) is -1 and degree(1) is 0; example degree(0b1011)
     * is 3.
     */
    public static int degree(int i) {
        int i2 = -1;
        while (i != 0) {
            i >>>= 1;
            i2++;
        }
        return i2;
    }

    /**
     * Shift-and-add multiply; i2 is doubled and reduced by i3 each round, so it stays below 1 <<
     * degree(i3).
     */
    public static int multiplyMod(int i, int i2, int i3) {
        i = mod(i, i3);
        i2 = mod(i2, i3);
        int i4 = 0;
        if (i2 == 0) {
            return 0;
        }
        // Once i2 reaches this bit it has the degree of i3, and xor with i3 clears that bit.
        int bound = 1 << degree(i3);
        while (i != 0) {
            if ((byte) (i & 1) == (byte) 1) {
                i4 ^= i2;
            }
            i >>>= 1;
            i2 <<= 1;
            if (i2 >= bound) {
                i2 ^= i3;
            }
        }
        return i4;
    }

    /**
     * Long division by xor; a zero divisor prints an error and returns 0 rather than throwing.
     */
    public static int mod(int i, int i2) {
        if (i2 == 0) {
            System.err.println("Error: to be divided by 0");
            return 0;
        }
        while (degree(i) >= degree(i2)) {
            i ^= i2 << (degree(i) - degree(i2));
        }
        return i;
    }

    /**
     * Euclid's algorithm; the swap happens first, so gcd(a, 0) returns a.
     */
    public static int gcd(int i, int i2) {
        while (true) {
            int i3 = i;
            i = i2;
            i2 = i3;
            if (i == 0) {
                return i2;
            }
            i2 = mod(i2, i);
        }
    }
}
