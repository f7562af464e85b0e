/*
 * Parcelable wrapper for a shared text and a share type held as a CloseReason value. Both
 * directions use the same field order: the text as a string, then the enum's ordinal as an int.
 */
package app.share;

import android.os.Parcel;
import android.os.Parcelable;

import chat.session.CloseReason;

public class ShareItem implements Parcelable {

    private String text;
    private CloseReason shareType;

    public static final Parcelable.Creator<ShareItem> CREATOR = new Parcelable.Creator<ShareItem>() {

        @Override
        public ShareItem createFromParcel(Parcel parcel) {
            return new ShareItem(parcel);
        }

        @Override
        public ShareItem[] newArray(int size) {
            return new ShareItem[size];
        }
    };

    public ShareItem(String text) {
        this.text = text;
    }

    public CloseReason getShareType() {
        return shareType;
    }

    public void setShareType(CloseReason shareType) {
        this.shareType = shareType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(text);
        parcel.writeInt(shareType.ordinal());
    }


    protected ShareItem(Parcel in) {
        this.text = in.readString();
        // The ordinal is mapped back through CloseReason.values(), so the enum's constant order
        // must match when writing and reading.
        this.shareType = CloseReason.values()[in.readInt()];
    }
}
