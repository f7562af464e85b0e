/*
 * Implements an EC public key that holds the point with its domain parameters, a JCA curve spec,
 * and a provider configuration. Constructors store the given library parameters and then keep,
 * convert or rebuild the spec; the three-argument form leaves it null, so the curve is implicit.
 * getEncoded writes an algorithm identifier with X9.62 parameters plus the point octets.
 * readSubjectInfo reverses that during deserialization, after readObject has set the configuration
 * it needs. Equality and hashing use the point and the resolved curve spec.
 */
package app.crypto.ec;

import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.x9.X962Parameters;
import org.bouncycastle.asn1.x9.X9ECPoint;
import org.bouncycastle.asn1.x9.X9IntegerConverter;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.jcajce.provider.asymmetric.util.EC5Util;
import org.bouncycastle.jcajce.provider.asymmetric.util.ECUtil;
import org.bouncycastle.jcajce.provider.config.ProviderConfiguration;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.math.ec.ECCurve;
import app.crypto.keys.EcPublicKey;
import crypto.asn1.ext.OidAndOctets;
import crypto.asn1.ext.OidWithParams;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.EllipticCurve;

public class EcPublicKeyImpl
        implements ECPublicKey, EcPublicKey
{
    /**
     * Holds Q and its domain parameters, and is rebuilt from the encoding on deserialization.
     */
    private transient ECPublicKeyParameters publicParams;
    /**
     * Null means implicit curve parameters, and getEncoded then writes ASN.1 NULL.
     */
    private transient ECParameterSpec curveParams;
    /**
     * Chooses compressed or uncompressed point encoding in getEncoded. Being non-transient, it is
     * serialized with the object.
     */
    private boolean withCompression;
    private transient ProviderConfiguration config;
    private String algorithm = "EC";

    public EcPublicKeyImpl(
            String algorithm,
            ECPublicKeyParameters params,
            ECParameterSpec spec,
            ProviderConfiguration configuration)
    {
        ECDomainParameters qP = params.getParameters();

        this.algorithm = algorithm;

        if (spec == null)
        {
            this.curveParams = createCurveSpec(EC5Util.convertCurve(qP.getCurve(), qP.getSeed()), qP);
        }
        else
        {
            curveParams = spec;
        }

        this.publicParams = params;
        this.config = configuration;
    }

    public EcPublicKeyImpl(
            String algorithm,
            ECPublicKeyParameters params,
            org.bouncycastle.jce.spec.ECParameterSpec parameters,
            ProviderConfiguration configuration)
    {
        ECDomainParameters qP = params.getParameters();

        this.algorithm = algorithm;

        if (parameters == null)
        {
            this.curveParams = createCurveSpec(EC5Util.convertCurve(qP.getCurve(), qP.getSeed()), qP);
        }
        else
        {
            EllipticCurve curve = EC5Util.convertCurve(parameters.getCurve(), parameters.getSeed());

            // Converts the library spec to a JCA spec, keeping the seed in the EllipticCurve.
            this.curveParams = EC5Util.convertSpec(curve, parameters);
        }

        this.publicParams = params;
        this.config = configuration;
    }

    public EcPublicKeyImpl(
            String algorithm,
            ECPublicKeyParameters params,
            ProviderConfiguration configuration)
    {
        this.algorithm = algorithm;
        this.publicParams = params;
        this.curveParams = null;
        this.config = configuration;
    }

    private ECParameterSpec createCurveSpec(
            EllipticCurve curve,
            ECDomainParameters qP)
    {
        // The cofactor H is narrowed to an int, as the JCA spec takes it.
        return new ECParameterSpec(curve, EC5Util.convertPoint(qP.getG()), qP.getN(), qP.getH().intValue());
    }

    private void readSubjectInfo(
            OidAndOctets info)
    {
        // The parameters may be a named OID, an explicit curve or NULL. The NULL case is resolved
        // through config, so config must be set first.
        X962Parameters params = X962Parameters.getInstance(info.getAlgorithm().getParameters());
        ECCurve cp = EC5Util.getCurve(this.config, params);

        this.curveParams = EC5Util.convertToSpec(params, cp);

        // The payload octets are normally the encoded point itself, starting 02 or 03 when
        // compressed or 04 when uncompressed.
        byte[] pEnc = info.getPayload().getOctets();

        ASN1OctetString keyOctets = new DEROctetString(pEnc);

        // the key bits may themselves hold an encoded octet string with the point
        if (pEnc[0] == 4 && pEnc[1] == pEnc.length - 2
                && (pEnc[2] == 2 || pEnc[2] == 3)
                && new X9IntegerConverter().getByteLength(cp) >= pEnc.length - 3)
        {
            try
            {
                keyOctets = (ASN1OctetString)ASN1Primitive.fromByteArray(pEnc);
            }
            catch (IOException ex)
            {
                throw new IllegalArgumentException("error recovering public key");
            }
        }

        // Decodes the octets as a point on curve cp.
        X9ECPoint ecPoint = new X9ECPoint(cp, keyOctets);

        // The domain parameters are taken from the configuration and the X9.62 parameters, not
        // only from the curve.
        this.publicParams = new ECPublicKeyParameters(ecPoint.getPoint(), ECUtil.getDomainParameters(config, params));
    }

    private void readObject(
            ObjectInputStream in)
            throws IOException, ClassNotFoundException
    {
        in.defaultReadObject();

        // Reads the X.509 bytes written after the default fields. The order must match
        // writeObject.
        byte[] enc = (byte[])in.readObject();

        // Set before readSubjectInfo, which resolves the curve through it.
        this.config = BouncyCastleProvider.CONFIGURATION;

        readSubjectInfo(OidAndOctets.getInstance(ASN1Primitive.fromByteArray(enc)));
    }

    private void writeObject(
            ObjectOutputStream out)
            throws IOException
    {
        out.defaultWriteObject();

        out.writeObject(getEncoded());
    }

    /**
     * Returns the curve as a library spec, with the configuration's implicit CA standing in when
     * curveParams is null. equals, hashCode and toString rely on it.
     */
    org.bouncycastle.jce.spec.ECParameterSpec getCurveSpec()
    {
        if (curveParams != null)
        {
            return EC5Util.convertSpec(curveParams);
        }

        return config.getEcImplicitlyCa();
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof EcPublicKeyImpl))
        {
            return false;
        }

        EcPublicKeyImpl other = (EcPublicKeyImpl)o;

        // Compares points with equals plus the curve spec; algorithm is ignored.
        return this.publicParams.getQ().equals(other.publicParams.getQ()) && getCurveSpec().equals(other.getCurveSpec());
    }

    @Override
    public String getAlgorithm()
    {
        return algorithm;
    }

    @Override
    public byte[] getEncoded()
    {
        X962Parameters x9 = EcKeyUtil.toEcParameters(curveParams, withCompression);
        // Encodes Q compressed or uncompressed according to withCompression, then takes the raw
        // octets of the resulting OCTET STRING as the payload.
        ASN1OctetString p = ASN1OctetString.getInstance(new X9ECPoint(publicParams.getQ(), withCompression).toASN1Primitive());

        OidAndOctets info = new OidAndOctets(new OidWithParams(X9ObjectIdentifiers.id_ecPublicKey, x9), p.getOctets());

        try
        {
            return info.getEncoded(ASN1Encoding.DER);
        }
        catch (IOException e)
        {
            // An encoding failure returns null rather than throwing.
            return null;
        }
    }

    @Override
    public String getFormat()
    {
        return "X.509";
    }

    @Override
    public org.bouncycastle.jce.spec.ECParameterSpec getParameters()
    {
        // Returns null here, while getCurveSpec substitutes the implicit curve.
        if (curveParams == null)
        {
            return null;
        }

        return EC5Util.convertSpec(curveParams);
    }

    @Override
    public ECParameterSpec getParams()
    {
        return curveParams;
    }

    @Override
    public ECPoint getW()
    {
        // Converts the library point to a JCA point.
        return EC5Util.convertPoint(publicParams.getQ());
    }

    @Override
    public int hashCode()
    {
        // Uses the same two parts as equals, so equal keys hash alike.
        return publicParams.getQ().hashCode() ^ getCurveSpec().hashCode();
    }

    @Override
    public org.bouncycastle.math.ec.ECPoint getPoint()
    {
        org.bouncycastle.math.ec.ECPoint q = publicParams.getQ();

        // Without explicit curve parameters, the point is returned detached from its curve.
        if (curveParams == null)
        {
            return q.getDetachedPoint();
        }

        return q;
    }

    @Override
    public String toString()
    {
        return ECUtil.publicKeyToString("EC", publicParams.getQ(), getCurveSpec());
    }
}
