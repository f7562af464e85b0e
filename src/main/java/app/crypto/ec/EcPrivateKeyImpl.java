package app.crypto.ec;

import asn1.BaseApi;
import asn1.CarouselItem;
import asn1.Conversation;
import asn1.EventField;
import curves.EcCurve;
import ecparams.BoosterPresenter;
import ecparams.EcObjectIds;
import eckey.EcPrivateKeyStructure;
import ecspec.DomainParameters;
import crypto.params.KeyParameters;
import crypto.params.PrivateParameters;
import app.crypto.keys.EcPrivateKey;
import keyutil.AttributeCarrier;
import keyutil.EcUtil;
import keyutil.ExternalLinkDialog;
import app.keyinfo.PrivateKeyInfoData;
import provider.CryptoProvider;
import settings.Analytics;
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
     * Transient fields are not serialized by default. writeObject stores the PKCS#8 encoding
     * instead, and readObject rebuilds these fields from it.
     */
    private transient BigInteger privateValue;
    private boolean withCompression;
    private transient Analytics config;
    private transient EventField publicKey;
    private transient ECParameterSpec params;
    private String algorithm = "EC";

    protected EcPrivateKeyImpl()
    {
        new AttributeCarrier();
    }

    public EcPrivateKeyImpl(
            String algorithm,
            PrivateParameters PrivateParameters,
            EcPublicKeyImpl pub,
            ECParameterSpec param,
            Analytics configuration)
    {
        new AttributeCarrier();
        this.algorithm = algorithm;
        this.privateValue = PrivateParameters.getPrivateValue();
        this.config = configuration;

        // With no spec given, curve, generator, order and cofactor are taken from the private
        // parameters' own domain parameters.
        if (param == null)
        {
            KeyParameters parameters = PrivateParameters.getParameters();
            params = new ECParameterSpec(ExternalLinkDialog.toEllipticCurve(parameters.getCurve(), parameters.getSeed()), ExternalLinkDialog.toJavaPoint(parameters.getGenerator()), parameters.getOrder(), parameters.getCofactor().intValue());
        }
        else
        {
            this.params = param;
        }

        // Here exceptions from decoding propagate; a null pub fails with NullPointerException. The
        // DomainParameters constructor swallows them.
        publicKey = decodePublicKey(pub);
    }

    public EcPrivateKeyImpl(
            String algorithm,
            PrivateParameters PrivateParameters,
            EcPublicKeyImpl pub,
            DomainParameters parameters,
            Analytics configuration)
    {
        new AttributeCarrier();
        this.algorithm = algorithm;
        this.privateValue = PrivateParameters.getPrivateValue();
        this.config = configuration;

        if (parameters == null)
        {
            KeyParameters PrivateKeyParameters = PrivateParameters.getParameters();
            params = new ECParameterSpec(ExternalLinkDialog.toEllipticCurve(PrivateKeyParameters.getCurve(), PrivateKeyParameters.getSeed()), ExternalLinkDialog.toJavaPoint(PrivateKeyParameters.getGenerator()), PrivateKeyParameters.getOrder(), PrivateKeyParameters.getCofactor().intValue());
        }
        else
        {
            params = ExternalLinkDialog.convertSpec(ExternalLinkDialog.toEllipticCurve(parameters.getCurve(), parameters.getSeed()), parameters);
        }

        // Any exception, including one from a null pub, leaves publicKey null. getEncoded then
        // omits the public key from the structure.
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

    public EcPrivateKeyImpl(
            String algorithm,
            PrivateParameters PrivateParameters,
            Analytics configuration)
    {
        new AttributeCarrier();
        this.algorithm = algorithm;
        this.privateValue = PrivateParameters.getPrivateValue();
        // Null params means implicit parameters: getCurveSpec falls back to config, and
        // getParameters returns null.
        this.params = null;
        this.config = configuration;
    }

    /**
     * Returns null when the encoding cannot be parsed, which has the same effect as having no
     * public key.
     */
    private EventField decodePublicKey(
            EcPublicKeyImpl publicKey)
    {
        try
        {
            byte[] enc = publicKey.getEncoded();

            OidAndOctets info = OidAndOctets.getInstance(Conversation.fromByteArray(enc));

            return info.getPayload();
        }
        catch (IOException e)
        {
            return null;
        }
    }

    /**
     * Curve parameters come from the algorithm identifier. The key is either a bare integer or a
     * structure; only the structure form also carries a public key.
     */
    private void readPrivateKeyInfo(
            PrivateKeyInfoData info)
            throws IOException
    {
        BoosterPresenter params = BoosterPresenter.getInstance(info.getAlgorithm().getParameters());
        EcCurve ecP = ExternalLinkDialog.getCurve(config, params);

        this.params = ExternalLinkDialog.toParameterSpec(params, ecP);

        CarouselItem ecPrivKey = info.parsePrivateKey();

        if (ecPrivKey instanceof BaseApi)
        {
            privateValue = BaseApi.getInstance(ecPrivKey).getValue();
        }
        else
        {
            EcPrivateKeyStructure KeyObj = EcPrivateKeyStructure.getInstance(ecPrivKey);

            privateValue = KeyObj.getKey();
            publicKey = KeyObj.getPublicKey();
        }
    }

    private void readObject(
            ObjectInputStream in)
            throws IOException, ClassNotFoundException
    {
        // Reads must mirror writeObject: default fields first, then the encoded bytes.
        in.defaultReadObject();

        byte[] enc = (byte[])in.readObject();

        // config is transient and must be set before readPrivateKeyInfo, which resolves the curve
        // through it.
        this.config = CryptoProvider.CONFIGURATION;

        PrivateKeyInfoData info = PrivateKeyInfoData.fromObject(Conversation.fromByteArray(enc));

        readPrivateKeyInfo(info);

        new AttributeCarrier();
    }

    private void writeObject(
            ObjectOutputStream out)
            throws IOException
    {
        out.defaultWriteObject();

        out.writeObject(this.getEncoded());
    }

    /**
     * Explicit params take priority; otherwise the configuration's implicit parameters are used.
     */
    DomainParameters getCurveSpec()
    {
        if (params != null)
        {
            return ExternalLinkDialog.toDomainParameters(params, withCompression);
        }

        return config.getImplicitParameters();
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof EcPrivateKeyImpl))
        {
            return false;
        }

        EcPrivateKeyImpl other = (EcPrivateKeyImpl)o;

        // Equality compares only the private value and the curve spec. Algorithm and public key
        // are ignored, matching hashCode.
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
        // Null params encode as an ASN.1 NULL in the parameters field (see
        // EcKeyUtil.toEcParameters).
        BoosterPresenter x9 = EcKeyUtil.toEcParameters(params, withCompression);
        int          byteLength;

        // Without params, no order is passed, and the length is resolved using config.
        if (params == null)
        {
            byteLength = EcUtil.getOrderBitLength(config, null, getS());
        }
        else
        {
            byteLength = EcUtil.getOrderBitLength(config, params.getOrder(), getS());
        }

        EcPrivateKeyStructure keyStructure;

        if (publicKey != null)
        {
            keyStructure = new EcPrivateKeyStructure(byteLength, getS(), publicKey, x9);
        }
        else
        {
            keyStructure = new EcPrivateKeyStructure(byteLength, getS(), x9);
        }

        try
        {
            PrivateKeyInfoData        info = new PrivateKeyInfoData(new OidWithParams(EcObjectIds.EC_PUBLIC_KEY, x9), keyStructure);

            // Returns null on an encoding failure, so writeObject may write null.
            return info.getEncoded("DER");
        }
        catch (IOException e)
        {
            return null;
        }
    }

    @Override
    public String getFormat()
    {
        return "PKCS#8";
    }

    @Override
    public DomainParameters getParameters()
    {
        // Returns null for implicit parameters, unlike getCurveSpec, which substitutes the
        // configured ones.
        if (params == null)
        {
            return null;
        }

        return ExternalLinkDialog.toDomainParameters(params, withCompression);
    }

    @Override
    public ECParameterSpec getParams()
    {
        return params;
    }

    @Override
    public BigInteger getS()
    {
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
        return EcUtil.privateKeyToString("EC", privateValue, getCurveSpec());
    }
}
