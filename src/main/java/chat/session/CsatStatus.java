/*
 * Turns a status string into a CsatStatus.
 */
package chat.session;

import android.text.TextUtils;

public enum CsatStatus
{
    FILLED,
    PARTIALLY_FILLED,
    SKIPPED,
    EMPTY;

    public static CsatStatus get(String status)
    {
        if (TextUtils.isEmpty(status))
        {
            return EMPTY;
        }

        // Non-empty text must equal a constant name exactly, or valueOf throws
        // IllegalArgumentException. Null and empty text gave EMPTY above.
        return CsatStatus.valueOf(status);
    }

    public String getValue()
    {
        return name();
    }
}
