package crypto.asn1.ext;

import java.io.IOException;
import java.util.Enumeration;

import mg0.b1_2;
import mg0.e_2;
import mg0.f_2;
import mg0.m_2;
import mg0.n0_2;
import mg0.s_2;
import mg0.t_2;

/**
 * Container for an OID and an octet string payload.
 * <p/>
 * Associates an algorithm identity with a payload.
 */
public class OidAndOctets extends m_2 {

	private OidWithParams algorithm;
	private n0_2 payload;

	/**
	 * Exactly two elements are required: the algorithm first, the payload second. This is the same
	 * order e() writes.
	 */
	public OidAndOctets(t_2 sequence) {
		if (sequence.size() != 2) {
			throw new IllegalArgumentException("Bad sequence size: " + sequence.size());
		}

		Enumeration e = sequence.w();

		algorithm = OidWithParams.getInstance(e.nextElement());
		payload = n0_2.z(e.nextElement());
	}

	/**
	 * The payload is built from the encoding of params, which can throw IOException.
	 */
	public OidAndOctets(OidWithParams algorithm, e_2 params) throws IOException {
		this.payload = new n0_2(params);
		this.algorithm = algorithm;
	}

	public OidAndOctets(OidWithParams algorithm, byte[] bytes) {
		this.payload = new n0_2(bytes);
		this.algorithm = algorithm;
	}

	/**
	 * Same as OidWithParams.getInstance: the instance is reused, null gives null, and anything
	 * else is parsed as a sequence.
	 */
	public static OidAndOctets getInstance(Object obj) {
		if (obj instanceof OidAndOctets) {
			return (OidAndOctets) obj;
		}

		if (obj != null) {
			return new OidAndOctets(t_2.t(obj));
		}

		return null;
	}

	public OidWithParams getAlgorithm() {
		return algorithm;
	}

	public n0_2 getPayload() {
		return payload;
	}

	/**
	 * The payload's contents are read back into s_2, which may throw IOException.
	 */
	public s_2 parsePayload() throws IOException {
		return s_2.o(payload.w());
	}

	/**
	 * Produce an ASN.1 primitive representing the algorithm and payload.
	 */
	@Override
	public s_2 e() {
		f_2 v = new f_2();

		// Algorithm before payload, matching the order the sequence constructor reads.
		v.a(algorithm);
		v.a(payload);

		return new b1_2(v);
	}
}
