/*
 * Converts ints, strings and ConversationState2 values into a ConversationState, returning CLOSE
 * whenever nothing matches.
 */
package chat.session;

import android.text.TextUtils;

public enum ConversationState {
    CLOSE, LOCKED, OPEN, PENDING, QUEUED;

    public static ConversationState parse(int state)
    {
        ConversationState[] enumValues = values();
        ConversationState result = CLOSE;
        // Indexes 0 to 4 follow the declaration order, with 2 being OPEN. 5 or more stays CLOSE.
        if (enumValues.length > state)
        {
            result = enumValues[state];
        }
        return result;
    }

    public static ConversationState parse(String state)
    {
        if (TextUtils.isEmpty(state))
        {
            return CLOSE;
        }
        ConversationState[] enumValues = values();
        ConversationState result = CLOSE;
        for (ConversationState value : enumValues)
        {
            // The name comparison is case sensitive, so open gives CLOSE, not OPEN.
            if (value.name().equals(state))
            {
                result = value;
            }
        }
        return result;
    }

    public static ConversationState parse(ConversationState2 state)
    {
        if (state == null)
        {
            return CLOSE;
        }
        // Converts through the name, so it relies on both enums sharing constant names.
        return parse(state.name());
    }
}
