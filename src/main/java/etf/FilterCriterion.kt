package etf

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** One value that a screener criterion can take (e.g. one fund family), with the number of funds that have it. */
data class FilterCriterion(
    @SerializedName("name") val name: String?,
    @SerializedName("count") val count: Int? = null,
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        count?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FilterCriterion> {
        override fun createFromParcel(parcel: Parcel): FilterCriterion = FilterCriterion(parcel)
        override fun newArray(size: Int): Array<FilterCriterion?> = arrayOfNulls(size)
    }
}
