package app.timing2;

import android.os.Parcelable;

/**
 * Base of the parsed time commands ({@link TimeOffset}, {@link Timeline}): each is a Parcelable
 * written by its own writeToParcel, with no special contents.
 */
public abstract class TimeBase implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }
}
