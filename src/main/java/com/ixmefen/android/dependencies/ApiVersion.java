/*
 * Lists the server API versions, each with the request paths used for configuration and data and
 * the features it supports. fromPathInContext maps a URL path back to a version, and the feature
 * checks compare version numbers against a threshold.
 */
package com.ixmefen.android.dependencies;

public enum ApiVersion {
    /**
     * V0 and V1 share a configuration path.
     */
    V0(0, "JUSZIPVD", "BIXGVFPR"),
    V1(1, "JUSZIPVD", "AHWFUEOQ"),
    V2(2, "JUTAJPVD", "AHWFUEOQ2"),
    V3(3, "v3", "v3"),
    V4(4, "v4", "v4");
    
    private final String configurationHttpRequestPath;
    private final String dataHttpRequestPath;
    private final int version;

    /**
     * Each path is wrapped in slashes, so "v3" becomes "/v3/". The slashes stop one path from
     * matching inside a longer one that merely starts with it.
     */
    ApiVersion(int version, String configurationHttpRequestPath, String dataHttpRequestPath) {
        this.version = version;
        this.configurationHttpRequestPath = "/" + configurationHttpRequestPath + "/";
        this.dataHttpRequestPath = "/" + dataHttpRequestPath + "/";
    }

    /**
     * Uses a substring search in declaration order, so the first match wins. A path containing the
     * configuration path shared by V0 and V1 resolves to V0. If nothing matches, the result is
     * null. The path must not be null.
     */
    public static ApiVersion fromPathInContext(String path) {
        for (ApiVersion apiVersion : values()) {
            if (path.indexOf(apiVersion.configurationHttpRequestPath) != -1 || path.indexOf(apiVersion.dataHttpRequestPath) != -1) {
                return apiVersion;
            }
        }
        return null;
    }

    public static ApiVersion getLatest() {
        return V4;
    }

    public String getConfigurationHttpRequestPath() {
        return this.configurationHttpRequestPath;
    }

    public String getDataHttpRequestPath() {
        return this.dataHttpRequestPath;
    }

    /**
     * V0 to V3 start at 2 (lower) or 3. V4 starts at 3 or 4.
     */
    public int getStartingInPageEventIndex(boolean lowerIndex) {
        switch (this) {
            case V0:
            case V1:
            case V2:
            case V3:
                return lowerIndex ? 2 : 3;
            case V4:
                return lowerIndex ? 3 : 4;
            default:
                throw new IllegalArgumentException("Unhandled version " + this);
        }
    }

    public int getVersion() {
        return this.version;
    }

    /**
     * True for V0 and for V2 and later, so only V1 gives false.
     */
    public boolean isByteArrayStreamingSupported() {
        boolean supported = false;
        if (getVersion() == 0) {
            supported = true;
        } else if (isGreaterOrEqualToVersion(V2)) {
            supported = true;
        }
        return supported;
    }

    public boolean isCsaNameCheckSupported() {
        return isGreaterOrEqualToVersion(V2);
    }

    public boolean isGreaterOrEqualToVersion(ApiVersion apiVersion) {
        return getVersion() >= apiVersion.getVersion();
    }

    /**
     * Tied to personalization, so it is true from V3 on.
     */
    public boolean isJsonResponseSupported() {
        return isPersonalizationSupported();
    }

    public boolean isLoadPageGenerationSupported() {
        return isGreaterOrEqualToVersion(V4);
    }

    public boolean isPersonalizationSupported() {
        return isGreaterOrEqualToVersion(V3);
    }
}
