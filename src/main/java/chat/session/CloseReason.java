/*
 * Maps an int index or a string to a CloseReason, falling back to SYSTEM.
 */
package chat.session;

import android.text.TextUtils;

import app.account.support.Logger;

public enum CloseReason {
    CONSUMER, AGENT, SYSTEM, TIMEOUT;

    private static final String TAG = CloseReason.class.getSimpleName();

    /**
     * Indexes the declaration order: 0 is CONSUMER, 1 AGENT, 2 SYSTEM and 3 TIMEOUT, while 4 or
     * more gives SYSTEM. Reordering the constants therefore changes the mapping.
     */
    public static CloseReason parse(int closeReason) {

        CloseReason[] enumValues = values();
        CloseReason result = SYSTEM;
        if (enumValues.length > closeReason) {
            result = enumValues[closeReason];
        }
        return result;
    }

    /**
     * Tries an exact valueOf first. On failure it logs the error and then matches ignoring case,
     * so agent becomes AGENT and an unknown word stays SYSTEM.
     */
    public static CloseReason parse(String closeReason) {
        CloseReason result = SYSTEM;
        if (TextUtils.isEmpty(closeReason)) {
            return result;
        }
        try {
            result = CloseReason.valueOf(closeReason);
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, "Failed to parse CloseReason from string: " + closeReason, e);
            for (CloseReason cr : values()) {
                if (cr.name().equalsIgnoreCase(closeReason)) {
                    result = cr;
                    break;
                }
            }
        }
        return result;
    }
}
