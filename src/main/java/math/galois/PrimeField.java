/*
 * A prime field identified only by its characteristic, with degree always 1. Equality compares
 * characteristic values, so the shared GF(2) instance in GaloisFieldFactory equals any other
 * PrimeField built from 2. The constructor does no checking; GaloisFieldFactory.createPrimeField
 * rejects values below 2.
 */
package math.galois;

import java.math.BigInteger;

class PrimeField
    implements GaloisField
{
    protected final BigInteger characteristic;

    PrimeField(BigInteger characteristic)
    {
        this.characteristic = characteristic;
    }

    @Override
    public int getDegree()
    {
        return 1;
    }

    @Override
    public BigInteger getCharacteristic()
    {
        return characteristic;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (!(o instanceof PrimeField))
        {
            return false;
        }
        PrimeField other = (PrimeField)o;
        return characteristic.equals(other.characteristic);
    }

    @Override
    public int hashCode()
    {
        return characteristic.hashCode();
    }
}
