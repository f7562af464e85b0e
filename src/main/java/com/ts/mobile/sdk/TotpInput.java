package com.ts.mobile.sdk;

/**
 * The base of the inputs of a one-time-code authenticator session.
 */
public abstract class TotpInput extends InputResponseType {
    public static String __norteraInterfaceName = "TotpInput";
}
