/*
 * Carries an optional transfer speed, delivery and withdrawal dates and speed message through an
 * Android Parcel in a fixed positional order. Because every field may be null, createFromParcel
 * reads strings without non-null assertions and casts the dates to Date?.
 */
package com.dralevan.MobileBanking.transfers.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.Date

@Keep
data class TransferWithdrawalDate(
    val transferSpeed: String?,
    val deliveryDate: Date?,
    val withdrawalDate: Date?,
    val transferSpeedMessage: String?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(transferSpeed)
        out.writeSerializable(deliveryDate)
        out.writeSerializable(withdrawalDate)
        out.writeString(transferSpeedMessage)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TransferWithdrawalDate> {
        override fun createFromParcel(parcel: Parcel): TransferWithdrawalDate =
            TransferWithdrawalDate(
                parcel.readString(),
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                parcel.readString()
            )

        override fun newArray(size: Int): Array<TransferWithdrawalDate?> =
            arrayOfNulls(size)
    }
}
