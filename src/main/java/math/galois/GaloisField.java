/*
 * Finite field described only by its degree and its characteristic.
 */
package math.galois;

import java.math.BigInteger;

public interface GaloisField
{
    int getDegree();
    
    BigInteger getCharacteristic();
}
