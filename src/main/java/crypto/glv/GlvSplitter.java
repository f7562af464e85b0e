package crypto.glv;

import java.math.BigInteger;

import org.bouncycastle.math.ec.ECPointMap;
import org.bouncycastle.math.ec.ScaleXPointMap;

/**
 * Class for splitting a scalar into two components for use with a GLV endomorphism.
 */
public class GlvSplitter
	implements ScalarSplitter
{
	protected final GlvParams params;
	protected final ECPointMap point;

	public GlvSplitter(org.bouncycastle.math.ec.ECCurve curve, GlvParams data)
	{
		this.params = data;
		this.point = new ScaleXPointMap(curve.fromBigInteger(data.getBeta()));
	}

	@Override
	public boolean isEnabled()
	{
		// Always enabled. No condition can disable this splitter.
		return true;
	}

	@Override
	public ECPointMap getPoint()
	{
		return point;
	}

	@Override
	public BigInteger[] splitScalar(BigInteger k)
	{
		// Computes k1 = k - (c1*v1x + c2*v2x) and k2 = -(c1*v1y + c2*v2y), where c1 and c2 are
		// rounded products of k with g1 and g2.
		int bits = params.getBits();
		BigInteger c1 = roundedProduct(k, params.getG1(), bits);
		BigInteger c2 = roundedProduct(k, params.getG2(), bits);

		BigInteger x1 = c1.multiply(params.getV1x()).add(
			c2.multiply(params.getV2x()));
		BigInteger x2 = c1.multiply(params.getV1y()).add(
			c2.multiply(params.getV2y()));

		BigInteger k1 = k.subtract(x1);
		BigInteger k2 = x2.negate();

		return new BigInteger[] { k1, k2 };
	}

	/**
	 * Multiplies k by the absolute value of g, shifts the product right by cn bits
	 * rounding to nearest, and gives the result the sign of g.
	 * @param k the scalar
	 * @param g the multiplier
	 * @param cn the number of bits to shift by
	 * @return the rounded, shifted product
	 */
	protected BigInteger roundedProduct(BigInteger k, BigInteger g, int cn)
	{
		// The sign is taken from g alone, since g.abs() is used in the product.
		boolean negative = 0 > g.signum();
		BigInteger j = k.multiply(g.abs());
		// cn must be at least 1. testBit(-1) throws ArithmeticException. Example: k=5, g=3, cn=2
		// gives j=15 with bit 1 set, so c starts from 15>>2 = 3.
		boolean extra = j.testBit(cn - 1);
		BigInteger c = j.shiftRight(cn);
		if (extra)
		{
			c = c.add(org.bouncycastle.math.ec.ECConstants.ONE);
		}
		return negative ? c.negate() : c;
	}
}
