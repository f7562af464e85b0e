/*
 * Holds a pair of int positions, start and end, that cannot be changed once set. It can be sent
 * through an Android Parcel.
 */
package app.account3;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Object that holds a start and an end position
 */
public class IndexRange implements Parcelable {

    private int start;
    private int end;

    /**
     * Both values are stored as given. Nothing checks that start is less than or equal to end, or
     * that either value is non-negative.
     */
    public IndexRange(int start, int end) {
        setStart(start);
        setEnd(end);
    }

    /* Getters */

    public int getEnd() {
        return end;
    }

    public int getStart() {
        return start;
    }

    /* Setters */

    private void setEnd(int end) {
        this.end = end;
    }

    private void setStart(int start) {
        this.start = start;
    }

    /* Implement Parcelable */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Start is written before end, and the private constructor reads them back in that order.
        dest.writeInt(this.start);
        dest.writeInt(this.end);
    }

    public static final Creator<IndexRange> CREATOR = new Creator<IndexRange>() {
        public IndexRange createFromParcel(Parcel in) {
            return new IndexRange(in);
        }

        public IndexRange[] newArray(int size) {
            return new IndexRange[size];
        }
    };

    private IndexRange(Parcel in) {
        start = in.readInt();
        end = in.readInt();
    }

}
