package com.ts.common.api.core;

/**
 * A failure reported by the SDK's core: a message, an optional cause and a numeric error code that subclasses give.
 */
public abstract class Error extends Exception {

    protected Error(String message, Throwable inner) {
        super(message, inner);
    }

    public abstract int getErrorCode();

    public abstract boolean isErrorCode(int code);

    public abstract int getUnderlyingFailureCount();
}
