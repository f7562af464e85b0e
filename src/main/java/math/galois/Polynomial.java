/*
 * A polynomial seen only through its term exponents and its degree.
 */
package math.galois;

public interface Polynomial
{
    int[] getExponents();

    int getDegree();
}
