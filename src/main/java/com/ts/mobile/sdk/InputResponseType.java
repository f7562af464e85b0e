package com.ts.mobile.sdk;

/**
 * The base of every input that an authenticator session hands back to the SDK.
 */
public abstract class InputResponseType {
}
