// Stand-in for the LaunchDarkly feature-flag client, which no registry serves: the user that flags are evaluated for.
package com.launchdarkly.android;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Builds a user from a key, an anonymous flag where null counts as false, and custom attributes;
 * names added through privateCustom are also marked private.
 */
public class LDUser {
    private final String key;
    private final boolean anonymous;
    private final Map<String, String> custom;
    private final Set<String> privateAttributes;

    LDUser(Builder b) {
        key = b.key;
        anonymous = b.anonymous;
        custom = new HashMap<>(b.custom);
        privateAttributes = new HashSet<>(b.privateAttributes);
    }

    public static class Builder {
        private final String key;
        private boolean anonymous;
        private final Map<String, String> custom = new HashMap<>();
        private final Set<String> privateAttributes = new HashSet<>();

        public Builder(String key) { this.key = key; }

        public Builder anonymous(Boolean anonymous) { this.anonymous = Boolean.TRUE.equals(anonymous); return this; }

        public Builder custom(String name, String value) { custom.put(name, value); return this; }

        public Builder privateCustom(String name, String value) { privateAttributes.add(name); return custom(name, value); }

        public LDUser build() { return new LDUser(this); }
    }
}
