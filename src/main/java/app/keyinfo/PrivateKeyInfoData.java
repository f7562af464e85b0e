package app.keyinfo;

import java.io.IOException;
import java.util.Enumeration;

import crypto.asn1.Asn1Encodable;
import crypto.asn1.Asn1Integer;
import crypto.asn1.Asn1Object;
import crypto.asn1.Asn1OctetString;
import crypto.asn1.Asn1Primitive;
import crypto.asn1.Asn1Sequence;
import crypto.asn1.Asn1Set;
import crypto.asn1.Asn1TaggedObject;
import crypto.asn1.DerOctetString;
import crypto.asn1.DerSequence;
import crypto.asn1.DerTaggedObject;
import crypto.asn1.EncodableVector;
import crypto.asn1.ext.OidWithParams;

/**
 * Helper private key info handling
 */
public class PrivateKeyInfoData extends Asn1Object {
    /**
     * Layout: SEQUENCE { INTEGER version 0, algorithm, OCTET STRING holding the DER-encoded key,
     * optional [0] IMPLICIT SET of attributes }.
     */
    private OidWithParams algorithm;
    private Asn1OctetString privateKeyOctets;
    private Asn1Set attributes;

    public PrivateKeyInfoData(Asn1Sequence seq) {


        // The elements are read in fixed order. A short sequence throws NoSuchElementException,
        // and a first element that is not an integer throws ClassCastException.
        Enumeration e = seq.getObjects();

        if (((Asn1Integer) e.nextElement()).getValue().intValue() != 0) {
            throw new IllegalArgumentException("wrong version for private key info");
        }

        algorithm = OidWithParams.getInstance(e.nextElement());
        privateKeyOctets = Asn1OctetString.getInstance(e.nextElement());

        if (e.hasMoreElements()) {
            // The tag is read as implicit, matching toPrimitive. Elements after the attributes are
            // ignored.
            attributes = Asn1Set.getInstance((Asn1TaggedObject) e.nextElement(), false);
        }
    }

    public PrivateKeyInfoData(OidWithParams templet, Asn1Encodable privateKey)
            throws IOException {
        this(templet, privateKey, null);
    }

    public PrivateKeyInfoData(OidWithParams templet, Asn1Encodable privateKey, Asn1Set attributes)
            throws IOException {
        // The key is stored as its DER encoding wrapped in an octet string; parsePrivateKey
        // reverses this.
        privateKeyOctets = new DerOctetString(privateKey.toPrimitive().getEncoded("DER"));
        algorithm = templet;
        this.attributes = attributes;
    }

    public static PrivateKeyInfoData fromObject(Object obj) {
        // An existing instance is returned as is, and null input gives null.
        if (obj instanceof PrivateKeyInfoData) {
            return (PrivateKeyInfoData) obj;
        } else if (obj != null) {
            return new PrivateKeyInfoData(Asn1Sequence.getInstance(obj));
        }

        return null;
    }

    /**
     * This object in ASN1 primitive representation
     *
     * @return the asn1 primitive representation.
     */
    @Override
    public Asn1Primitive toPrimitive() {
        EncodableVector v = new EncodableVector();

        // Always version 0, the only version the sequence constructor accepts, so the output
        // parses back.
        v.add(new Asn1Integer(0L));
        v.add(algorithm);
        v.add(privateKeyOctets);
        if (attributes != null) {
            v.add(new DerTaggedObject(false, 0, attributes));
        }

        return new DerSequence(v);
    }

    /**
     * @return the private key algorithm
     */
    public OidWithParams getAlgorithm() {
        return algorithm;
    }

    /**
     * get the ASN.1 private key object inside
     *
     * @return an ASN.1 private key object
     * @throws java.io.IOException on parsing errors.
     */
    public Asn1Encodable parsePrivateKey() throws IOException {
        return Asn1Primitive.fromByteArray(privateKeyOctets.getOctets());
    }
}
