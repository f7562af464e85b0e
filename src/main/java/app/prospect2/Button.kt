/*
 * Models a button's title, style, nested Action and nested Analytics, and flattens them all into
 * one Parcel.
 */
package app.prospect2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Button(
    @Expose
    @SerializedName("title")
    val title: String,
    @Expose
    @SerializedName("style")
    val style: String,
    @Expose
    @SerializedName("action")
    val action: Action,
    @Expose
    @SerializedName("analytics")
    val analytics: Analytics
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Button> = object : Parcelable.Creator<Button> {
            override fun createFromParcel(parcel: Parcel): Button {
                return Button(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    Action.CREATOR.createFromParcel(parcel),
                    Analytics.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<Button?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order is title, style, the action fields, then the analytics fields, all in one stream.
     * createFromParcel reads the same sequence through the nested CREATORs, so reordering or
     * adding a field on only one side shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(title)
            writeString(style)
            // Nested objects get no null flag, so action and analytics must be non-null here.
            action.writeToParcel(out, flags)
            analytics.writeToParcel(out, flags)
        }
    }
}
