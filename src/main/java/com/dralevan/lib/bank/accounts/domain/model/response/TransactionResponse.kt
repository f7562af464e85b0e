/*
 * Defines the transaction record that Gson fills from a JSON response and that Android can pass
 * between components as a Parcelable. JSON keys map to shorter property names through
 * SerializedName, and the two nested enums turn status and type strings into constants.
 * writeToParcel and the private ParcelCreator hand-code the parcel format. They must read and
 * write the same fields in the same order, because a Parcel has no field names and any mismatch
 * shifts every later read. The public CREATOR is how Android rebuilds an instance from a parcel.
 */
package com.dralevan.lib.bank.accounts.domain.model.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.dralevan.lib.bank.accounts.network.model.CheckHold
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Expose only limits which fields Gson handles when Gson is built with
 * excludeFieldsWithoutExposeAnnotation. Every field here carries it, so all of them take part
 * either way.
 */
@Keep
data class TransactionResponse(
    @Expose val transactionId: String,
    @Expose @SerializedName("transactionPostingDate") val postingDate: String?,
    @Expose @SerializedName("transactionAmountPvtEncrypt") val amount: BigDecimal,
    @Expose @SerializedName("transactionBalancePvtEncrypt") val balance: BigDecimal?,
    @Expose @SerializedName("transactionDescription") val description: String?,
    @Expose @SerializedName("transactionStatus") val status: Status?,
    @Expose @SerializedName("transactionType") val type: TransactionType?,
    @Expose val lblDepStatusRej: String?,
    @Expose val transactionSequenceNumber: Long,
    @Expose val checkTransactionIndicator: Boolean,
    @Expose @SerializedName("transactionCode") val code: String?,
    @Expose val checkHold: CheckHold?,
    @Expose @SerializedName("transactionCheckNumberPvtEncrypt") val checkNumber: String?,
    @Expose val checkImageUrl: String?,
    @Expose @SerializedName("transactionEffectiveDate") val effectiveDate: String?,
    @Expose val transferNowFee: BigDecimal?
) : Parcelable {

    @Keep
    enum class TransactionType {
        /**
         * Gson matches these exact strings, so "Purchase" in JSON becomes PURCHASE. An unmatched
         * string leaves the field null under Gson's default enum adapter.
         */
        @SerializedName("Adjustment")
        ADJUSTMENT,
        @SerializedName("Purchase")
        PURCHASE,
        @SerializedName("Deposit")
        DEPOSIT
    }

    @Keep
    enum class Status {
        @SerializedName("Pending")
        PENDING,
        @SerializedName("Processed")
        PROCESSED,
        @SerializedName("Posted")
        POSTED
    }

    /**
     * Prefers the posting date and falls back to the effective date. For example, a transaction
     * with a null postingDate and an effectiveDate of "X" reports "X", and it reports null only
     * when both are null.
     */
    val date: String? get() = postingDate?: effectiveDate

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(transactionId)
        out.writeString(postingDate)
        // BigDecimal goes through Java serialization. A null balance or transferNowFee is written
        // as a null Serializable and read back as null.
        out.writeSerializable(amount)
        out.writeSerializable(balance)
        out.writeString(description)
        // A nullable enum is written as a presence flag (0 or 1) followed by the constant name.
        // The reader calls valueOf on that name, so renaming a constant breaks reading of parcels
        // written before the rename.
        if (status == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(status.name)
        }
        if (type == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(type.name)
        }
        out.writeString(lblDepStatusRej)
        out.writeLong(transactionSequenceNumber)
        // Booleans are stored as an int, where 1 means true and any nonzero value reads back as
        // true.
        out.writeInt(if (checkTransactionIndicator) 1 else 0)
        out.writeString(code)
        // The same presence flag guards the nested CheckHold, which writes its own fields inline.
        // CheckHold.CREATOR must consume exactly those fields.
        if (checkHold == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            checkHold.writeToParcel(out, flags)
        }
        out.writeString(checkNumber)
        out.writeString(checkImageUrl)
        out.writeString(effectiveDate)
        out.writeSerializable(transferNowFee)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        private class ParcelCreator : Parcelable.Creator<TransactionResponse> {
            override fun createFromParcel(parcel: Parcel): TransactionResponse {
                // Reads mirror writeToParcel step by step. The !! and the non-null BigDecimal cast
                // throw if a parcel lacks the id or the amount.
                val transactionId = parcel.readString()!!
                val postingDate = parcel.readString()
                val amount = parcel.readSerializable() as BigDecimal
                val balance = parcel.readSerializable() as BigDecimal?
                val description = parcel.readString()
                val status = if (parcel.readInt() == 0) null else Status.valueOf(parcel.readString()!!)
                val type = if (parcel.readInt() == 0) null else TransactionType.valueOf(parcel.readString()!!)
                val lblDepStatusRej = parcel.readString()
                val transactionSequenceNumber = parcel.readLong()
                val checkTransactionIndicator = parcel.readInt() != 0
                val code = parcel.readString()
                val checkHold = if (parcel.readInt() == 0) null else CheckHold.CREATOR.createFromParcel(parcel)
                val checkNumber = parcel.readString()
                val checkImageUrl = parcel.readString()
                val effectiveDate = parcel.readString()
                val transferNowFee = parcel.readSerializable() as BigDecimal?

                return TransactionResponse(
                    transactionId, postingDate, amount, balance, description,
                    status, type, lblDepStatusRej, transactionSequenceNumber,
                    checkTransactionIndicator, code, checkHold, checkNumber, checkImageUrl, effectiveDate, transferNowFee
                )
            }

            override fun newArray(size: Int): Array<TransactionResponse?> = arrayOfNulls(size)

        }

        /**
         * JvmField exposes CREATOR as a static Java field, which is where Android's Parcelable
         * machinery looks for the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TransactionResponse> = ParcelCreator()
    }
}
