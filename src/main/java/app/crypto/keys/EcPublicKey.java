package app.crypto.keys;

import java.security.PublicKey;

import forms.EcPoint;

/**
 * EC public key that exposes its point along with its domain parameters.
 */
public interface EcPublicKey extends ParameterizedKey, PublicKey {
    EcPoint getPoint();
}
