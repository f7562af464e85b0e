// Stand-in for Google Cloud Messaging's GcmNetworkManager (play-services-gcm), which no registry serves: keeps the scheduled tasks by tag; with no Play services here, nothing runs them.
package com.google.android.gms.gcm;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class GcmNetworkManager {
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_RESCHEDULE = 1;
    public static final int RESULT_FAILURE = 2;

    private static GcmNetworkManager instance;

    private final Map<String, OneoffTask> scheduled = new LinkedHashMap<>();

    public static synchronized GcmNetworkManager getInstance(Context context) {
        if (instance == null) instance = new GcmNetworkManager();
        return instance;
    }

    /** A task with the tag of a pending one replaces it only when it says so. */
    public synchronized void schedule(OneoffTask task) {
        if (task.updateCurrent || !scheduled.containsKey(task.tag)) scheduled.put(task.tag, task);
    }
}
