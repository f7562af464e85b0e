/*
 * Describes one card transaction as nullable fields that Gson can expose, and makes it Parcelable
 * so it can travel through Android Parcels. writeToParcel and CREATOR.createFromParcel must visit
 * the fields in the same order with matching encodings. Strings are written directly, and
 * BigDecimal and Date go in as Serializable. Each nullable Boolean is a presence int followed by a
 * value int. Each nullable list is a presence int, then a count, then each element's own parcel
 * data.
 */
package com.dralevan.debitcard.network.response.transactions

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

import java.math.BigDecimal
import java.util.ArrayList
import java.util.Date

@Keep
data class Transactions(
    @Expose val alertsTriggered: List<AlertsTriggered>?,
    @Expose val cardAcceptorCity: String?,
    @Expose val cardAcceptorName: String?,
    @Expose val cardAcceptorStateOrCountry: String?,
    @Expose val cardHolderAmount: BigDecimal?,
    @Expose val channel: String?,
    @Expose val channelDisplayName: String?,
    @Expose val declinesTriggered: List<DeclinesTriggered>?,
    @Expose val isDomestic: Boolean?,
    @Expose val isPreAuthorized: Boolean?,
    @Expose val isRecurring: Boolean?,
    @Expose val isTxnApproved: Boolean?,
    @Expose val merchantCategoryCode: String?,
    @Expose val merchantCategoryDesc: String?,
    @Expose val merchantCategorySubCode: String?,
    @Expose val posCountryCode: String?,
    @Expose val posCountryDesc: String?,
    @Expose val referenceNumber: String?,
    @Expose val txnAmount: BigDecimal?,
    @Expose val txnDate: Date?
): Parcelable {
    /**
     * Named CREATOR so the Parcelable machinery can find it. Any reordering on either the read or
     * write side shifts every later read out of place.
     */
    companion object CREATOR : Parcelable.Creator<Transactions> {
        /**
         * Kotlin evaluates named arguments in the order they are written, so the reads below
         * follow this source order and line up with writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = Transactions(
            alertsTriggered = if (parcel.readInt() == 0) null else ArrayList<AlertsTriggered>().apply {
                // After presence flag 1, the range end is read once as the element count. For
                // example, 1 then 2 makes two AlertsTriggered parsed one after another from the
                // same parcel.
                for (i in 0 until parcel.readInt()) add(AlertsTriggered.CREATOR.createFromParcel(parcel))
            },
            cardAcceptorCity = parcel.readString(),
            cardAcceptorName = parcel.readString(),
            cardAcceptorStateOrCountry = parcel.readString(),
            cardHolderAmount = parcel.readSerializable() as BigDecimal?,
            channel = parcel.readString(),
            channelDisplayName = parcel.readString(),
            declinesTriggered = if (parcel.readInt() == 0) null else ArrayList<DeclinesTriggered>().apply {
                // Same flag, count and elements layout as alertsTriggered, here delegating to
                // DeclinesTriggered.CREATOR.
                for (i in 0 until parcel.readInt()) add(DeclinesTriggered.CREATOR.createFromParcel(parcel))
            },
            isDomestic = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            isPreAuthorized = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            isRecurring = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            isTxnApproved = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            merchantCategoryCode = parcel.readString(),
            merchantCategoryDesc = parcel.readString(),
            merchantCategorySubCode = parcel.readString(),
            posCountryCode = parcel.readString(),
            posCountryDesc = parcel.readString(),
            referenceNumber = parcel.readString(),
            txnAmount = parcel.readSerializable() as BigDecimal?,
            txnDate = parcel.readSerializable() as Date?
        )
        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<Transactions?> = arrayOfNulls(size)
    }

    /**
     * 0 means this object holds no special contents such as file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Writes the fields in the exact order createFromParcel reads them. It passes flags unchanged
     * to each nested alert and decline.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // A null list writes only 0, so the reader builds no list. An empty list writes 1 then
            // size 0 and comes back empty, so null and empty stay distinct.
            if (alertsTriggered == null)
                this.writeInt(0)
            else {
                this.writeInt(1)
                // The count comes before the elements so the reader knows how many nested records
                // follow.
                this.writeInt(alertsTriggered.size)
                alertsTriggered.forEach { it.writeToParcel(out, flags) }
            }
            this.writeString(cardAcceptorCity)
            this.writeString(cardAcceptorName)
            this.writeString(cardAcceptorStateOrCountry)
            // Written as Serializable and read back with readSerializable and a nullable
            // BigDecimal cast.
            this.writeSerializable(cardHolderAmount)
            this.writeString(channel)
            this.writeString(channelDisplayName)
            if (declinesTriggered == null)
                this.writeInt(0)
            else {
                this.writeInt(1)
                this.writeInt(declinesTriggered.size)
                declinesTriggered.forEach { it.writeToParcel(out, flags) }
            }
            // Presence int, then value int: null writes just 0, true writes 1,1 and false writes
            // 1,0. The three flags below use the same pattern.
            if (isDomestic == null)
                this.writeInt(0)
            else {
                this.writeInt(1)
                this.writeInt(if (isDomestic) 1 else 0)
            }
            if (isPreAuthorized == null)
                this.writeInt(0)
            else {
                this.writeInt(1)
                this.writeInt(if (isPreAuthorized) 1 else 0)
            }
            if (isRecurring == null)
                this.writeInt(0)
            else {
                this.writeInt(1)
                this.writeInt(if (isRecurring) 1 else 0)
            }
            if (isTxnApproved == null)
                this.writeInt(0)
            else {
                this.writeInt(1)
                this.writeInt(if (isTxnApproved) 1 else 0)
            }
            // Nullable strings, each matched one-for-one by a readString in the same position.
            this.writeString(merchantCategoryCode)
            this.writeString(merchantCategoryDesc)
            this.writeString(merchantCategorySubCode)
            this.writeString(posCountryCode)
            this.writeString(posCountryDesc)
            this.writeString(referenceNumber)
            // These two Serializable values must stay last to match the last two reads in
            // createFromParcel.
            this.writeSerializable(txnAmount)
            this.writeSerializable(txnDate)
        }
    }
}
