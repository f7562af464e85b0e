/*
 * Holds one alert as a numeric code, a title, a message text and a dismissed flag, and can be
 * passed through an Android Parcel. None of the constructors set all four fields. Any field a
 * constructor leaves out keeps its default: code 0, dismissed false.
 */
package app.account3;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Object used for storing a message with its code, title and dismissed state
 */
public class AlertMessage implements Parcelable {

    private int code;
    private String title;
    private String message;
    private boolean dismissed;

    /**
     * The title is copied into the message as well, so for alerts built this way getMessage always
     * equals getTitle.
     */
    public AlertMessage(int code, String title) {
        setCode(code);
        setTitle(title);
        setMessage(title);
    }

    /**
     * Code stays 0 and dismissed stays false.
     */
    public AlertMessage(String title, String description)
    {
        setTitle(title);
        setMessage(description);
    }

    public AlertMessage(String title, String description, boolean dismissed)
    {
        setTitle(title);
        setMessage(description);
        setDismissed(dismissed);
    }

    /**
     * The single text becomes both the title and the message.
     */
    public AlertMessage(String error) {
        setTitle(error);
        setMessage(error);
    }

    /* Getters */

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDismissed() {
        return dismissed;
    }

    /* Setters */

    private void setDismissed(boolean dismissed) {
        this.dismissed = dismissed;
    }

    private void setMessage(String description) {
        this.message = description;
    }

    private void setCode(int code) {
        this.code = code;
    }

    private void setTitle(String title) {
        this.title = title;
    }

    /* Implement Parcelable */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the private Parcel constructor below. The dismissed flag goes out
        // as a byte, 1 or 0.
        dest.writeInt(this.code);
        dest.writeString(this.title);
        dest.writeString(this.message);
        dest.writeByte((byte) (this.dismissed ? 1 : 0));
    }

    public static final Parcelable.Creator<AlertMessage> CREATOR = new Parcelable.Creator<AlertMessage>() {
        public AlertMessage createFromParcel(Parcel source) {
            return new AlertMessage(source);
        }

        public AlertMessage[] newArray(int size) {
            return new AlertMessage[size];
        }
    };

    private AlertMessage(Parcel in) {
        this.code = in.readInt();
        this.title = in.readString();
        this.message = in.readString();
        this.dismissed = in.readByte() != 0;
    }

}
