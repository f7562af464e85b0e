/*
 * Converts between Android resource IDs, their entry names and their string values, returning an
 * empty string or zero where a lookup fails.
 */
package app.format;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

public final class ResourceUtil {

    /**
     * Returns the bare entry name, e.g. ok_button for R.string.ok_button; an unknown ID gives an
     * empty string.
     */
    public static String getResourceName(Context context, int resourceId) {
        String resourceName;
        try {
            resourceName = context.getResources()
                .getResourceEntryName(resourceId);
        } catch ( Resources.NotFoundException nfe ) {
            resourceName = "";
        }
        return resourceName;
    }

    public static String getStringOrEmpty(Context context, int id) {
        String result;
        // Zero is never a valid resource ID, so it yields an empty string without a lookup.
        if(id == 0) {
            result = "";
        } else {
            result = context.getString(id);
        }
        return result;
    }

    /**
     * Looks a string resource up by name in the app's own package; an empty name or no match gives
     * 0.
     */
    public static int getStringResourceId(Context context, String resourceName) {
        int resourceId = 0;

        if (!TextUtils.isEmpty(resourceName)) {
            String packageName = context.getPackageName();
            resourceId = context.getResources().getIdentifier(resourceName, "string", packageName);
        }

        return resourceId;
    }
}
