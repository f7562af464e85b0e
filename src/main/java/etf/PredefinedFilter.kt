package etf

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A ready-made screen of the ETF screener: its [id] (sent as the "predefinedFilters" criterion),
 * [key], [title], [label] and [description].
 */
data class PredefinedFilter(
    @SerializedName("id")
    @Expose
    val id: String?,

    @SerializedName("key")
    @Expose
    val key: String?,

    @SerializedName("title")
    @Expose
    val title: String?,

    @SerializedName("label")
    @Expose
    val label: String?,

    @SerializedName("description")
    @Expose
    val description: String?,
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(key)
        parcel.writeString(title)
        parcel.writeString(label)
        parcel.writeString(description)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PredefinedFilter> {
        override fun createFromParcel(parcel: Parcel): PredefinedFilter = PredefinedFilter(parcel)
        override fun newArray(size: Int): Array<PredefinedFilter?> = arrayOfNulls(size)
    }
}
