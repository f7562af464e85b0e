/*
 * Carries a technicals block with a required PositionType value and an optional twelve-month
 * momentum figure; Gson parses it, and Android components pass it as a Parcelable. The write and
 * read sides must keep the same order: the name string first, then the flagged double.
 */
package com.dralevan.MobileBanking.evlaRo.service.models.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import welmebex.PositionType
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class Technicals(
    @Expose @SerializedName("smaDirection") val smaDirection: PositionType,
    @Expose val twelveMonthsMomentum: Double?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are preceded by a presence flag (0 = null, 1 = value follows)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(smaDirection.name)
        twelveMonthsMomentum.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeDouble(it)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Technicals> = TechnicalsCreator()
    }
    private class TechnicalsCreator: Parcelable.Creator<Technicals> {
        override fun createFromParcel(parcel: Parcel): Technicals {
            // A null momentum comes back as flag 0 with no double after it. A stored name that
            // matches no PositionType constant makes valueOf throw.
            return Technicals(
                parcel.readString().run { PositionType.valueOf(this!!) },
                if (parcel.readInt() == 0) null else parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<Technicals?> {
            return arrayOfNulls(size)
        }
    }
}
