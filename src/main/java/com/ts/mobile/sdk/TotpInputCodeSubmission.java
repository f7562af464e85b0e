package com.ts.mobile.sdk;

import ixlebex.TotpInputCodeSubmissionImpl;

/**
 * Encapsulates a TOTP code submission.
 *
 * @tsinterface
 **/
public abstract class TotpInputCodeSubmission extends TotpInput {
    /**
     * Interface name used by the script engine bridge.
     */
    public static String __norteraInterfaceName = "TotpInputCodeSubmission";
    /**
     * Kept as a string, so the code's exact characters are stored as entered.
     */
    private String mCode;

    /**
     * Get the TOTP code.
     *
     */
    public String getCode() {
        return mCode;
    }

    /**
     * Set the TOTP code.
     *
     */
    public void setCode(String code) {
        this.mCode = code;
    }

    /**
     * @tsinit
     */
    public static TotpInputCodeSubmission createTotpCodeSubmission(String code) { return TotpInputCodeSubmissionImpl.create(code); }
}
