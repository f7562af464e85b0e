// Stand-in for the LaunchDarkly feature-flag client, which no registry serves: the client's settings.
package com.launchdarkly.android;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class LDConfig {
    final String mobileKey;
    final Map<String, String> secondaryMobileKeys;
    final int connectionTimeoutMillis;

    LDConfig(Builder b) {
        mobileKey = b.mobileKey;
        secondaryMobileKeys = Collections.unmodifiableMap(new HashMap<>(b.secondaryMobileKeys));
        connectionTimeoutMillis = b.connectionTimeoutMillis;
    }

    public static class Builder {
        private String mobileKey;
        private Map<String, String> secondaryMobileKeys = new HashMap<>();
        private int connectionTimeoutMillis = 10_000;

        public Builder setMobileKey(String mobileKey) { this.mobileKey = mobileKey; return this; }

        /** Keys by environment name. */
        public Builder setSecondaryMobileKeys(Map<String, String> keys) { secondaryMobileKeys = new HashMap<>(keys); return this; }

        public Builder setConnectionTimeoutMillis(int millis) { connectionTimeoutMillis = millis; return this; }

        public LDConfig build() { return new LDConfig(this); }
    }
}
