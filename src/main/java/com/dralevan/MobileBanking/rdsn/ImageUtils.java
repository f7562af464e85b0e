package com.dralevan.MobileBanking.rdsn;

import android.app.Activity;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

/**
 * Shows a short message on a screen: a snackbar (the older screens' snackbar message) or a toast
 * (the challenge screens' plain message).
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    public static void show(Activity activity, String message) {
        if (activity == null || message == null) {
            return;
        }
        Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }

    public static void showToast(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
