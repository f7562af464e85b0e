// Stand-in for Google Cloud Messaging's GcmNetworkManager (play-services-gcm), which no registry serves: the tag and extras of a task being run.
package com.google.android.gms.gcm;

import android.os.Bundle;

public class TaskParams {
    private final String tag;
    private final Bundle extras;

    public TaskParams(String tag, Bundle extras) {
        this.tag = tag;
        this.extras = extras;
    }

    public String getTag() { return tag; }

    public Bundle getExtras() { return extras; }
}
