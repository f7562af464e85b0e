package crypto.glv;

import java.math.BigInteger;

/**
 * Interface for a splitter over a group order for a GLV endomorphism compliant group.
 */
public interface ScalarSplitter
	extends PointSource
{
	/**
	 * Splits k into two scalars.
	 * <p>
	 * The return array consists of 2 elements whose index and values are as follows:
	 * <br/>Element 0: k1, Element 1: k2
	 * @param k the scalar to split
	 * @return the pair of split scalar values
	 */
	BigInteger[] splitScalar(BigInteger k);
}
