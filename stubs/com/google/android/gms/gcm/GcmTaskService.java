// Stand-in for Google Cloud Messaging's GcmNetworkManager (play-services-gcm), which no registry serves: the service that runs scheduled tasks.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class GcmTaskService extends Service {
    public abstract int onRunTask(TaskParams params);

    public void onInitializeTasks() {
    }

    @Override
    public IBinder onBind(Intent intent) { return null; }
}
