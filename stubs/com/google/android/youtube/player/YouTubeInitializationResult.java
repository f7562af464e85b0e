// Stand-in for the YouTube Android Player API, which no registry serves: why the player could not start.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    SUCCESS, SERVICE_MISSING;

    public boolean isUserRecoverableError() { return false; }

    public Dialog getErrorDialog(Activity activity, int requestCode) { return new Dialog(activity); }
}
