/*
 * Holds one incoming payment request read from JSON, where the keys invId, requestAmount and
 * noteForReceiver map to invoiceId, amount and note. The object also travels between Android
 * components as a Parcelable. writeToParcel writes every field in a fixed order, and the creator
 * behind CREATOR reads them back in exactly that order, so adding or moving a field means changing
 * both sides together.
 */
package app.payments.model

import android.os.Parcel
import android.os.Parcelable
import app.ui.recycler.ListItem2
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class InboundInvoice (
        @Expose @SerializedName(value = "invId") val invoiceId: String? = null,
        val senderId: String? = null,
        @Expose val isRealTimeCapable: Boolean? = null,
        @Expose val senderAccountCFIID: String? = null,
        @Expose val senderFirstName: String? = null,
        @Expose val senderLastName: String? = null,
        @Expose val senderEmail: String? = null,
        @Expose val senderPhone: String? = null,
        @Expose val invStatus: String? = null,
        @Expose val invReceiverPaymentStatus: String? = null,
        @Expose val invPaymentStatus: String? = null,
        @Expose val invCreateDate: String? = null,
        @Expose val invExpireDate: String? = null,
        @Expose @SerializedName(value = "requestAmount") val amount: BigDecimal = BigDecimal.ZERO,
        @Expose @SerializedName(value = "noteForReceiver") val note: String? = null,
        @Expose val isRejectable: Boolean? = null,
        @Expose val isPayable: Boolean? = null,
): ListItem2, Parcelable {

    /**
     * No file descriptors are written, so the contents flag is 0.
     */
    override fun describeContents() = 0

    // Nullable booleans are written as a presence flag followed by the value.
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(invoiceId)
        writeString(senderId)
        // For example, true writes 1 then 1, false writes 1 then 0, and null writes only 0.
        isRealTimeCapable?.let {
            writeInt(1)
            writeInt(if (it) 1 else 0)
        } ?: writeInt(0)
        writeString(senderAccountCFIID)
        writeString(senderFirstName)
        writeString(senderLastName)
        writeString(senderEmail)
        writeString(senderPhone)
        writeString(invStatus)
        writeString(invReceiverPaymentStatus)
        writeString(invPaymentStatus)
        writeString(invCreateDate)
        writeString(invExpireDate)
        // BigDecimal goes through Java serialization, and the reader casts readSerializable back
        // to BigDecimal.
        writeSerializable(amount)
        writeString(note)
        isRejectable?.let {
            writeInt(1)
            writeInt(if (it) 1 else 0)
        } ?: writeInt(0)
        isPayable?.let {
            writeInt(1)
            writeInt(if (it) 1 else 0)
        } ?: writeInt(0)
        // run yields its last expression, so ending with Unit keeps this expression-bodied
        // override returning Unit.
        Unit
    }

    private class InboundInvoiceCreator: Parcelable.Creator<InboundInvoice> {
        override fun createFromParcel(parcel: Parcel) = InboundInvoice(
                invoiceId = parcel.readString(),
                senderId = parcel.readString(),
                isRealTimeCapable = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                senderAccountCFIID = parcel.readString(),
                senderFirstName = parcel.readString(),
                senderLastName = parcel.readString(),
                senderEmail = parcel.readString(),
                senderPhone = parcel.readString(),
                invStatus = parcel.readString(),
                invReceiverPaymentStatus = parcel.readString(),
                invPaymentStatus = parcel.readString(),
                invCreateDate = parcel.readString(),
                invExpireDate = parcel.readString(),
                amount = parcel.readSerializable() as BigDecimal,
                note = parcel.readString(),
                isRejectable = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                isPayable = if (parcel.readInt() == 0) null else parcel.readInt() != 0
        )
        override fun newArray(size: Int) = arrayOfNulls<InboundInvoice>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<InboundInvoice> = InboundInvoiceCreator()
    }
}
