/*
 * Mirrors ConversationState with the same five names, converting ints, strings and
 * ConversationState values into a ConversationState2, and defaulting to CLOSE.
 */
package chat.session;

public enum  ConversationState2
{
    CLOSE,
    LOCKED,
    OPEN,
    PENDING,
    QUEUED;

    public static ConversationState2 parse (int state)
    {
        ConversationState2[] enumVals = ConversationState2.values();
        ConversationState2 res = CLOSE;
        if (enumVals.length > state)
        {
            res = enumVals[state];
        }
        return res;
    }

    public static ConversationState2 parse (String state)
    {
        // Only null is checked here. An empty string simply matches no name and yields CLOSE.
        if (state == null)
        {
            return CLOSE;
        }
        ConversationState2[] enumVals = ConversationState2.values();
        ConversationState2 res = CLOSE;
        for (ConversationState2 value : enumVals)
        {
            // Unlike ConversationState, matching ignores case, so open gives OPEN.
            if (value.name().equalsIgnoreCase(state))
            {
                res = value;
            }
        }
        return res;
    }

    public static ConversationState2 parse(ConversationState state)
    {
        if (state == null)
        {
            return CLOSE;
        }
        // Converts by name, so ConversationState.OPEN becomes OPEN here.
        return parse(state.name());
    }

}
