/*
 * Provider identifiers. The constructor is private, so the four constants are the only instances.
 */
package com.ixmefen.android.dependencies;

public class ProviderId implements Named {
    public static final ProviderId EMPTY = new ProviderId("");
    public static final ProviderId ONE = new ProviderId("1");
    @Deprecated
    public static final ProviderId TWO = new ProviderId("2");
    public static final ProviderId THREE = new ProviderId("3");
    private final String name;

    public static ProviderId getDefault() {
        return THREE;
    }

    private ProviderId(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return this.name;
    }
}
