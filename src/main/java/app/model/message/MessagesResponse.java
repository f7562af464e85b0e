/*
 * Gson target whose "messages" array is parsed into Message2 objects. The list is null when the
 * key is absent.
 */
package app.model.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MessagesResponse {
    @Expose
    @SerializedName("messages")
    private ArrayList<Message2> messages;

    public ArrayList<Message2> getMessages() {
        return messages;
    }
}
