/*
 * Describes an account bucket, with its identifiers, category, optional nickname, balance and
 * creation date, plus two mutable amounts that start at zero. It parcels itself field by field,
 * and createFromParcel rebuilds it in exactly the write order, so adding or moving a field means
 * changing both methods together.
 */
package com.dralevan.MobileBanking.transfers.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.math.BigDecimal
import java.util.Date

@Keep
data class TransferBucket(
    val accountBucketId: String,
    val bucketCategoryName: String,
    val bucketNickName: String?,
    val bucketBalance: BigDecimal,
    val bucketCategoryId: Int,
    var allocationAmount: BigDecimal = BigDecimal.ZERO,
    var validationAmount: BigDecimal = BigDecimal.ZERO,
    val bucketCreationDate: Date?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(accountBucketId)
        out.writeString(bucketCategoryName)
        out.writeString(bucketNickName)
        out.writeSerializable(bucketBalance)
        out.writeInt(bucketCategoryId)
        out.writeSerializable(allocationAmount)
        out.writeSerializable(validationAmount)
        out.writeSerializable(bucketCreationDate)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TransferBucket> {
        override fun createFromParcel(parcel: Parcel): TransferBucket =
            TransferBucket(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readSerializable() as BigDecimal,
                parcel.readInt(),
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as Date?
            )

        override fun newArray(size: Int): Array<TransferBucket?> =
            arrayOfNulls(size)
    }
}
