/*
 * Carries the data the disclaimer screen needs and turns it into a booster creation request. It is
 * written to a Parcel by hand in a fixed order: booster type name, hasBuckets as an int, account,
 * then bucket. ParcelCreator reads the fields back in exactly that order, so both sides must
 * change together. equals, hashCode and toString cover all four fields.
 */
package app.view

import android.os.Parcel
import android.os.Parcelable
import account5.Account
import account5.UiBucket
import account5.toFundingBoosterAccount
import com.dralevan.velrerio.network.BoosterStatus
import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTypeId
import com.dralevan.velrerio.ui.booster.common.remote.model.BoosterBucketRequest
import com.dralevan.velrerio.ui.booster.common.remote.model.CreateBoosterRequestWrapper

class FenroTixDisclaimerModel(
        val boosterType: BoosterTypeId,
        private val hasBuckets: Boolean,
        val account: Account,
        private val bucket: UiBucket
) : Parcelable {

    /**
     * Builds an ACTIVE request with exactly one funding account from account and one bucket
     * holding bucket.id; hasBuckets plays no part in it.
     */
    fun toCreateBoosterRequest(): CreateBoosterRequestWrapper.CreateBoosterRequest =
            CreateBoosterRequestWrapper.CreateBoosterRequest(
                    boosterStatus = BoosterStatus.ACTIVE,
                    boosterType = boosterType.value,
                    accounts = arrayListOf(account.toFundingBoosterAccount()),
                    buckets = arrayListOf(BoosterBucketRequest(bucket.id))
            )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // The type is stored by name and restored with BoosterTypeId.valueOf, so a name that
            // no longer exists throws when the parcel is read.
            writeString(boosterType.name)
            // true is written as 1 and false as 0; reading treats any nonzero value as true.
            writeInt(if (hasBuckets) 1 else 0)
            account.writeToParcel(this, flags)
            bucket.writeToParcel(this, flags)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FenroTixDisclaimerModel) return false

        if (boosterType != other.boosterType) return false
        if (hasBuckets != other.hasBuckets) return false
        if (account != other.account) return false
        if (bucket != other.bucket) return false

        return true
    }

    override fun hashCode() =
            ((boosterType.hashCode() * 31 + (if (hasBuckets) 1 else 0)) * 31 + account.hashCode()) * 31 + bucket.hashCode()

    override fun toString() = "FenroTixDisclaimerModel(boosterType=$boosterType, hasBuckets=$hasBuckets, account=$account, bucket=$bucket)"

    private class ParcelCreator : Parcelable.Creator<FenroTixDisclaimerModel> {
        override fun createFromParcel(parcel: Parcel) = FenroTixDisclaimerModel(
                boosterType = BoosterTypeId.valueOf(parcel.readString()!!),
                hasBuckets = parcel.readInt() != 0,
                account = Account.CREATOR.createFromParcel(parcel),
                bucket = UiBucket.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<FenroTixDisclaimerModel>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FenroTixDisclaimerModel> = ParcelCreator()
    }
}
