/*
 * Models a Zelle money request sent by the user: Gson fills the exposed fields from backend JSON,
 * and the computed properties turn those raw strings into display text, dates, status codes and a
 * formatted amount. The matches method reuses those display values, so search matches what the
 * screen shows. Sorting reads invoiceId and the parsed create date through the Invoice contract.
 * For passing between Android components, writeToParcel and CREATOR write and read all twenty-one
 * fields in one fixed order.
 */
package com.dralevan.MobileBanking.data.model.zelleactivity

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.dralevan.MobileBanking.R
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.util3.CurrencyFormatter
import com.dralevan.common.utilities.DateUtilities
import app.format.DateUtils2
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.zelle.status.ZellePaymentStatusMapper

/**
 * The object that represents a Zelle Outbound Invoice (aka Request Money) activity.
 *
 * @see Invoice
 */
data class OutboundInvoice(
        @Expose @SerializedName("invId") private val invoiceId: String? = null,
        @Expose private val contactType: String? = null,
        @Expose private val contactTokenId: String? = null,
        @Expose private val contactId: String? = null,
        @Expose private val firstName: String? = null,
        @Expose private val lastName: String? = null,
        @Expose private val nickName: String? = null,
        @Expose val contactTokenTypeValue: String? = null,
        @Expose private val invStatus: String? = null,
        @Expose private val invPaymentStatus: String? = null,
        @Expose private val invReceiverPaymentStatus: String? = null,
        @Expose private val invCreateDate: String? = null,
        @Expose @SerializedName("invExpireDate") val expireDate: String? = null,
        @Expose val amount: BigDecimal = BigDecimal.ZERO,
        @Expose @SerializedName("noteForReceiver") val note: String? = null,
        @Expose private val accountCFIID: String? = null,
        @Expose val accountNumber: String? = null,
        @Expose @SerializedName("accountTypeDescription") private val accountType: String? = null,
        @Expose @SerializedName("accountNameForDisplay") val accountName: String? = null,
        @Expose @SerializedName("cancelable") private val isCancelable: Boolean = false,
        @Expose val groupId: String? = null
) : Invoice, Parcelable {
    /**
     * Used for matching outboundInvoice with a search term.
     *
     * @param context a context
     * @param searchTerm the search term to match against.
     * @return true if the [searchTerm] should be included in the search set, false if not.
     */
    override fun matches(context: Context, searchTerm: CharSequence?): Boolean {
        // A null search term never matches; an empty one matches everything, since every string
        // starts with "".
        if (searchTerm == null) return false
        // Each candidate is a case-insensitive prefix test, so "ann" matches a displayName of "Ann
        // Lee". For the account number only its first four characters are compared: "1234" matches
        // "12345678", but "12345" can never match because take(4) yields just "1234". A null
        // accountNumber makes that term false rather than throwing.
        return (displayName.startsWith(searchTerm, true)
                || formattedAmount.startsWith(searchTerm, true)
                || shortCreateDate.startsWith(searchTerm, true)
                || getStatusLabel(context).startsWith(searchTerm, true)
                || getSentHeader(context).startsWith(searchTerm, true)
                || (accountNumber?.take(ACCOUNT_NUMBER_SEARCH_LENGTH)?.let { it.startsWith(searchTerm, true) } == true))
    }

    /**
     * Used for sorting outboundInvoice order.
     *
     * @return Invoice id used for outboundInvoice sorting.
     */
    override fun getSortKey(): String? = invoiceId

    /**
     * @return the invoice transaction type
     */
    override val transactionType: Invoice.TransactionType get() = Invoice.TransactionType.REQUEST

    /**
     * Used for sorting outboundInvoice by create date order.
     *
     * @return Date used for outboundInvoice sorting.
     */
    override fun getSortDate(): Date = createDate

    val displayName: String
        get() {
            // Null name parts become empty strings, so firstName "Ann", lastName "Lee" and no
            // nickName give "Ann Lee". With every part null the builder holds a single space.
            val value = buildString {
                append(firstName.orEmpty().trimStart())
                append(" ")
                append(lastName.orEmpty().trimStart())
                // The nickname is added in parentheses only when non-null, e.g. "Ann Lee (Annie)".
                if (nickName != null) {
                    append(" ($nickName)")
                }
            }
            // trimStart only strips leading whitespace from each part. This final trim removes the
            // outer spaces, so an all-null name yields "".
            return value.trim()
        }

    /**
     * The date invoice was created in the format used by backend (MM/dd/yyyy).
     */
    val rawCreateDate: String?
        get() = invCreateDate

    /**
     * Besides labelling the row, this text is one of the strings matches tests, so searching for
     * the header text returns every outbound invoice.
     */
    fun getSentHeader(context: Context): String = context.getString(R.string.zelle_activity_header_request_sent)

    /**
     * The backend's MM/dd/yyyy string becomes a month-and-day label: "03/07/2024" becomes "Mar
     * 07". Locale.US keeps month names in English whatever the device locale.
     */
    val formattedCreateDate: String
        get() {
            return DateUtils2.reformatDate(invCreateDate, SimpleDateFormat("MM/dd/yyyy", Locale.US), SimpleDateFormat("MMM dd", Locale.US))
        }

    /**
     * Parsed again on every access, so getSortDate and shortCreateDate each parse invCreateDate
     * anew.
     */
    val createDate: Date
        get() {
            return DateUtilities.formatString(invCreateDate, "MM/dd/yyyy")
        }

    /**
     * Produces the same "MMM dd" shape as formattedCreateDate, but starts from the parsed Date
     * instead of reformatting the raw string.
     */
    val shortCreateDate: String
        get() = DateUtilities.formatDate(createDate, "MMM dd")

    fun getInvoiceIdentifier(): String? = invoiceId

    /**
     * All three backend status strings are combined by the mapper into one code, which
     * isCompleted, isPending and getStatusLabel all read.
     */
    val statusCode: Int
        get() = ZellePaymentStatusMapper.getInvoiceStatusCode(invStatus, invPaymentStatus, invReceiverPaymentStatus)

    fun getStatusLabel(context: Context): String = ZellePaymentStatusMapper.getInvoiceStatusText(context, statusCode)

    fun isCancelable(): Boolean = isCancelable

    /**
     * True only when the mapper returns 2.
     */
    val isCompleted: Boolean
        get() = statusCode == 2

    /**
     * True only when the mapper returns 0.
     */
    val isPending: Boolean
        get() = statusCode == 0

    val formattedAmount: String
        get() = CurrencyFormatter.formatBigDecimal(amount)

    override fun describeContents(): Int = 0

    /**
     * Fields are written in the exact order createFromParcel reads them, so adding, removing or
     * reordering one here needs the same change there.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(invoiceId)
            writeString(contactType)
            writeString(contactTokenId)
            writeString(contactId)
            writeString(firstName)
            writeString(lastName)
            writeString(nickName)
            writeString(contactTokenTypeValue)
            writeString(invStatus)
            writeString(invPaymentStatus)
            writeString(invReceiverPaymentStatus)
            writeString(invCreateDate)
            writeString(expireDate)
            // BigDecimal has no dedicated Parcel method, so it goes through Java serialization.
            writeSerializable(amount)
            writeString(note)
            writeString(accountCFIID)
            writeString(accountNumber)
            writeString(accountType)
            writeString(accountName)
            // Parcel has no boolean writer here, so the flag is stored as 1 or 0 and read back as
            // readInt() != 0.
            writeInt(if (isCancelable) 1 else 0)
            writeString(groupId)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OutboundInvoice> = object : Parcelable.Creator<OutboundInvoice> {
            override fun createFromParcel(source: Parcel): OutboundInvoice {
                return with(source) {
                    // Named arguments make the mapping clear, but the parcel is read positionally:
                    // each readString consumes the next value in write order.
                    OutboundInvoice(
                            invoiceId = readString(),
                            contactType = readString(),
                            contactTokenId = readString(),
                            contactId = readString(),
                            firstName = readString(),
                            lastName = readString(),
                            nickName = readString(),
                            contactTokenTypeValue = readString(),
                            invStatus = readString(),
                            invPaymentStatus = readString(),
                            invReceiverPaymentStatus = readString(),
                            invCreateDate = readString(),
                            expireDate = readString(),
                            amount = readSerializable() as BigDecimal,
                            note = readString(),
                            accountCFIID = readString(),
                            accountNumber = readString(),
                            accountType = readString(),
                            accountName = readString(),
                            isCancelable = readInt() != 0,
                            groupId = readString()
                    )
                }
            }

            override fun newArray(size: Int): Array<OutboundInvoice?> = arrayOfNulls(size)
        }

        /**
         * Limits account-number search to a prefix of this many characters.
         */
        private const val ACCOUNT_NUMBER_SEARCH_LENGTH = 4
    }
}
