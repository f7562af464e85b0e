/*
 * Implements an EC private key that holds the private scalar, its curve parameters as a JCA spec,
 * and optionally the matching public point as a bit string. Constructors take the scalar from
 * library key parameters and either use the given spec or rebuild one from the key's domain
 * parameters; the three-argument form leaves the spec null, so the curve comes from the
 * configuration's implicit CA. getEncoded turns this state into PKCS#8 bytes. Java serialization
 * writes those bytes after the non-transient fields and rebuilds the transient fields from them
 * through readPrivateKeyInfo. Equality and hashing use only the scalar and the resolved curve
 * spec.
 */
package app.crypto.ec;

import org.bouncycastle.asn1.ASN1BitString;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.x9.X962Parameters;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.jcajce.provider.asymmetric.util.EC5Util;
import org.bouncycastle.jcajce.provider.asymmetric.util.ECUtil;
import org.bouncycastle.jcajce.provider.asymmetric.util.PKCS12BagAttributeCarrierImpl;
import org.bouncycastle.jcajce.provider.config.ProviderConfiguration;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.math.ec.ECCurve;
import app.crypto.keys.EcPrivateKey;
import app.keyinfo.PrivateKeyInfoData;
import crypto.asn1.ext.OidAndOctets;
import crypto.asn1.ext.OidWithParams;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigInteger;
import java.security.interfaces.ECPrivateKey;
import java.security.spec.ECParameterSpec;

/**
 * a raw ECPrivateKey
 */
