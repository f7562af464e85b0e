package app.crypto.keys;

import params.DomainParameters;

/**
 * Implemented by both EC key interfaces so either half of a pair exposes the same domain
 * parameters.
 */
public interface ParameterizedKey {
    DomainParameters getParameters();
}
