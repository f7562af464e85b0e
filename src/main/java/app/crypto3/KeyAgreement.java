/*
 * Contract for key agreement: init with one key, then compute a BigInteger agreement against
 * another key.
 */
package app.crypto3;

import java.math.BigInteger;

public interface KeyAgreement {
    void init(CipherParameters key);

    BigInteger calculateAgreement(CipherParameters key);

    int getAgreementSize();
}
