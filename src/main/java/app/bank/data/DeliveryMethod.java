package app.bank.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * A contact method for one-time codes and alerts (an e-mail address or a phone number): its type,
 * value, nickname and the id the bank gives it.
 */
public class DeliveryMethod implements Parcelable {

    private final String type;
    private final String value;
    private final String nickName;
    private final String id;

    public DeliveryMethod(String type, String value, String nickName, String id) {
        this.type = type;
        this.value = value;
        this.nickName = nickName;
        this.id = id;
    }

    protected DeliveryMethod(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString());
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getNickName() {
        return nickName;
    }

    public String getId() {
        return id;
    }

    public String getDeliveryId() {
        return id;
    }

    /** The address or number as shown to the user. */
    public String getDisplayValue() {
        return value;
    }

    public String getContact() {
        return value;
    }

    /** The nickname, or the value when there is none. */
    public String getDisplayName() {
        return TextUtils.isEmpty(nickName) ? value : nickName;
    }

    public String getLabel() {
        return getDisplayName();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(value);
        dest.writeString(nickName);
        dest.writeString(id);
    }

    public static final Creator<DeliveryMethod> CREATOR = new Creator<DeliveryMethod>() {
        @Override
        public DeliveryMethod createFromParcel(Parcel in) {
            return new DeliveryMethod(in);
        }

        @Override
        public DeliveryMethod[] newArray(int size) {
            return new DeliveryMethod[size];
        }
    };
}
