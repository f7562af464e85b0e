package etf

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One criterion of the ETF screener (an aggregation of the search): its [key] (the field it filters
 * on), its [title] and [label] as shown, and the values it can take.
 */
data class CriteriaItem(
    @SerializedName("key")
    @Expose
    val key: String?,

    @SerializedName("title")
    @Expose
    val title: String?,

    @SerializedName("label")
    @Expose
    val label: String?,

    @SerializedName("items")
    @Expose
    val items: List<FilterCriterion>?,
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(FilterCriterion.CREATOR),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(title)
        parcel.writeString(label)
        parcel.writeTypedList(items)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CriteriaItem> {
        override fun createFromParcel(parcel: Parcel): CriteriaItem = CriteriaItem(parcel)
        override fun newArray(size: Int): Array<CriteriaItem?> = arrayOfNulls(size)
    }
}
