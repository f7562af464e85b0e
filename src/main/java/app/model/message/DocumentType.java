/*
 * Pairs a document type code with its display name. Gson fills it from the "type" and "name" keys,
 * and it passes between Android components as a Parcelable.
 */
package app.model.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The type of a document, with its type code and display name.
 */
public class DocumentType implements Parcelable {
    @Expose @SerializedName("type") private String type;
    @Expose @SerializedName("name") private String name;

    /**
     * Reads type and then name, the same order writeToParcel writes them. If one order changes
     * without the other, the two values come back swapped.
     */
    private DocumentType(Parcel in) {
        type = in.readString();
        name = in.readString();
    }

    /**
     * Android calls this to rebuild instances from a Parcel and to size arrays of them.
     */
    public static final Parcelable.Creator<DocumentType> CREATOR = new Parcelable.Creator<DocumentType>() {
        public DocumentType createFromParcel(Parcel in) {
            return new DocumentType(in);
        }

        public DocumentType[] newArray(int size) {
            return new DocumentType[size];
        }
    };

    private void setName(String name) {
        this.name = name;
    }

    private void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(name);
    }

    public DocumentType(String type, String name) {
        setType(type);
        setName(name);
    }
}
