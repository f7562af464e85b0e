/*
 * Converts EC curve descriptions between JCA parameter specs, ASN.1 X9.62 parameters and curve
 * names or OIDs, for use by the key classes in this package. toEcParameters picks one of three
 * X9.62 forms from the kind of spec it is given. parseCurveParams resolves a text name or a dotted
 * OID to curve parameters through the library's curve tables.
 */
package app.crypto.ec;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.x9.X962Parameters;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.asn1.x9.X9ECPoint;
import org.bouncycastle.jcajce.provider.asymmetric.util.EC5Util;
import org.bouncycastle.jcajce.provider.asymmetric.util.ECUtil;
import org.bouncycastle.jce.spec.ECNamedCurveSpec;
import org.bouncycastle.math.ec.ECCurve;

import java.math.BigInteger;
import java.security.spec.ECParameterSpec;

class EcKeyUtil
{
    /**
     * A named spec becomes a curve OID, a null spec becomes ASN.1 NULL (the curve is left
     * implicit), and any other spec is written out in full. withCompression only affects how the
     * generator point is encoded in that last case.
     */
    static X962Parameters toEcParameters(ECParameterSpec spec, boolean withCompression)
    {
        if (spec instanceof ECNamedCurveSpec)
        {
            ECNamedCurveSpec s = (ECNamedCurveSpec)spec;

            ASN1ObjectIdentifier name = ECUtil.getNamedCurveOid(s.getName());

            if (name == null)
            {
                // An unrecognised name is passed directly to ASN1ObjectIdentifier as the identifier string.
                name = new ASN1ObjectIdentifier(s.getName());
            }

            return new X962Parameters(name);
        }
        else if (spec == null)
        {
            return new X962Parameters(DERNull.INSTANCE);
        }
        else
        {
            ECCurve ecP = EC5Util.convertCurve(spec.getCurve());
            X9ECParameters x9 = new X9ECParameters(ecP, new X9ECPoint(EC5Util.convertPoint(ecP, spec.getGenerator()), withCompression), spec.getOrder(), BigInteger.valueOf(spec.getCofactor()), spec.getCurve().getSeed());

            return new X962Parameters(x9);
        }
    }

    static X9ECParameters parseCurveParams(String algorithm)
    {
        try
        {
            // A leading 0, 1 or 2 marks a dotted OID string. A malformed one makes the constructor
            // throw IllegalArgumentException, and the catch then retries the unchanged string as a
            // name. The string must be non-empty, or charAt throws.
            if (algorithm.charAt(0) >= '0' && algorithm.charAt(0) <= '2')
            {
                return ECUtil.getNamedCurveByOid(new ASN1ObjectIdentifier(algorithm));
            }

            // Only the text after the first space is kept, so "EC prime256v1" is looked up as
            // "prime256v1". A space at index 0 is left in place.
            if (algorithm.indexOf(' ') > 0)
            {
                algorithm = algorithm.substring(algorithm.indexOf(' ') + 1);
            }

            return ECUtil.getNamedCurveByName(algorithm);
        }
        catch (IllegalArgumentException ex)
        {
            return ECUtil.getNamedCurveByName(algorithm);
        }
    }
}
