// Stand-in for the asset-pack extraction service of Play Core 1.10 (the registry serves Play Core 1.9.0, which lacks it): a service that does nothing.
package com.google.android.play.core.assetpacks;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ExtractionForegroundService extends Service {
    @Override
    public IBinder onBind(Intent intent) { return null; }
}
