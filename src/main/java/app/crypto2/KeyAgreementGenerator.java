package app.crypto2;

import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;

import java.math.BigInteger;
import java.security.SecureRandom;

import org.bouncycastle.math.ec.ECMultiplier;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.math.ec.WNafUtil;

import org.bouncycastle.crypto.CryptoServicesRegistrar;
import org.bouncycastle.crypto.KeyGenerationParameters;

public class KeyAgreementGenerator implements org.bouncycastle.crypto.AsymmetricCipherKeyPairGenerator, org.bouncycastle.math.ec.ECConstants {
    ECDomainParameters params;
    SecureRandom random;

    @Override
    public org.bouncycastle.crypto.AsymmetricCipherKeyPair generateKeyPair() {
        BigInteger q = params.getN();
        BigInteger priv;
        // Minimum weight is a quarter of q's bit length, for example 64 for a 256-bit q.
        int minWeight = q.bitLength() >>> 2;
        // draw until the value is in range and WNafUtil.getNafWeight gives at least minWeight
        for (;;) {
            priv = new BigInteger(q.bitLength(), random);
            // priv must lie in [org.bouncycastle.math.ec.ECConstants.TWO, q), and values outside that range are redrawn.
            if (priv.compareTo(org.bouncycastle.math.ec.ECConstants.TWO) < 0 || priv.compareTo(q) >= 0) {
                continue;
            }
            if (WNafUtil.getNafWeight(priv) < minWeight) {
                continue;
            }
            break;
        }

        ECMultiplier agreement = createKeyAgreement();
        ECPoint pub = agreement.multiply(params.getG(), priv);

        return new org.bouncycastle.crypto.AsymmetricCipherKeyPair(new ECPublicKeyParameters(pub, params), new ECPrivateKeyParameters(priv, params));
    }

    protected ECMultiplier createKeyAgreement() {
        return new org.bouncycastle.math.ec.FixedPointCombMultiplier();
    }

    /**
     * params must be a org.bouncycastle.crypto.params.ECKeyGenerationParameters, or the cast throws ClassCastException.
     */
    public void init(KeyGenerationParameters params) {
        org.bouncycastle.crypto.params.ECKeyGenerationParameters rParams = (org.bouncycastle.crypto.params.ECKeyGenerationParameters) params;

        random = rParams.getRandom();
        this.params = rParams.getDomainParameters();

        // Falls back to CryptoServicesRegistrar.getSecureRandom() when the parameters carry no SecureRandom.
        if (random == null) {
            random = CryptoServicesRegistrar.getSecureRandom();
        }
    }
}
