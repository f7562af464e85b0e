/*
 * Value type for a payment destination: an account, phone or email string with its type, a label
 * and a primary flag. It can travel through Java serialization or Android parcels. The parcel form
 * writes the type by its enum name and reads the fields back in the same order.
 */
package app.payment;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Recipient implements Serializable, Parcelable {
    private final RecipientType type;
    private final String label;
    private final String value;
    private boolean primary;

    public Recipient(String value, RecipientType type, String label, boolean primary) {
        this.type = type;
        this.label = label;
        this.value = value;
        this.primary = primary;
    }

    public RecipientType getType() {
        return this.type;
    }

    public String getLabel() {
        return this.label;
    }

    public String getValue2() {
        return this.value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The type is written by its constant name, so it must be non-null here (a null type
        // throws NullPointerException), and valueOf on the reading side throws
        // IllegalArgumentException if the name is not a known constant.
        dest.writeString(type.name());
        dest.writeString(label);
        dest.writeString(value);
        dest.writeByte((byte) (primary ? 1 : 0));
    }

    public static final Creator<Recipient> CREATOR = new Creator<Recipient>() {
        @Override
        public Recipient createFromParcel(Parcel in) {
            return new Recipient(in);
        }

        @Override
        public Recipient[] newArray(int size) {
            return new Recipient[size];
        }
    };

    private Recipient(Parcel in) {
        // Reads the fields in exactly the order writeToParcel writes them: type name, label,
        // value, then the primary byte.
        this.type = RecipientType.valueOf(in.readString());
        this.label = in.readString();
        this.value = in.readString();
        this.primary = (in.readByte() != 0);
    }

    /**
     * Each type carries display text, e.g. PHONE maps to "Phone Number" through getValue, while
     * name() gives the constant stored in parcels.
     */
    public enum RecipientType {
        ACCOUNT("Account"),
        PHONE("Phone Number"),
        EMAIL("Email");

        private final String value;

        RecipientType(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }
}
