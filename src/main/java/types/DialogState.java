package types;

import chat.session.ConversationState;

/** Whether a messaging dialog is open or closed. */
public enum DialogState {
    OPEN, CLOSE;

    /** The state of that name, case ignored; an empty or unknown name gives CLOSE. */
    public static DialogState parse(String state) {
        if (state != null) {
            for (DialogState value : values()) {
                if (value.name().equalsIgnoreCase(state)) {
                    return value;
                }
            }
        }
        return CLOSE;
    }

    /** The dialog state of a conversation state of the same name; any other gives CLOSE. */
    public static DialogState parse(ConversationState state) {
        return state == null ? CLOSE : parse(state.name());
    }
}
