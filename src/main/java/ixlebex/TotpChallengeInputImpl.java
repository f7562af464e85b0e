/*
 * Builds a TOTP challenge input by storing an encoded challenge string on a fresh instance made by
 * the no-argument constructor.
 */
package ixlebex;

import com.ts.mobile.sdk.TotpChallengeInput;

public class TotpChallengeInputImpl extends TotpChallengeInput {
    public TotpChallengeInputImpl() {
    }

    /**
     * Creates an instance of {@link TotpChallengeInput}.
     */

    public static TotpChallengeInput create(String encodedChallenge) {

        TotpChallengeInput result = new TotpChallengeInputImpl();
        result.setChallenge(encodedChallenge);
        return result;
    }

}
