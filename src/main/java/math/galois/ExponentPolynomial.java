/*
 * Represents a polynomial by the ascending exponents of its terms, as GaloisFieldFactory supplies
 * them. For example, {0, 1, 4} stands for x^4 + x + 1. Equality and hashing depend only on the
 * exponent array.
 */
package math.galois;

import util.ArrayUtil;

class ExponentPolynomial
    implements Polynomial
{
    protected final int[] exponents;

    ExponentPolynomial(int[] exponents)
    {
        this.exponents = ArrayUtil.copy(exponents);
    }

    @Override
    public int[] getExponents()
    {
        return ArrayUtil.copy(exponents);
    }

    @Override
    public int getDegree()
    {
        // Needs at least one exponent, sorted in ascending order, so the last entry is the degree.
        // For {0, 1, 4} this returns 4, and an empty array throws ArrayIndexOutOfBoundsException.
        return exponents[exponents.length - 1];
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (!(o instanceof ExponentPolynomial))
        {
            return false;
        }
        ExponentPolynomial other = (ExponentPolynomial)o;
        return ArrayUtil.areEqual(exponents, other.exponents);
    }

    @Override
    public int hashCode()
    {
        return ArrayUtil.hashOf(exponents);
    }
}
