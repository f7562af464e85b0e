package app.crypto2;

import crypto.params.f_2;
import crypto.params.j_2;
import crypto.params.k_2;

import java.math.BigInteger;
import java.security.SecureRandom;

import th0.g_2;
import th0.h_2;
import th0.w_2;

import app.crypto3.i_2;
import app.crypto3.q_2;

public class KeyAgreementGenerator implements zg0.b_2, th0.c_2 {
    f_2 params;
    SecureRandom random;

    @Override
    public zg0.a_2 a() {
        BigInteger q = params.e();
        BigInteger priv;
        // Minimum weight is a quarter of q's bit length, for example 64 for a 256-bit q.
        int minWeight = q.bitLength() >>> 2;
        // draw until the value is in range and w_2.g gives at least minWeight
        for (;;) {
            priv = new BigInteger(q.bitLength(), random);
            // priv must lie in [th0.c_2.c, q), and values outside that range are redrawn.
            if (priv.compareTo(th0.c_2.c) < 0 || priv.compareTo(q) >= 0) {
                continue;
            }
            if (w_2.g(priv) < minWeight) {
                continue;
            }
            break;
        }

        g_2 agreement = createKeyAgreement();
        h_2 pub = agreement.a(params.b(), priv);

        return new zg0.a_2(new k_2(pub, params), new j_2(priv, params));
    }

    protected g_2 createKeyAgreement() {
        return new th0.j_2();
    }

    /**
     * params must be a gh0.g_2, or the cast throws ClassCastException.
     */
    public void init(q_2 params) {
        gh0.g_2 rParams = (gh0.g_2) params;

        random = rParams.a();
        this.params = rParams.b();

        // Falls back to i_2.b() when the parameters carry no SecureRandom.
        if (random == null) {
            random = i_2.b();
        }
    }
}
