// Stand-in for the Dyadic (Unbound) key-protection SDK, which no registry serves: the process-wide SDK; init picks the app's folder where the tokens' keys are kept.
package com.dyadicsec.mobile;

import android.content.Context;

import org.json.JSONObject;

import java.io.File;
import java.util.Map;

public final class DYMobile {
    private static final DYMobile INSTANCE = new DYMobile();

    private File storageDir;
    private JSONObject serverInfo;

    private DYMobile() {
    }

    public static DYMobile getInstance() { return INSTANCE; }

    public synchronized boolean isInitialized() { return storageDir != null; }

    public String getVersion() { return "stand-in"; }

    /** Keeps the tokens under the app's files folder; options are not used. */
    public synchronized DYStatus init(Context context, Map<String, String> options) {
        if (context == null) return new DYStatus(1, "no context", "pass the application context");
        File dir = new File(context.getFilesDir(), "dymobile");
        if (!dir.isDirectory() && !dir.mkdirs()) return new DYStatus(2, "cannot create " + dir, "check the app's storage");
        storageDir = dir;
        return DYStatus.OK;
    }

    public synchronized DYStatus updateServerInfo(JSONObject info) {
        if (info == null) return new DYStatus(3, "no server info", "pass the enrollment data");
        serverInfo = info;
        return DYStatus.OK;
    }

    /** The folder of the token stores, or null before init. */
    public synchronized File storageDir() { return storageDir; }
}
