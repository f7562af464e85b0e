/*
 * Carries the optional details of one tracked activity, mapped from JSON by Gson's @Expose and
 * @SerializedName keys, and passes them between Android components as a Parcelable. writeToParcel
 * flattens the twenty-five strings in constructor order and then the four amounts, each behind a
 * presence flag written by writeDouble. The private creator reads that same sequence back and
 * hands it to the constructor by position. Write order and read order form one contract: adding,
 * removing or reordering a field means changing both methods together, or every later value lands
 * in the wrong property. CREATOR is the static field the platform looks up to rebuild instances.
 */
package com.dralevan.statustracker.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The details of one tracked activity (a wire, an external transfer, a check order...), as the
 * status tracker service sends them; every field is optional (written from its callers).
 */
@Keep
data class EventModelData(
    @Expose @SerializedName("accountName") val accountName: String? = null,
    @Expose @SerializedName("accountNickName") val accountNickName: String? = null,
    @Expose @SerializedName("accountNumber") val accountNumber: String? = null,
    @Expose @SerializedName("additionalInstructions") val additionalInstructions: String? = null,
    @Expose @SerializedName("addressLine1") val addressLine1: String? = null,
    @Expose @SerializedName("addressLine2") val addressLine2: String? = null,
    @Expose @SerializedName("bankName") val bankName: String? = null,
    @Expose @SerializedName("city") val city: String? = null,
    @Expose @SerializedName("deliverOnDate") val deliverOnDate: String? = null,
    @Expose @SerializedName("fromAccountName") val fromAccountName: String? = null,
    @Expose @SerializedName("fromAccountNickName") val fromAccountNickName: String? = null,
    @Expose @SerializedName("fromAccountNickname") val fromAccountNickname: String? = null,
    @Expose @SerializedName("fromAccountNumber") val fromAccountNumber: String? = null,
    @Expose @SerializedName("recipientAccountNumber") val recipientAccountNumber: String? = null,
    @Expose @SerializedName("recipientName") val recipientName: String? = null,
    @Expose @SerializedName("recipientRoutingNumber") val recipientRoutingNumber: String? = null,
    @Expose @SerializedName("scheduledDate") val scheduledDate: String? = null,
    @Expose @SerializedName("stateCode") val stateCode: String? = null,
    @Expose @SerializedName("toAccountName") val toAccountName: String? = null,
    @Expose @SerializedName("toAccountNickName") val toAccountNickName: String? = null,
    @Expose @SerializedName("toAccountNumber") val toAccountNumber: String? = null,
    @Expose @SerializedName("transferFrequency") val transferFrequency: String? = null,
    @Expose @SerializedName("transferSpeed") val transferSpeed: String? = null,
    @Expose @SerializedName("withdrawalDate") val withdrawalDate: String? = null,
    @Expose @SerializedName("zip") val zip: String? = null,
    @Expose @SerializedName("transferAmount") val transferAmount: Double? = null,
    @Expose @SerializedName("transferFee") val transferFee: Double? = null,
    @Expose @SerializedName("wireAmount") val wireAmount: Double? = null,
    @Expose @SerializedName("wireFee") val wireFee: Double? = null
) : Parcelable {

    // Nothing such as a file descriptor is written into the parcel, so the content flags are 0.
    override fun describeContents(): Int = 0

    /** Strings in field order, then each amount as a 0/1 presence flag followed by its value. */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeString accepts null and readString gives it back as null, so each absent string
        // field round-trips unchanged.
        out.writeString(accountName)
        out.writeString(accountNickName)
        out.writeString(accountNumber)
        out.writeString(additionalInstructions)
        out.writeString(addressLine1)
        out.writeString(addressLine2)
        out.writeString(bankName)
        out.writeString(city)
        out.writeString(deliverOnDate)
        out.writeString(fromAccountName)
        out.writeString(fromAccountNickName)
        // fromAccountNickname and fromAccountNickName above are distinct JSON keys with distinct
        // slots here. Both must stay in this position on the write side and the read side.
        out.writeString(fromAccountNickname)
        out.writeString(fromAccountNumber)
        out.writeString(recipientAccountNumber)
        out.writeString(recipientName)
        out.writeString(recipientRoutingNumber)
        out.writeString(scheduledDate)
        out.writeString(stateCode)
        out.writeString(toAccountName)
        out.writeString(toAccountNickName)
        out.writeString(toAccountNumber)
        out.writeString(transferFrequency)
        out.writeString(transferSpeed)
        out.writeString(withdrawalDate)
        out.writeString(zip)
        // The amounts follow all strings; createFromParcel reads their flags and values in this
        // same order.
        writeDouble(out, transferAmount)
        writeDouble(out, transferFee)
        writeDouble(out, wireAmount)
        writeDouble(out, wireFee)
    }

    // A plain parcel double cannot hold null, so a flag tells the reader whether a value follows.
    // For example, null writes only 0, while 12.5 writes 1 and then 12.5.
    private fun writeDouble(out: Parcel, value: Double?) {
        if (value == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(value)
        }
    }

    // Rebuilds instances for the platform; it is reached only through the CREATOR field below.
    private class EventModelDataCreator : Parcelable.Creator<EventModelData> {
        override fun createFromParcel(`in`: Parcel): EventModelData {
            // Reads in the order writeToParcel wrote.
            val accountName = `in`.readString()
            val accountNickName = `in`.readString()
            val accountNumber = `in`.readString()
            val additionalInstructions = `in`.readString()
            val addressLine1 = `in`.readString()
            val addressLine2 = `in`.readString()
            val bankName = `in`.readString()
            val city = `in`.readString()
            val deliverOnDate = `in`.readString()
            val fromAccountName = `in`.readString()
            val fromAccountNickName = `in`.readString()
            val fromAccountNickname = `in`.readString()
            val fromAccountNumber = `in`.readString()
            val recipientAccountNumber = `in`.readString()
            val recipientName = `in`.readString()
            val recipientRoutingNumber = `in`.readString()
            val scheduledDate = `in`.readString()
            val stateCode = `in`.readString()
            val toAccountName = `in`.readString()
            val toAccountNickName = `in`.readString()
            val toAccountNumber = `in`.readString()
            val transferFrequency = `in`.readString()
            val transferSpeed = `in`.readString()
            val withdrawalDate = `in`.readString()
            val zip = `in`.readString()
            // A 0 flag means no double follows, so the next read is already the following amount's
            // flag. A 1 flag means the double comes next.
            val transferAmount = if (`in`.readInt() == 0) null else `in`.readDouble()
            val transferFee = if (`in`.readInt() == 0) null else `in`.readDouble()
            val wireAmount = if (`in`.readInt() == 0) null else `in`.readDouble()
            val wireFee = if (`in`.readInt() == 0) null else `in`.readDouble()
            // Arguments are positional and must match the constructor's parameter order. Two
            // swapped String arguments would still compile and silently exchange values.
            return EventModelData(accountName, accountNickName, accountNumber, additionalInstructions, addressLine1, addressLine2, bankName, city, deliverOnDate, fromAccountName, fromAccountNickName, fromAccountNickname, fromAccountNumber, recipientAccountNumber, recipientName, recipientRoutingNumber, scheduledDate, stateCode, toAccountName, toAccountNickName, toAccountNumber, transferFrequency, transferSpeed, withdrawalDate, zip, transferAmount, transferFee, wireAmount, wireFee)
        }

        /**
         * Returns a typed array of nulls that the platform fills when it unparcels arrays of this
         * type.
         */
        override fun newArray(size: Int): Array<EventModelData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventModelData> = EventModelDataCreator()
    }
}
