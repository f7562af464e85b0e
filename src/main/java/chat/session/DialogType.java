/*
 * Maps an int index or a string to a DialogType, defaulting to MAIN.
 */
package chat.session;

import android.text.TextUtils;

import app.account.support.Logger;

public enum DialogType
{
    MAIN,
    POST_SURVEY,
    AGENT,
    OTHER;

    private static final String TAG = DialogType.class.getSimpleName();

    /**
     * Indexes the declaration order: 0 is MAIN, 1 POST_SURVEY, 2 AGENT and 3 OTHER, while 4 or
     * more stays MAIN.
     */
    public static DialogType parse(int type)
    {
        DialogType[] enumValues = values();
        DialogType result = MAIN;
        if (enumValues.length > type)
        {
            result = enumValues[type];
        }
        return result;
    }

    /**
     * Tries an exact valueOf first. On failure it logs the error and then retries ignoring case,
     * so agent gives AGENT and unknown text stays MAIN.
     */
    public static DialogType parse(String type)
    {
        DialogType result = MAIN;
        if (TextUtils.isEmpty(type))
        {
            return result;
        }
        try
        {
            result = DialogType.valueOf(type);
        }
        catch (Exception e)
        {
            Logger.errorWithThrowable(TAG, "Failed to parse DialogType from string: " + type, e);
            for (DialogType dt : values())
            {
                if (dt.name().equalsIgnoreCase(type))
                {
                    result = dt;
                    break;
                }
            }
        }
        return result;
    }

}
