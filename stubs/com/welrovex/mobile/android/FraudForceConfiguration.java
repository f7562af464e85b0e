// Stand-in for the device-reputation (fraud) SDK's client, which no registry serves: its configuration.
package com.welrovex.mobile.android;

public class FraudForceConfiguration {
    final String subscriberKey;

    FraudForceConfiguration(String subscriberKey) { this.subscriberKey = subscriberKey; }

    public static class Builder {
        private String subscriberKey;

        public Builder subscriberKey(String key) { subscriberKey = key; return this; }

        public FraudForceConfiguration build() { return new FraudForceConfiguration(subscriberKey); }
    }
}
