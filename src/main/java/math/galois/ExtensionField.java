/*
 * Finite field that also exposes the polynomial it is built from.
 */
package math.galois;

public interface ExtensionField extends GaloisField
{
    Polynomial getMinimalPolynomial();
}
