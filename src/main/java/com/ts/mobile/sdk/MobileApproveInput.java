package com.ts.mobile.sdk;

/**
 * The base of the inputs of a mobile-approve authenticator session.
 */
public abstract class MobileApproveInput extends InputResponseType {
    public static String __norteraInterfaceName = "MobileApproveInput";
}
