// Stand-in for Google Cloud Messaging's GcmNetworkManager (play-services-gcm), which no registry serves: a task to run once within a time window.
package com.google.android.gms.gcm;

import android.os.Bundle;

public class OneoffTask {
    final Class<? extends GcmTaskService> service;
    final String tag;
    final long windowStartSeconds;
    final long windowEndSeconds;
    final int requiredNetwork;
    final boolean requiresCharging;
    final Bundle extras;
    final boolean updateCurrent;

    OneoffTask(Builder b) {
        service = b.service;
        tag = b.tag;
        windowStartSeconds = b.windowStart;
        windowEndSeconds = b.windowEnd;
        requiredNetwork = b.requiredNetwork;
        requiresCharging = b.requiresCharging;
        extras = b.extras;
        updateCurrent = b.updateCurrent;
    }

    public static class Builder {
        private Class<? extends GcmTaskService> service;
        private String tag;
        private long windowStart;
        private long windowEnd;
        private int requiredNetwork;
        private boolean requiresCharging;
        private Bundle extras;
        private boolean updateCurrent;

        public Builder setService(Class<? extends GcmTaskService> service) { this.service = service; return this; }

        public Builder setTag(String tag) { this.tag = tag; return this; }

        public Builder setExecutionWindow(long startSeconds, long endSeconds) { windowStart = startSeconds; windowEnd = endSeconds; return this; }

        public Builder setRequiredNetwork(int network) { requiredNetwork = network; return this; }

        public Builder setRequiresCharging(boolean charging) { requiresCharging = charging; return this; }

        public Builder setExtras(Bundle extras) { this.extras = extras; return this; }

        public Builder setUpdateCurrent(boolean updateCurrent) { this.updateCurrent = updateCurrent; return this; }

        /**
         * Builds with no checks, unlike play-services-gcm, whose builder throws when the service,
         * the tag or the execution window is missing or invalid.
         */
        public OneoffTask build() { return new OneoffTask(this); }
    }
}
