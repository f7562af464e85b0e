/*
 * Carries one description string that can travel between Android components as a Parcelable,
 * writing and reading that single string in matching order.
 */
package com.dralevan.MobileBanking.rdsn.retrofit.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class MXDetail(@Expose val description: String = "" ):Parcelable{
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.description)
    }

    private class MXDetailCreator : Parcelable.Creator<MXDetail> {
        override fun createFromParcel(parcel: Parcel): MXDetail {
            // Reads back the one string writeToParcel wrote; the cast to String fails only if the
            // parcel holds null there.
            return MXDetail(parcel.readString() as String)
        }

        override fun newArray(size: Int): Array<MXDetail?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MXDetail> = MXDetailCreator()
    }
}
