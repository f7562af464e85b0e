package crypto.glv;

import java.math.BigInteger;

/**
 * Class holding the parameters required to operate a GLV endomorphism.
 */
public class GlvParams
{
	protected final BigInteger order;
	protected final BigInteger beta;

	protected final BigInteger v1x, v1y;
	protected final BigInteger v2x, v2y;

	protected final BigInteger g1, g2;

	protected final int bits;

	/**
	 * @param beta
	 *            the x-coordinate multiplier of the endomorphism.
	 * @param v1
	 *            two element array holding v1x and v1y.
	 * @param v2
	 *            two element array holding v2x and v2y.
	 * @param bits
	 *            shift applied to the products of scalar and g.
	 */
	public GlvParams(BigInteger order, BigInteger beta, BigInteger[] v1, BigInteger[] v2, BigInteger g1,
			BigInteger g2, int bits)
	{
		// Both vectors are checked before any field is set, so bad input throws
		// IllegalArgumentException. order, g1 and g2 are not checked and may be null.
		checkVector(v1, "v1");
		checkVector(v2, "v2");
		this.order = order;
		this.beta = beta;

		// The elements are copied into fields, so later changes to the caller's arrays don't
		// affect these values.
		this.v1x = v1[0];
		this.v1y = v1[1];
		this.v2x = v2[0];
		this.v2y = v2[1];

		this.g1 = g1;
		this.g2 = g2;

		// Used as the shift cn in GlvSplitter.roundedProduct, so it must be at least 1.
		this.bits = bits;
	}

	/**
	 * Checks that the array holds exactly two non-null values.
	 *
	 * @param v
	 *            the array to check.
	 * @param param
	 *            the name used in the error message.
	 */
	private static void checkVector(BigInteger[] v, String param)
	{
		// A null array, a wrong length and a null element all give the same message, e.g. "'v1'
		// must consist of exactly 2 (non-null) values".
		if (v == null
				|| v.length != 2
				|| v[0] == null
				|| v[1] == null)
		{
			throw new IllegalArgumentException("'" + param + "' must consist of exactly 2 (non-null) values");
		}
	}

	public BigInteger getOrder()
	{
		return order;
	}

	public BigInteger getBeta()
	{
		return beta;
	}

	public int getBits()
	{
		return bits;
	}

	public BigInteger getG1()
	{
		return g1;
	}

	public BigInteger getG2()
	{
		return g2;
	}

	public BigInteger getV1x()
	{
		return v1x;
	}

	public BigInteger getV1y()
	{
		return v1y;
	}

	public BigInteger getV2x()
	{
		return v2x;
	}

	public BigInteger getV2y()
	{
		return v2y;
	}

}