public class EcPrivateKeyImpl
        implements ECPrivateKey, EcPrivateKey
{
    /**
     * Transient like the other key material, because serialization carries the scalar inside the
     * PKCS#8 bytes instead.
     */
    private transient BigInteger privateValue;
    private boolean withCompression;
    /**
     * Supplies the implicit curve when params is null. After deserialization it is set to the
     * default provider configuration.
     */
    private transient ProviderConfiguration config;
    /**
     * Optional. When it is null, getEncoded writes the private key structure without a public key.
     */
    private transient ASN1BitString publicKey;
    /**
     * Null stands for implicit curve parameters, and getEncoded then writes ASN.1 NULL as the
     * curve.
     */
    private transient ECParameterSpec params;
    private String algorithm = "EC";

    protected EcPrivateKeyImpl()
    {
        new PKCS12BagAttributeCarrierImpl();
    }

    public EcPrivateKeyImpl(
            String algorithm,
            ECPrivateKeyParameters PrivateParameters,
            EcPublicKeyImpl pub,
            ECParameterSpec param,
            ProviderConfiguration configuration)
    {
        new PKCS12BagAttributeCarrierImpl();
        this.algorithm = algorithm;
        this.privateValue = PrivateParameters.getD();
        this.config = configuration;

        if (param == null)
        {
            ECDomainParameters parameters = PrivateParameters.getParameters();
            // Rebuilds a JCA spec from the key's own domain parameters: the curve with its seed,
            // base point G, order N, and cofactor H narrowed to an int.
            params = new ECParameterSpec(EC5Util.convertCurve(parameters.getCurve(), parameters.getSeed()), EC5Util.convertPoint(parameters.getG()), parameters.getN(), parameters.getH().intValue());
        }
        else
        {
            this.params = param;
        }

        // Here exceptions from decoding propagate; a null pub fails with NullPointerException. The
        // constructor taking a BC ECParameterSpec swallows them.
        publicKey = decodePublicKey(pub);
    }

    public EcPrivateKeyImpl(
            String algorithm,
            ECPrivateKeyParameters PrivateParameters,
            EcPublicKeyImpl pub,
            org.bouncycastle.jce.spec.ECParameterSpec parameters,
            ProviderConfiguration configuration)
    {
        new PKCS12BagAttributeCarrierImpl();
        this.algorithm = algorithm;
        this.privateValue = PrivateParameters.getD();
        this.config = configuration;

        if (parameters == null)
        {
            ECDomainParameters PrivateKeyParameters = PrivateParameters.getParameters();
            params = new ECParameterSpec(EC5Util.convertCurve(PrivateKeyParameters.getCurve(), PrivateKeyParameters.getSeed()), EC5Util.convertPoint(PrivateKeyParameters.getG()), PrivateKeyParameters.getN(), PrivateKeyParameters.getH().intValue());
        }
        else
        {
            // Converts the library spec to a JCA spec, carrying the seed over into the
            // EllipticCurve.
            params = EC5Util.convertSpec(EC5Util.convertCurve(parameters.getCurve(), parameters.getSeed()), parameters);
        }

        try
        {
            this.publicKey = decodePublicKey(pub);
        }
        catch (Exception e)
        {
            // the public key is optional
            publicKey = null;
        }
    }

    /**
     * Keeps no curve spec and no public key, so encoding writes NULL parameters and getCurveSpec
     * defers to the configuration.
     */
    public EcPrivateKeyImpl(
            String algorithm,
            ECPrivateKeyParameters PrivateParameters,
            ProviderConfiguration configuration)
    {
        new PKCS12BagAttributeCarrierImpl();
        this.algorithm = algorithm;
        this.privateValue = PrivateParameters.getD();
        this.params = null;
        this.config = configuration;
    }

    /**
     * Re-parses the public key's X.509 encoding and keeps its point octets. An IOException while
     * parsing gives null, which getEncoded treats as no public key.
     */
    private ASN1BitString decodePublicKey(
            EcPublicKeyImpl publicKey)
    {
        try
        {
            byte[] enc = publicKey.getEncoded();

            OidAndOctets info = OidAndOctets.getInstance(ASN1Primitive.fromByteArray(enc));

            // The payload octets are the point; the private key structure carries them as a bit string.
            return new DERBitString(info.getPayload().getOctets());
        }
        catch (IOException e)
        {
            return null;
        }
    }

    /**
     * Sets params first and then the scalar. config must already be set, because the curve lookup
     * reads it. The private key field is either a bare INTEGER, which leaves publicKey untouched,
     * or a SEC1 structure whose optional public key, possibly null, replaces the field.
     */
    private void readPrivateKeyInfo(
            PrivateKeyInfoData info)
            throws IOException
    {
        X962Parameters params = X962Parameters.getInstance(info.getAlgorithm().getParameters());
        ECCurve ecP = EC5Util.getCurve(config, params);

        this.params = EC5Util.convertToSpec(params, ecP);

        ASN1Encodable ecPrivKey = info.parsePrivateKey();

        if (ecPrivKey instanceof ASN1Integer)
        {
            privateValue = ASN1Integer.getInstance(ecPrivKey).getValue();
        }
        else
        {
            org.bouncycastle.asn1.sec.ECPrivateKey KeyObj = org.bouncycastle.asn1.sec.ECPrivateKey.getInstance(ecPrivKey);

            privateValue = KeyObj.getKey();
            publicKey = KeyObj.getPublicKey();
        }
    }

    private void readObject(
            ObjectInputStream in)
            throws IOException, ClassNotFoundException
    {
        // Restores algorithm and withCompression, then reads the PKCS#8 bytes that writeObject
        // wrote. The read order must match the write order.
        in.defaultReadObject();

        byte[] enc = (byte[])in.readObject();

        // Set before parsing, since readPrivateKeyInfo resolves the curve through it.
        this.config = BouncyCastleProvider.CONFIGURATION;

        PrivateKeyInfoData info = PrivateKeyInfoData.fromObject(ASN1Primitive.fromByteArray(enc));

        readPrivateKeyInfo(info);

        new PKCS12BagAttributeCarrierImpl();
    }

    private void writeObject(
            ObjectOutputStream out)
            throws IOException
    {
        out.defaultWriteObject();

        out.writeObject(this.getEncoded());
    }

    /**
     * Returns the curve as a library spec, falling back to the configuration's implicit CA when
     * there are no explicit params. equals, hashCode and toString all depend on it.
     */
    org.bouncycastle.jce.spec.ECParameterSpec getCurveSpec()
    {
        if (params != null)
        {
            return EC5Util.convertSpec(params);
        }

        return config.getEcImplicitlyCa();
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof EcPrivateKeyImpl))
        {
            return false;
        }

        EcPrivateKeyImpl other = (EcPrivateKeyImpl)o;

        // The algorithm name and the public key are ignored, so keys that differ only in those
        // compare equal.
        return this.getPrivateValue().equals(other.getPrivateValue()) && this.getCurveSpec().equals(other.getCurveSpec());
    }

    @Override
    public String getAlgorithm()
    {
        return algorithm;
    }

    /**
     * return a PKCS8 representation of the key. The sequence returned
     * represents a full PrivateKeyInfo object.
     *
     * @return a PKCS8 representation of the key.
     */
    @Override
    public byte[] getEncoded()
    {
        // Resolved first because the same parameters go both into the algorithm identifier and
        // into the inner key structure.
        X962Parameters x9 = EcKeyUtil.toEcParameters(params, withCompression);
        int          byteLength;

        if (params == null)
        {
            // Without params no order is known, so null is passed and the helper works from the
            // configuration and the scalar.
            byteLength = ECUtil.getOrderBitLength(config, null, getS());
        }
        else
        {
            byteLength = ECUtil.getOrderBitLength(config, params.getOrder(), getS());
        }

        org.bouncycastle.asn1.sec.ECPrivateKey keyStructure;

        if (publicKey != null)
        {
            keyStructure = new org.bouncycastle.asn1.sec.ECPrivateKey(byteLength, getS(), publicKey, x9);
        }
        else
        {
            keyStructure = new org.bouncycastle.asn1.sec.ECPrivateKey(byteLength, getS(), x9);
        }

        try
        {
            // The algorithm identifier is id-ecPublicKey with the same X9.62 parameters, wrapping
            // the SEC1 key structure.
            PrivateKeyInfoData        info = new PrivateKeyInfoData(new OidWithParams(X9ObjectIdentifiers.id_ecPublicKey, x9), keyStructure);

            return info.getEncoded("DER");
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
        return "PKCS#8";
    }

    @Override
    public org.bouncycastle.jce.spec.ECParameterSpec getParameters()
    {
        // Returns null here, unlike getCurveSpec, which substitutes the implicit curve.
        if (params == null)
        {
            return null;
        }

        return EC5Util.convertSpec(params);
    }

    @Override
    public ECParameterSpec getParams()
    {
        return params;
    }

    @Override
    public BigInteger getS()
    {
        // Returns the same value as getPrivateValue, exposed under both key interfaces.
        return privateValue;
    }

    @Override
    public BigInteger getPrivateValue()
    {
        return privateValue;
    }

    @Override
    public int hashCode()
    {
        return getPrivateValue().hashCode() ^ getCurveSpec().hashCode();
    }

    @Override
    public String toString()
    {
        return ECUtil.privateKeyToString("EC", privateValue, getCurveSpec());
    }
}
