package com.ts.mobile.sdk;

/**
 * One name/value header of a {@link TransportRequest} or {@link TransportResponse}.
 *
 * @tsinterface
 */
public abstract class TransportHeader {
    public static String __norteraInterfaceName = "TransportHeader";

    private String mName;
    private String mValue;

    public String getName() {
        return mName;
    }

    public String getValue() {
        return mValue;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setValue(String value) {
        this.mValue = value;
    }
}
