/*
 * Represents one carousel entry: a type string, its CardDetails and its Analytics, parceled as one
 * flat stream that includes the nested card, button and action data.
 */
package app.prospect2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CarouselItem(
    @Expose
    @SerializedName("type")
    val type: String,
    @Expose
    @SerializedName("cardDetails")
    val cardDetails: CardDetails,
    @Expose
    @SerializedName("analytics")
    val analytics: Analytics
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CarouselItem> = object : Parcelable.Creator<CarouselItem> {
            override fun createFromParcel(parcel: Parcel): CarouselItem {
                return CarouselItem(
                    parcel.readString()!!,
                    CardDetails.CREATOR.createFromParcel(parcel),
                    Analytics.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<CarouselItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Written as type, card details, then analytics, and createFromParcel reads them in the same
     * order. Because CardDetails carries its own nested fields, changing the parcel layout of any
     * of those types changes where the analytics int sits.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(type)
            cardDetails.writeToParcel(this, flags)
            analytics.writeToParcel(this, flags)
        }
    }
}
