/*
 * Pairs an algorithm identifier with an octet-string payload and encodes them as a two-element DER
 * sequence, algorithm first. Instances come from a parsed sequence through getInstance, or from an
 * identifier plus either raw bytes or an ASN.1 object whose encoding becomes the payload.
 * parsePayload reverses that encoding.
 */
package crypto.asn1.ext;

import java.io.IOException;
import java.util.Enumeration;

import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;

/**
 * Container for an OID and an octet string payload.
 * <p/>
 * Associates an algorithm identity with a payload.
 */
public class OidAndOctets extends ASN1Object {

	private OidWithParams algorithm;
	private ASN1OctetString payload;

	public OidAndOctets(ASN1Sequence sequence) {
		// Exactly two elements are accepted: the first is read as the identifier and the second as
		// the octet string, in that order.
		if (sequence.size() != 2) {
			throw new IllegalArgumentException("Bad sequence size: " + sequence.size());
		}

		Enumeration e = sequence.getObjects();

		algorithm = OidWithParams.getInstance(e.nextElement());
		payload = ASN1OctetString.getInstance(e.nextElement());
	}

	public OidAndOctets(OidWithParams algorithm, ASN1Encodable params) throws IOException {
		// DEROctetString takes the DER encoding of params as its contents, and that encoding step
		// is where the IOException can come from.
		this.payload = new DEROctetString(params);
		this.algorithm = algorithm;
	}

	public OidAndOctets(OidWithParams algorithm, byte[] bytes) {
		this.payload = new DEROctetString(bytes);
		this.algorithm = algorithm;
	}

	/**
	 * Returns an existing instance unchanged and null for null. Anything else is parsed as a
	 * sequence and then checked for exactly two elements.
	 */
	public static OidAndOctets getInstance(Object obj) {
		if (obj instanceof OidAndOctets) {
			return (OidAndOctets) obj;
		}

		if (obj != null) {
			return new OidAndOctets(ASN1Sequence.getInstance(obj));
		}

		return null;
	}

	public OidWithParams getAlgorithm() {
		return algorithm;
	}

	public ASN1OctetString getPayload() {
		return payload;
	}

	/**
	 * The payload's contents are read back into ASN1Primitive, which may throw IOException.
	 */
	public ASN1Primitive parsePayload() throws IOException {
		return ASN1Primitive.fromByteArray(payload.getOctets());
	}

	/**
	 * Produce an ASN.1 primitive representing the algorithm and payload.
	 */
	@Override
	public ASN1Primitive toASN1Primitive() {
		ASN1EncodableVector v = new ASN1EncodableVector();

		// The algorithm goes first, matching the order the sequence constructor reads back.
		v.add(algorithm);
		v.add(payload);

		return new DERSequence(v);
	}
}
