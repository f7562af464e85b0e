package com.ts.mobile.sdk;

/**
 * The base of the formats a code challenge comes in; each format is its own sub-interface.
 */
public interface OtpFormat {
}
