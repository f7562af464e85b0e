/*
 * Elliptic-curve private key exposing its secret scalar and curve parameters.
 */
package app.crypto.keys;

import java.math.BigInteger;
import java.security.PrivateKey;

public interface EcPrivateKey extends ParameterizedKey, PrivateKey {
    BigInteger getPrivateValue();
}
