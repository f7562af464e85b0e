package com.ts.mobile.sdk;

/**
 * Encapsulates TOTP challenge data.
 *
 * @tsinterface
 **/
public abstract class TotpChallenge {
    /**
     * Plain holder with public setters; the format tells how the value string is to be read.
     */
    public static String __norteraInterfaceName = "TotpChallenge";
    /**
     * Both fields stay null until set.
     */
    private TotpChallengeFormat mFormat;
    private String mValue;

    /**
     * Get the TOTP challenge format.
     *
     */
    public TotpChallengeFormat getFormat() {
        return mFormat;
    }

    /**
     * Get the TOTP challenge value.
     *
     */
    public String getValue() {
        return mValue;
    }

    /**
     * Set the TOTP challenge format.
     *
     */
    public void setFormat(TotpChallengeFormat format) {
        this.mFormat = format;
    }

    /**
     * Set the TOTP challenge value.
     *
     */
    public void setValue(String value) {
        this.mValue = value;
    }
}
