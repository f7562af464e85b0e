package com.ts.mobile.tarsusmarshal;

/**
 * Told how a JS promise settled (see MarshallingUtils.hookPromiseListener): its value or its rejection reason.
 */
public interface JsPromiseListener {
    void accept(Object result);

    void reject(Object error);
}
