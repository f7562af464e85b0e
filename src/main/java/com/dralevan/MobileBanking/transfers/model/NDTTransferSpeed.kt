/*
 * Holds one transfer speed option (its speed, delivery and withdrawal dates, message and
 * frequency) and flattens it into an Android Parcel. writeToParcel and createFromParcel must
 * handle the five fields in the same order, because a Parcel stores no field names and is read
 * back by position.
 */
package com.dralevan.MobileBanking.transfers.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.Date

@Keep
data class NDTTransferSpeed(
    val transferSpeed: String,
    val deliveryDate: Date,
    val withdrawalDate: Date,
    val transferSpeedMessage: String,
    val transferFrequency: String
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(transferSpeed)
        // Dates go through Java serialization, so createFromParcel must cast readSerializable back
        // to Date in the same slot.
        out.writeSerializable(deliveryDate)
        out.writeSerializable(withdrawalDate)
        out.writeString(transferSpeedMessage)
        out.writeString(transferFrequency)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<NDTTransferSpeed> {
        override fun createFromParcel(parcel: Parcel): NDTTransferSpeed =
            NDTTransferSpeed(
                parcel.readString()!!,
                parcel.readSerializable() as Date,
                parcel.readSerializable() as Date,
                parcel.readString()!!,
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<NDTTransferSpeed?> =
            arrayOfNulls(size)
    }
}
