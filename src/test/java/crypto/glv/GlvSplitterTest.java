/*
 * Checks a GLV splitter built for secp256k1 from BouncyCastle's curve and fixed constants. It
 * first confirms that the splitter's point map sends the generator G to lambda times G. It then
 * splits a scalar k into two parts and compares k*G with parts[0]*G plus parts[1]*map(G).
 */
package crypto.glv;

import static org.junit.Assert.assertEquals;

import java.math.BigInteger;

import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.ec.CustomNamedCurves;
import org.bouncycastle.math.ec.ECPoint;
import org.junit.Test;

/** GLV on secp256k1: the point map is the endomorphism, so k1*P + k2*map(P) equals k*P. */
public class GlvSplitterTest {

    private static BigInteger hex(String value) {
        return new BigInteger(value, 16);
    }

    @Test
    public void splitMultiplicationMatchesWholeScalar() {
        X9ECParameters curve = CustomNamedCurves.getByName("secp256k1");
        GlvParams params = new GlvParams(curve.getN(),
                hex("7ae96a2b657c07106e64479eac3434e99cf0497512f58995c1396c28719501ee"),
                new BigInteger[] { hex("3086d221a7d46bcde86c90e49284eb15"), hex("-e4437ed6010e88286f547fa90abfe4c3") },
                new BigInteger[] { hex("114ca50f7a8e2f3f657c1108d9d44cfd8"), hex("3086d221a7d46bcde86c90e49284eb15") },
                hex("3086d221a7d46bcde86c90e49284eb153dab"), hex("e4437ed6010e88286f547fa90abfe4c42212"), 272);
        GlvSplitter splitter = new GlvSplitter(curve.getCurve(), params);
        ECPoint p = curve.getG();
        BigInteger lambda = hex("5363ad4cc05c30e0a5261c028812645a122e22ea20816678df02967c1b23bd72");

        // normalize() puts each point in affine form so the two results compare by their
        // coordinates.
        ECPoint mapped = splitter.getPoint().map(p);
        assertEquals(p.multiply(lambda).normalize(), mapped.normalize());

        BigInteger k = hex("1f2e3d4c5b6a79880123456789abcdeffedcba987654321000112233445566");
        // The split gives two parts: index 0 multiplies P and index 1 multiplies the mapped point.
        BigInteger[] parts = splitter.splitScalar(k);
        assertEquals(p.multiply(k).normalize(), p.multiply(parts[0]).add(mapped.multiply(parts[1])).normalize());
    }
}
