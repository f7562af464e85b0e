/*
 * Carries a button action's type and destination, filled by Gson from the JSON keys of the same
 * names and passed between components as a Parcelable.
 */
package app.prospect2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Action(
    @Expose
    @SerializedName("type")
    val type: String,
    @Expose
    @SerializedName("destination")
    val destination: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Action> = object : Parcelable.Creator<Action> {
            // Reads the two strings in the order writeToParcel writes them; a null read throws,
            // since both fields are non-null.
            override fun createFromParcel(parcel: Parcel): Action {
                return Action(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Action?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(type)
            writeString(destination)
        }
    }
}
