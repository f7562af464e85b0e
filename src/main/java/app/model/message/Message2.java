/*
 * Carries one server message, filled by Gson from its JSON keys, plus a subject set locally. It
 * passes between Android components as a Parcelable. The creation date is kept as the raw server
 * string and is parsed each time a date getter is called.
 */
package app.model.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.account.support.StringUtils;
import app.format.DateUtils2;

import java.util.Date;

/**
 * A message as received from the server; the subject is kept locally and not serialized.
 */
public class Message2 implements Parcelable {
    @Expose @SerializedName("creationDate") private String creationDate;
    @Expose @SerializedName("messageId") private int messageId;
    @Expose @SerializedName("read") private boolean read;
    @Expose @SerializedName("messageTypeId") private int messageTypeId;
    @Expose @SerializedName("messageBody") private String messageBody;
    @Expose @SerializedName("deliveryEmail") private String deliveryEmail;
    private String subject;

    /**
     * Gson can use this no-argument constructor, and fields keep their defaults until set.
     */
    public Message2() {

    }

    public String getFormattedCreationDate() {
        // A null or empty date returns an empty string instead of being parsed.
        if(StringUtils.isNullOrEmpty(creationDate)) {
            return "";
        }
        // Parses the server's date-time form, then reformats it as full month name, two-digit day
        // and four-digit year.
        return DateUtils2.formatDate(DateUtils2.parseDate(creationDate, "yyyy-MM-dd'T'HH:mm:ss"), "MMMM dd, yyyy");
    }

    public Date getCreationDate() {
        // Unlike getFormattedCreationDate, this parses without first checking for an empty date.
        return DateUtils2.parseDate(creationDate, "yyyy-MM-dd'T'HH:mm:ss");
    }

    public String getDeliveryEmail() { return deliveryEmail; }

    public String getMessageBody() { return messageBody; }
    public int getMessageId() {
        return messageId;
    }
    public String getSubject() { return subject; }
    public int getMessageTypeId() {
        return messageTypeId;
    }
    public boolean isRead() {
        return read;
    }

    public void setDeliveryEmail(String deliveryEmail) { this.deliveryEmail = deliveryEmail; }
    public void setMessageBody(String messageBody) { this.messageBody = messageBody; }
    public void setSubject(String subject) { this.subject = subject; }
    public void setMessageTypeId(int i) {
        messageTypeId = i;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the reads in the Parcel constructor exactly. The subject
        // is written too, so a locally set subject survives being parceled.
        dest.writeString(creationDate);
        dest.writeInt(messageId);
        dest.writeByte((byte) (read ? 1 : 0)); // boolean stored as a byte
        dest.writeInt(messageTypeId);
        dest.writeString(subject);
        dest.writeString(messageBody);
        dest.writeString(deliveryEmail);
    }

    public static final Parcelable.Creator<Message2> CREATOR = new Parcelable.Creator<Message2>() {
        public Message2 createFromParcel(Parcel in) {
            return new Message2(in);
        }

        public Message2[] newArray(int size) {
            return new Message2[size];
        }
    };

    public Message2(Parcel in) {
        creationDate = in.readString();
        messageId = in.readInt();
        // Any nonzero byte reads back as true, matching the 1 or 0 written for read.
        read = (in.readByte() != 0);
        messageTypeId = in.readInt();
        subject = in.readString();
        messageBody = in.readString();
        deliveryEmail = in.readString();
    }
}
