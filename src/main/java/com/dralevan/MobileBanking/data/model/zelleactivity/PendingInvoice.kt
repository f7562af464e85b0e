/*
 * Bundles an unpaid count, a token and an optional inbound invoice so they can cross Android
 * component boundaries as one Parcelable. The nested invoice is written inline after a presence
 * flag and read back through InboundInvoice.CREATOR.
 */
package com.dralevan.MobileBanking.data.model.zelleactivity

import android.os.Parcel
import android.os.Parcelable

class PendingInvoice(
        private val unpaidCount: Int = 0,
        private val token: String? = null,
        private val invoice: InboundInvoice? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(unpaidCount)
            writeString(token)
            // A 0 or 1 presence flag comes before the invoice, because a null invoice can't write
            // itself. The reader checks this flag to decide whether to parse one.
            if (invoice == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The invoice's fields are appended inline, so InboundInvoice's own writer and
                // CREATOR must agree for this parcel to read back correctly.
                invoice.writeToParcel(dest, flags)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PendingInvoice) return false
        if (unpaidCount != other.unpaidCount) return false
        if (token != other.token) return false
        if (invoice != other.invoice) return false
        return true
    }

    /**
     * Combines the fields with the usual 31-multiplier, with nulls as 0. For example, unpaidCount
     * 2 with a null token and null invoice gives 31 × (31 × 2) = 1922.
     */
    override fun hashCode(): Int {
        var result = unpaidCount
        result = 31 * result + (token?.hashCode() ?: 0)
        result = 31 * result + (invoice?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "PendingInvoice(unpaidCount=$unpaidCount, token=$token, invoice=$invoice)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PendingInvoice> = object : Parcelable.Creator<PendingInvoice> {
            override fun createFromParcel(source: Parcel): PendingInvoice {
                return with(source) {
                    // Arguments are evaluated in source order, which matches the write order of
                    // count, token, flag and invoice.
                    PendingInvoice(
                            unpaidCount = readInt(),
                            token = readString(),
                            invoice = if (readInt() == 0) null else InboundInvoice.CREATOR.createFromParcel(source)
                    )
                }
            }

            override fun newArray(size: Int): Array<PendingInvoice?> = arrayOfNulls(size)
        }
    }
}
