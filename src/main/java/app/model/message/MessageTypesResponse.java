/*
 * Gson target for the message-types reply. getMessageTypes returns the parsed list, or null if
 * "messageTypes" is missing.
 */
package app.model.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The server's list of message types.
 */
public class MessageTypesResponse {
    @Expose @SerializedName("messageTypes") private ArrayList<MessageType> messageTypes;

    public ArrayList<MessageType> getMessageTypes() {
        return messageTypes;
    }
}
