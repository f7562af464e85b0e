/*
 * Exposes the Bouncy Castle elliptic-curve domain parameters a key uses.
 */
package app.crypto.keys;

import org.bouncycastle.jce.spec.ECParameterSpec;

public interface ParameterizedKey {
    ECParameterSpec getParameters();
}
