package com.ts.mobile.sdk;

import ixlebex.TotpChallengeInputImpl;

/**
 * Encapsulates the TOTP challenge input
 *
 * @tsinterface
 */
public abstract class TotpChallengeInput extends InputResponseType{
    /**
     * Interface name used by the script engine bridge.
     */
    public static String __norteraInterfaceName = "TotpChallengeInput";
    /**
     * Null until set through the setter or the create factory.
     */
    private String mChallenge;

    /**
     * The TOTP challenge
     *
     * @return the TOTP challenge
     */
    public String getChallenge() { return mChallenge; }

    /**
     * The TOTP challenge
     *
     * @param challenge The TOTP challenge
     */
    public void setChallenge(String challenge) { this.mChallenge = challenge; }

    /**
     * @tsinit
     */
    public static TotpChallengeInput create(String challenge) { return TotpChallengeInputImpl.create(challenge); }
}
