/*
 * Holds an object identifier with optional parameters and converts between that pair and a DER
 * sequence of one or two elements. When parameters are null the encoding holds only the
 * identifier, and parsing a one-element sequence gives null parameters, so encoding and parsing
 * agree.
 */
package crypto.asn1.ext;

import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;

/**
 * Represents an oid with any relevant parameters
 */
public class OidWithParams extends ASN1Object {

	private ASN1ObjectIdentifier oid;
	private ASN1Encodable parameters;

	public OidWithParams(ASN1ObjectIdentifier oid) {
		this.oid = oid;
	}

	public OidWithParams(ASN1ObjectIdentifier oid, ASN1Encodable parameters) {
		this.oid = oid;
		this.parameters = parameters;
	}

	private OidWithParams(ASN1Sequence seq) {
		// Only one- or two-element sequences are valid; an empty or longer sequence throws.
		if (seq.size() < 1 || seq.size() > 2) {
			throw new IllegalArgumentException("Bad sequence size: " + seq.size());
		}
		oid = ASN1ObjectIdentifier.getInstance(seq.getObjectAt(0));
		// A second element, of any ASN.1 type, is kept as the parameters without further checks.
		parameters = seq.size() == 2 ? seq.getObjectAt(1) : null;
	}

	/**
	 * An existing instance is returned as is and null gives null. Anything else is parsed through
	 * ASN1Sequence.getInstance.
	 */
	public static OidWithParams getInstance(Object obj) {
		if (obj instanceof OidWithParams) {
			return (OidWithParams) obj;
		}
		if (obj != null) {
			return new OidWithParams(ASN1Sequence.getInstance(obj));
		}

		return null;
	}

	public ASN1ObjectIdentifier getOid() {
		return oid;
	}

	public ASN1Encodable getParameters() {
		return parameters;
	}

	@Override
	public ASN1Primitive toASN1Primitive() {
		ASN1EncodableVector v = new ASN1EncodableVector();
		
		v.add(oid);

		// Null parameters are left out rather than encoded, so the output is then a one-element
		// sequence.
		if (parameters != null) {
			v.add(parameters);
		}

		return new DERSequence(v);
	}
}
