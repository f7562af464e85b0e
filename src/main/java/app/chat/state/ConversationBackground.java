/*
 * Holds one process-wide static flag for the conversation background state, set either silently or
 * with a debug log.
 */
package app.chat.state;

import app.log2.Logger;

public class ConversationBackground {

    protected static final String TAG = "a";
    private static boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    /**
     * Does nothing and leaves the stored flag unchanged.
     */
    public static void onEnabledChanged(boolean enabled) {
    }

    /**
     * Logs the value and stores it in the flag.
     */
    public static void logAndSetEnabled(boolean value) {
        Logger.debug(TAG, "Setting conversation background state to: " + value);
        enabled = value;
    }
}
