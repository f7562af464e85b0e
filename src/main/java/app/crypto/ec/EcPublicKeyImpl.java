package app.crypto.ec;

import asn1.Conversation;
import asn1.DerOctetString;
import asn1.ResourceBearer;
import curves.EcCurve;
import curves.EcPoint;
import ecparams.BoosterPresenter;
import ecparams.DeviceInfo2;
import ecparams.EcObjectIds;
import ecparams.FragmentUtils;
import ecspec.DomainParameters;
import crypto.params.KeyParameters;
import crypto.params.PublicParameters;
import app.crypto.keys.EcPublicKey;
import keyutil.AccountLayoutBinding;
import keyutil.EcUtil;
import keyutil.ExternalLinkDialog;
import provider.CryptoProvider;
import settings.Analytics;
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
     * publicParams, curveParams and config are transient. Serialization stores the X.509 encoding,
     * and readSubjectInfo rebuilds them from it.
     */
    private transient PublicParameters publicParams;
    private transient ECParameterSpec curveParams;
    private boolean withCompression;
    private transient Analytics config;
    private String algorithm = "EC";

    public EcPublicKeyImpl(
            String algorithm,
            PublicParameters params,
            ECParameterSpec spec,
            Analytics configuration)
    {
        KeyParameters qP = params.getParameters();

        this.algorithm = algorithm;

        // With no spec given, the curve spec is derived from the public parameters' own domain
        // parameters.
        if (spec == null)
        {
            this.curveParams = createCurveSpec(ExternalLinkDialog.toEllipticCurve(qP.getCurve(), qP.getSeed()), qP);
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
            PublicParameters params,
            DomainParameters parameters,
            Analytics configuration)
    {
        KeyParameters qP = params.getParameters();

        this.algorithm = algorithm;

        if (parameters == null)
        {
            this.curveParams = createCurveSpec(ExternalLinkDialog.toEllipticCurve(qP.getCurve(), qP.getSeed()), qP);
        }
        else
        {
            EllipticCurve curve = ExternalLinkDialog.toEllipticCurve(parameters.getCurve(), parameters.getSeed());

            this.curveParams = ExternalLinkDialog.convertSpec(curve, parameters);
        }

        this.publicParams = params;
        this.config = configuration;
    }

    public EcPublicKeyImpl(
            String algorithm,
            PublicParameters params,
            Analytics configuration)
    {
        this.algorithm = algorithm;
        this.publicParams = params;
        // Null curveParams means implicit parameters: getParameters returns null, and getCurveSpec
        // falls back to config.
        this.curveParams = null;
        this.config = configuration;
    }

    private ECParameterSpec createCurveSpec(
            EllipticCurve curve,
            KeyParameters qP)
    {
        return new ECParameterSpec(curve, ExternalLinkDialog.toJavaPoint(qP.getGenerator()), qP.getOrder(), qP.getCofactor().intValue());
    }

    private void readSubjectInfo(
            OidAndOctets info)
    {
        BoosterPresenter params = BoosterPresenter.getInstance(info.getAlgorithm().getParameters());
        EcCurve cp = ExternalLinkDialog.getCurve(this.config, params);

        this.curveParams = ExternalLinkDialog.toParameterSpec(params, cp);

        byte[] pEnc = info.getPayload().getBytes();

        ResourceBearer obj = new DerOctetString(pEnc);

        // the key bits may themselves hold an encoded octet string with the point
        if (pEnc[0] == 4 && pEnc[1] == pEnc.length - 2
                && (pEnc[2] == 2 || pEnc[2] == 3)
                && new DeviceInfo2().getByteLength(cp) >= pEnc.length - 3)
        {
            try
            {
                obj = (ResourceBearer)Conversation.fromByteArray(pEnc);
            }
            catch (IOException ex)
            {
                // A payload that matched the wrapped form but fails to parse is reported as
                // IllegalArgumentException, not IOException.
                throw new IllegalArgumentException("error recovering public key");
            }
        }

        FragmentUtils params3 = new FragmentUtils(cp, obj);

        // The domain parameters attached to the point are resolved through config, which
        // readObject must set first.
        this.publicParams = new PublicParameters(params3.getPoint(), EcUtil.getDomainParameters(config, params));
    }

    private void readObject(
            ObjectInputStream in)
            throws IOException, ClassNotFoundException
    {
        in.defaultReadObject();

        byte[] enc = (byte[])in.readObject();

        // Must be set before readSubjectInfo, which uses config to resolve the curve and domain
        // parameters.
        this.config = CryptoProvider.CONFIGURATION;

        readSubjectInfo(OidAndOctets.getInstance(Conversation.fromByteArray(enc)));
    }

    private void writeObject(
            ObjectOutputStream out)
            throws IOException
    {
        out.defaultWriteObject();

        out.writeObject(getEncoded());
    }

    DomainParameters getCurveSpec()
    {
        if (curveParams != null)
        {
            return ExternalLinkDialog.toDomainParameters(curveParams, withCompression);
        }

        return config.getImplicitParameters();
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof EcPublicKeyImpl))
        {
            return false;
        }

        EcPublicKeyImpl other = (EcPublicKeyImpl)o;

        // Compares points with matches plus the curve spec; algorithm is ignored.
        return this.publicParams.getPublicKey().matches(other.publicParams.getPublicKey()) && getCurveSpec().equals(other.getCurveSpec());
    }

    @Override
    public String getAlgorithm()
    {
        return algorithm;
    }

    @Override
    public byte[] getEncoded()
    {
        BoosterPresenter x9 = EcKeyUtil.toEcParameters(curveParams, withCompression);
        // The point is compressed only if withCompression is set. No constructor here assigns it,
        // so it stays false unless deserialization restores another value.
        ResourceBearer p = ResourceBearer.getInstance(new FragmentUtils(publicParams.getPublicKey(), withCompression).toPrimitive());

        OidAndOctets info = new OidAndOctets(new OidWithParams(EcObjectIds.EC_PUBLIC_KEY, x9), p.getOctets());

        return AccountLayoutBinding.encode(info);
    }

    @Override
    public String getFormat()
    {
        return "X.509";
    }

    @Override
    public DomainParameters getParameters()
    {
        if (curveParams == null)
        {
            return null;
        }

        return ExternalLinkDialog.toDomainParameters(curveParams, withCompression);
    }

    @Override
    public ECParameterSpec getParams()
    {
        return curveParams;
    }

    @Override
    public ECPoint getW()
    {
        return ExternalLinkDialog.toJavaPoint(publicParams.getPublicKey());
    }

    @Override
    public int hashCode()
    {
        return publicParams.getPublicKey().hashCode() ^ getCurveSpec().hashCode();
    }

    @Override
    public EcPoint getPoint()
    {
        EcPoint q = publicParams.getPublicKey();

        // Without explicit curve parameters, the point is returned through detach().
        if (curveParams == null)
        {
            return q.detach();
        }

        return q;
    }

    @Override
    public String toString()
    {
        return EcUtil.publicKeyToString("EC", publicParams.getPublicKey(), getCurveSpec());
    }
}
