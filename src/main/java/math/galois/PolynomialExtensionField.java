/*
 * Extends a base field by a polynomial. The degree is the base degree times the polynomial degree,
 * and the characteristic is the base field's. GaloisFieldFactory builds these over GF(2), so
 * exponents {0, 1, 4} give degree 1 × 4 = 4 and characteristic 2. Two instances are equal only
 * when both the base field and the polynomial are equal, and the hash mixes the two.
 */
package math.galois;

import java.math.BigInteger;

import util.IntUtil;

class PolynomialExtensionField
    implements ExtensionField
{
    protected final GaloisField field;
    protected final Polynomial minimalPolynomial;

    PolynomialExtensionField(GaloisField field, Polynomial minimalPolynomial)
    {
        this.field = field;
        this.minimalPolynomial = minimalPolynomial;
    }

    @Override
    public int getDegree()
    {
        return field.getDegree() * minimalPolynomial.getDegree();
    }

    @Override
    public BigInteger getCharacteristic()
    {
        return field.getCharacteristic();
    }

    @Override
    public Polynomial getMinimalPolynomial()
    {
        return minimalPolynomial;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (!(o instanceof PolynomialExtensionField))
        {
            return false;
        }
        PolynomialExtensionField other = (PolynomialExtensionField)o;
        return field.equals(other.field)
            && minimalPolynomial.equals(other.minimalPolynomial);
    }

    @Override
    public int hashCode()
    {
        return field.hashCode() ^ IntUtil.rotateLeft(minimalPolynomial.hashCode(), 16);
    }
}
