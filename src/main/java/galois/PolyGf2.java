package galois;

// Arithmetic on polynomials over GF(2), each encoded as the bits of an int.
public final class PolyGf2 {
    /**
     * Rabin-style test: squares x repeatedly modulo poly and checks gcd(x^(2^k) - x, poly) for k up to
     * half the degree. Zero is rejected; degree 0 or 1 skips the loop and returns true.
     */
    public static boolean isIrreducible(int poly) {
        if (poly == 0) {
            return false;
        }
        int degree = degree(poly);
        int power = 2;
        for (int round = 0; round < degree >>> 1; round++) {
            // After k squarings power holds x^(2^k) mod poly; power ^ 2 is that minus x in GF(2).
            power = multiplyMod(power, power, poly);
            if (gcd(power ^ 2, poly) != 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Index of the highest set bit, so degree(0) is -1 and degree(1) is 0; example degree(0b1011)
     * is 3.
     */
    public static int degree(int poly) {
        int degree = -1;
        while (poly != 0) {
            poly >>>= 1;
            degree++;
        }
        return degree;
    }

    /**
     * Shift-and-add multiply; b is doubled and reduced by modulus each round, so it stays below 1 <<
     * degree(modulus).
     */
    public static int multiplyMod(int a, int b, int modulus) {
        a = mod(a, modulus);
        b = mod(b, modulus);
        int product = 0;
        if (b == 0) {
            return 0;
        }
        // Once b reaches this bit it has the degree of modulus, and xor with modulus clears that bit.
        int bound = 1 << degree(modulus);
        while (a != 0) {
            if ((byte) (a & 1) == (byte) 1) {
                product ^= b;
            }
            a >>>= 1;
            b <<= 1;
            if (b >= bound) {
                b ^= modulus;
            }
        }
        return product;
    }

    /**
     * Long division by xor; a zero divisor prints an error and returns 0 rather than throwing.
     */
    public static int mod(int dividend, int divisor) {
        if (divisor == 0) {
            System.err.println("Error: to be divided by 0");
            return 0;
        }
        while (degree(dividend) >= degree(divisor)) {
            dividend ^= divisor << (degree(dividend) - degree(divisor));
        }
        return dividend;
    }

    /**
     * Euclid's algorithm; the swap happens first, so gcd(a, 0) returns a.
     */
    public static int gcd(int a, int b) {
        while (true) {
            int temp = a;
            a = b;
            b = temp;
            if (a == 0) {
                return b;
            }
            b = mod(b, a);
        }
    }
}
