package com.ts.mobile.sdk;

/**
 * The base of the parameters that an authentication action is started with.
 */
public abstract class AuthenticationActionParameter {
    public static String __norteraInterfaceName = "AuthenticationActionParameter";
}
