/*
 * Elliptic-curve public key exposing its Bouncy Castle point and curve parameters.
 */
package app.crypto.keys;

import java.security.PublicKey;

import org.bouncycastle.math.ec.ECPoint;

public interface EcPublicKey extends ParameterizedKey, PublicKey {
    ECPoint getPoint();
}
