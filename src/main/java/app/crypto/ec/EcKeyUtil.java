package app.crypto.ec;

import asn1.LookupToken;
import asn1.NullValue;
import curves.EcCurve;
import ecparams.BoosterPresenter;
import app.lookup.LookupRecord;
import ecspec.NamedCurveSpec;
import keyutil.EcUtil;
import keyutil.ExternalLinkDialog;

import java.math.BigInteger;
import java.security.spec.ECParameterSpec;

class EcKeyUtil
{
    /**
     * Named specs encode as an OID. A null spec encodes as ASN.1 NULL, meaning implicit
     * parameters. Any other spec is written out as explicit curve, generator, order, cofactor and
     * seed.
     */
    static BoosterPresenter toEcParameters(ECParameterSpec spec, boolean withCompression)
    {
        if (spec instanceof NamedCurveSpec)
        {
            NamedCurveSpec s = (NamedCurveSpec)spec;

            LookupToken name = EcUtil.lookupOid(s.getName());

            if (name == null)
            {
                // An unrecognised name is passed directly to LookupToken as the identifier string.
                name = new LookupToken(s.getName());
            }

            return new BoosterPresenter(name);
        }
        else if (spec == null)
        {
            return new BoosterPresenter(NullValue.INSTANCE);
        }
        else
        {
            EcCurve ecP = ExternalLinkDialog.fromEllipticCurve(spec.getCurve());
            LookupRecord x9 = new LookupRecord(ecP, ExternalLinkDialog.toCurvePoint(ecP, spec.getGenerator(), withCompression), spec.getOrder(), BigInteger.valueOf(spec.getCofactor()), spec.getCurve().getSeed());

            return new BoosterPresenter(x9);
        }
    }

    static LookupRecord parseCurveParams(String algorithm)
    {
        try
        {
            // A leading digit 0 to 2 marks a dotted OID, because the first OID arc is always 0, 1
            // or 2. An empty string throws StringIndexOutOfBoundsException, which is not caught
            // here.
            if (algorithm.charAt(0) >= '0' && algorithm.charAt(0) <= '2')
            {
                return EcUtil.getCurveByOid(new LookupToken(algorithm));
            }

            // Keeps only the text after the first space, so "prefix name" becomes "name". A
            // leading space is ignored because the check uses > 0.
            if (algorithm.indexOf(' ') > 0)
            {
                algorithm = algorithm.substring(algorithm.indexOf(' ') + 1);
            }

            return EcUtil.getCurveByName(algorithm);
        }
        catch (IllegalArgumentException ex)
        {
            // An IllegalArgumentException from either lookup is retried once as a name lookup with
            // the current string.
            return EcUtil.getCurveByName(algorithm);
        }
    }
}
