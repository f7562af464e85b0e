/*
 * Holds the outcome of a reflective method lookup: whether it succeeded and the method found.
 */
package com.ixmefen.android.automatic;

import java.lang.reflect.Method;

class MethodLookupResult {
    final Method method;
    final boolean valid;

    static {
        new MethodLookupResult(false, null);
    }

    /**
     * An invalid result must not carry a method, so (false, m) with a non-null m throws. A valid
     * result may hold null.
     */
    MethodLookupResult(boolean valid, Method method) {
        if (valid || method == null) {
            this.valid = valid;
            this.method = method;
            return;
        }
        throw new IllegalArgumentException("Cannot state field is not valid yet provide its value");
    }
}
