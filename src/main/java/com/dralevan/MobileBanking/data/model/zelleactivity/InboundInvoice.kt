/*
 * Holds one incoming payment request as read by Gson, with invId and requestAmount mapped to
 * renamed properties, and turns its raw strings into display text for an activity list. Dates
 * arrive as MM/dd/yyyy text and are parsed or reformatted on each access rather than stored. The
 * status code is derived from three raw status strings by ZellePaymentStatusMapper and feeds the
 * status label, isPaid and isOpen. matches combines these display texts for search, getSortKey and
 * getSortDate give the invoice id and parsed create date for sorting Invoice items, and Parcelable
 * support writes and reads every field in one fixed order.
 */
package com.dralevan.MobileBanking.data.model.zelleactivity

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.format.DateUtils2
import app.zelle.status.ZellePaymentStatusMapper
import com.dralevan.MobileBanking.R
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.util3.CurrencyFormatter
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class InboundInvoice(
        @SerializedName("invId")
        @Expose
        private val invoiceId: String? = null,
        @Expose
        private val senderId: String? = null,
        @Expose
        private val isRealTimeCapable: Boolean? = null,
        @Expose
        private val senderAccountCFIID: String? = null,
        @Expose
        val senderFirstName: String? = null,
        @Expose
        val senderLastName: String? = null,
        @Expose
        val senderEmail: String? = null,
        @Expose
        val senderPhone: String? = null,
        @Expose
        private val invStatus: String? = null,
        @Expose
        private val invReceiverPaymentStatus: String? = null,
        @Expose
        private val invPaymentStatus: String? = null,
        @Expose
        private val invCreateDate: String? = null,
        @Expose
        private val invExpireDate: String? = null,
        @SerializedName("requestAmount")
        @Expose
        val amount: BigDecimal = BigDecimal.ZERO,
        @SerializedName("noteForReceiver")
        @Expose
        val note: String? = null,
        @Expose
        private val isRejectable: Boolean? = null,
        @Expose
        private val isPayable: Boolean? = null
) : Parcelable, Invoice {

    // Case-insensitive match of the query against the texts shown for this invoice
    override fun matches(context: Context, query: CharSequence?): Boolean {
        // A null query matches nothing, while an empty query matches every invoice because any
        // string contains the empty string.
        if (query == null) {
            return false
        }
        // The texts are checked in order and the first hit short-circuits, so the status label and
        // header lookups run only when name, amount and date all miss; with ignoreCase, the query
        // "ann" matches the sender "Ann Lee".
        return senderFullName.contains(query, true)
                || formattedAmount.contains(query, true)
                || formattedCreateDate.contains(query, true)
                || getStatusLabel(context).contains(query, true)
                || requestReceivedHeader(context).contains(query, true)
    }

    /**
     * The key is the raw invId and is null when the response had none.
     */
    override fun getSortKey(): String? =
        invoiceId

    override val transactionType: Invoice.TransactionType
        get() = Invoice.TransactionType.INVOICE

    /**
     * This delegates to parseCreateDate, so a malformed create date throws here as well.
     */
    override fun getSortDate(): Date? =
        parseCreateDate()

    val formattedAmount: String
        get() = CurrencyFormatter.formatBigDecimal(amount)

    fun parseCreateDate(): Date? {
        // A new formatter is built on each call with Locale.US, so parsing does not depend on the
        // device locale; a null date gives null, and text that does not start in the MM/dd/yyyy
        // pattern throws ParseException.
        return invCreateDate?.let { SimpleDateFormat("MM/dd/yyyy", Locale.US).parse(it) }
    }

    val senderFullName: String
        get() = "${senderFirstName ?.capitalize() ?: ""} ${senderLastName ?.capitalize() ?: ""}".trim()

    val createDate: String?
        get() = invCreateDate

    val formattedCreateDate: String
        get() {
            // Both formatters are created per call, so no SimpleDateFormat instance is shared
            // between callers.
            val from = SimpleDateFormat("MM/dd/yyyy", Locale.US)
            // The list date keeps only the short month name and the day, with the year dropped.
            val to = SimpleDateFormat("MMM dd", Locale.US)
            return DateUtils2.reformatDate(invCreateDate, from, to)
        }

    val formattedExpireDate: String
        get() {
            val from = SimpleDateFormat("MM/dd/yyyy", Locale.US)
            // The expiry uses the full month name, day and year, a longer form than the list date.
            val to = SimpleDateFormat("MMMM dd, yyyy", Locale.US)
            return DateUtils2.reformatDate(invExpireDate, from, to)
        }

    val paymentStatus: String?
        get() = invPaymentStatus

    val status: String?
        get() = invStatus

    val rawInvoiceId: String?
        get() = invoiceId

    val statusCode: Int
        get() = ZellePaymentStatusMapper.getInvoiceStatusCode(invStatus, invPaymentStatus, invReceiverPaymentStatus)

    /**
     * This header text is part of matches, so a query on its words finds every inbound invoice.
     */
    fun requestReceivedHeader(context: Context): String = context.getString(R.string.zelle_activity_header_request_received)

    fun getStatusLabel(context: Context): String {
        return ZellePaymentStatusMapper.getInvoiceStatusText(context, statusCode)
    }

    val isPaid: Boolean
        get() = statusCode == 2

    val isOpen: Boolean
        get() = statusCode == 0

    val payable: Boolean?
        get() = isPayable

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcel stores no field names, so the order of these writes must match the reads in CREATOR
     * exactly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(invoiceId)
        writeString(senderId)
        // A nullable Boolean is stored as a presence flag and then a value: null writes 0, true
        // writes 1 then 1, and false writes 1 then 0, so all three states survive.
        when (isRealTimeCapable) {
            null -> writeInt(0)
            else -> { writeInt(1); writeInt(if (isRealTimeCapable) 1 else 0) }
        }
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
        // amount is written as a Serializable and is cast back with as BigDecimal in
        // createFromParcel.
        writeSerializable(amount)
        writeString(note)
        when (isRejectable) {
            null -> writeInt(0)
            else -> { writeInt(1); writeInt(if (isRejectable) 1 else 0) }
        }
        when (isPayable) {
            null -> writeInt(0)
            else -> { writeInt(1); writeInt(if (isPayable) 1 else 0) }
        }
    }

    companion object {

        @JvmField
        val CREATOR : Parcelable.Creator<InboundInvoice> = object : Parcelable.Creator<InboundInvoice> {
            // The reads follow writeToParcel's order, and each Boolean reads a second int only
            // when its flag is non-zero, as the writer does.
            override fun createFromParcel(source: Parcel): InboundInvoice = InboundInvoice(
                    invoiceId = source.readString(),
                    senderId = source.readString(),
                    isRealTimeCapable = if (source.readInt() != 0) source.readInt() != 0 else null,
                    senderAccountCFIID = source.readString(),
                    senderFirstName = source.readString(),
                    senderLastName = source.readString(),
                    senderEmail = source.readString(),
                    senderPhone = source.readString(),
                    invStatus = source.readString(),
                    invReceiverPaymentStatus = source.readString(),
                    invPaymentStatus = source.readString(),
                    invCreateDate = source.readString(),
                    invExpireDate = source.readString(),
                    amount = source.readSerializable() as BigDecimal,
                    note = source.readString(),
                    isRejectable = if (source.readInt() != 0) source.readInt() != 0 else null,
                    isPayable = if (source.readInt() != 0) source.readInt() != 0 else null
            )
            // The array starts filled with nulls for the caller to populate.
            override fun newArray(size: Int): Array<InboundInvoice?> = arrayOfNulls(size)
        }

    }

}
