/*
 * Holds a PKCS#8-style private key info as ASN.1: a version that must be 0, an algorithm
 * identifier, the DER-encoded key in an octet string and an optional attribute set. It is built by
 * parsing a sequence or from parts, and toASN1Primitive writes the same layout back as DER.
 */
package app.keyinfo;

import java.io.IOException;
import java.util.Enumeration;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.ASN1EncodableVector;
import crypto.asn1.ext.OidWithParams;

/**
 * Helper private key info handling
 */
public class PrivateKeyInfoData extends ASN1Object {
    private OidWithParams algorithm;
    private ASN1OctetString privateKeyOctets;
    private ASN1Set attributes;

    /**
     * Reads the fields strictly by position, so a short sequence or an element of the wrong type
     * throws instead of giving a partial object. Any version other than 0 throws
     * IllegalArgumentException.
     */
    public PrivateKeyInfoData(ASN1Sequence seq) {


        Enumeration e = seq.getObjects();

        if (((ASN1Integer) e.nextElement()).getValue().intValue() != 0) {
            throw new IllegalArgumentException("wrong version for private key info");
        }

        algorithm = OidWithParams.getInstance(e.nextElement());
        privateKeyOctets = ASN1OctetString.getInstance(e.nextElement());

        if (e.hasMoreElements()) {
            // The optional fourth element is [0] implicitly tagged, hence false, matching the
            // DERTaggedObject(false, 0, ...) that toASN1Primitive writes.
            attributes = ASN1Set.getInstance((ASN1TaggedObject) e.nextElement(), false);
        }
    }

    public PrivateKeyInfoData(OidWithParams templet, ASN1Encodable privateKey)
            throws IOException {
        this(templet, privateKey, null);
    }

    public PrivateKeyInfoData(OidWithParams templet, ASN1Encodable privateKey, ASN1Set attributes)
            throws IOException {
        // The key is stored as its DER encoding, so parsePrivateKey returns a newly decoded equal
        // object, not the instance passed in.
        privateKeyOctets = new DEROctetString(privateKey.toASN1Primitive().getEncoded("DER"));
        algorithm = templet;
        this.attributes = attributes;
    }

    /**
     * Returns an existing instance unchanged, parses anything else as a sequence and maps null to
     * null.
     */
    public static PrivateKeyInfoData fromObject(Object obj) {
        if (obj instanceof PrivateKeyInfoData) {
            return (PrivateKeyInfoData) obj;
        } else if (obj != null) {
            return new PrivateKeyInfoData(ASN1Sequence.getInstance(obj));
        }

        return null;
    }

    /**
     * This object in ASN1 primitive representation
     *
     * @return the asn1 primitive representation.
     */
    @Override
    public ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector v = new ASN1EncodableVector();

        // Always version 0, the only value the parsing constructor accepts.
        v.add(new ASN1Integer(0L));
        v.add(algorithm);
        v.add(privateKeyOctets);
        if (attributes != null) {
            v.add(new DERTaggedObject(false, 0, attributes));
        }

        return new DERSequence(v);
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
    public ASN1Encodable parsePrivateKey() throws IOException {
        return ASN1Primitive.fromByteArray(privateKeyOctets.getOctets());
    }
}
