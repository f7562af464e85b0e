package app.model.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A type of message, with whether new messages of this type may be created.
 */
public class MessageType {
    /**
     * Mapped by Gson; unlisted or missing keys keep Java defaults, so a missing createAllowed
     * reads as false.
     */
    @Expose @SerializedName("id") private int id;
    @Expose @SerializedName("department") private String department;
    @Expose @SerializedName("text") private String text;
    @Expose @SerializedName("createAllowed") private boolean createAllowed;

    public int getId() {
        return id;
    }
    public String getText() {
        return text;
    }

    /**
     * Only types returning true should be offered for new messages.
     */
    public boolean isCreateAllowed() {
        return createAllowed;
    }
}
