package com.ts.mobile.sdk;

/**
 * What the server handed out when it suspended a control flow; resumeSuspendedControlFlow takes it back.
 */
public interface SuspensionContext {
}
