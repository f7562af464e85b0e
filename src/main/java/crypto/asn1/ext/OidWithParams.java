package crypto.asn1.ext;

import mg0.b1_2;
import mg0.e_2;
import mg0.f_2;
import mg0.m_2;
import mg0.n_2;
import mg0.s_2;
import mg0.t_2;

/**
 * Represents an oid with any relevant parameters
 */
public class OidWithParams extends m_2 {

	private n_2 oid;
	private e_2 parameters;

	public OidWithParams(n_2 oid) {
		this.oid = oid;
	}

	public OidWithParams(n_2 oid, e_2 parameters) {
		this.oid = oid;
		this.parameters = parameters;
	}

	/**
	 * seq must hold the oid first and optional parameters second. Any other size throws
	 * IllegalArgumentException.
	 */
	private OidWithParams(t_2 seq) {
		if (seq.size() < 1 || seq.size() > 2) {
			throw new IllegalArgumentException("Bad sequence size: " + seq.size());
		}
		oid = n_2.y(seq.v(0));
		parameters = seq.size() == 2 ? seq.v(1) : null;
	}

	/**
	 * An existing instance is returned as is and null gives null. Anything else is parsed through
	 * t_2.t.
	 */
	public static OidWithParams getInstance(Object obj) {
		if (obj instanceof OidWithParams) {
			return (OidWithParams) obj;
		}
		if (obj != null) {
			return new OidWithParams(t_2.t(obj));
		}

		return null;
	}

	public n_2 getOid() {
		return oid;
	}

	public e_2 getParameters() {
		return parameters;
	}

	@Override
	public s_2 e() {
		f_2 v = new f_2();
		
		v.a(oid);

		// Parameters are left out when null, so the one-element form is produced again.
		if (parameters != null) {
			v.a(parameters);
		}

		return new b1_2(v);
	}
}
