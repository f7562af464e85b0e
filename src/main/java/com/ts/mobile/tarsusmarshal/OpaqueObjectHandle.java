package com.ts.mobile.tarsusmarshal;

/**
 * Carries a Java object through JS untouched: the script holds the handle, Java takes the object back out of it.
 */
public class OpaqueObjectHandle {
    public static String __norteraInterfaceName = "OpaqueObjectHandle";

    private final Object underlyingObject;

    public OpaqueObjectHandle(Object underlyingObject) {
        this.underlyingObject = underlyingObject;
    }

    public Object getUnderlyingObject() {
        return underlyingObject;
    }
}
