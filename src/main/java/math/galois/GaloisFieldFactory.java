package math.galois;

import java.math.BigInteger;

/**
 * Builds prime fields and binary extension fields, reusing shared instances for 2 and 3.
 */
public abstract class GaloisFieldFactory
{
    static final GaloisField gf2 = new PrimeField(BigInteger.valueOf(2));

    static final GaloisField gf3 = new PrimeField(BigInteger.valueOf(3));

    /**
     * Creates an extension field of GF(2) from the exponents of the terms
     * of an irreducible polynomial.
     *
     * @param exponents Exponents of the polynomial terms in strictly ascending order.
     *                  The first element must be zero (constant term).
     * @return Extension field of GF(2)
     */
    public static ExtensionField createExtensionField(int[] exponents)
    {
        // An empty array fails here with an index exception, not the argument check.
        if (exponents[0] != 0)
        {
            throw new IllegalArgumentException("Irreducible polynomials in GF(2) must have constant term");
        }
        for (int i = 1; i < exponents.length; ++i)
        {
            if (exponents[i] <= exponents[i - 1])
            {
                throw new IllegalArgumentException("Polynomial exponents must be montonically increasing");
            }
        }

        // The base field is always GF(2), so the resulting degree equals the highest exponent.
        return new PolynomialExtensionField(gf2, new ExponentPolynomial(exponents));
    }

    public static GaloisField createPrimeField(BigInteger characteristic)
    {
        // Values 2 and 3 both have bit length 2, so the shortcut below only compares ints that
        // fit.
        int bitLen = characteristic.bitLength();
        // Zero, negatives and 1 are rejected; primality of larger values is not checked.
        if (characteristic.signum() <= 0 || bitLen < 2)
        {
            throw new IllegalArgumentException("'characteristic' must be >= 2");
        }

        if (bitLen < 3)
        {
            int c = characteristic.intValue();
            if (c == 2)
            {
                return gf2;
            }
            if (c == 3)
            {
                return gf3;
            }
        }

        // Every other characteristic gets a fresh instance, which compares equal by value.
        return new PrimeField(characteristic);
    }
}
