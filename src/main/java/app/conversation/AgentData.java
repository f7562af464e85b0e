/*
 * Holds five immutable agent strings and moves them through a Parcel. writeToParcel and CREATOR
 * must agree on the order of the strings, because a Parcel keeps no field names, only the sequence
 * of values.
 */
package app.conversation;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The assigned agent's details as sent in the agent broadcasts (ChatBroadcaster); parceled in field order.
 */
public class AgentData implements Parcelable {

    private final String firstName;
    private final String lastName;
    private final String nickname;
    private final String avatarUrl;
    private final String employeeId;

    public static final Parcelable.Creator<AgentData> CREATOR = new Parcelable.Creator<AgentData>() {

        @Override
        public AgentData createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the five readString calls fill firstName,
            // lastName, nickname, avatarUrl, employeeId in the order writeToParcel wrote them.
            // Adding or reordering a field on one side without the other shifts every later string
            // into the wrong field.
            return new AgentData(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public AgentData[] newArray(int size) {
            return new AgentData[size];
        }
    };

    public AgentData(String firstName, String lastName, String nickname, String avatarUrl, String employeeId) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
        this.employeeId = employeeId;
    }

    @Override
    public int describeContents() {
        // 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(firstName);
        parcel.writeString(lastName);
        parcel.writeString(nickname);
        parcel.writeString(avatarUrl);
        parcel.writeString(employeeId);
    }
}
