/*
 * Groups several outbound invoices into one Invoice entry, so that a list can show, filter, sort
 * and parcel them as a single unit. Every derived value is recomputed on each access from the
 * invoices list. The first invoice supplies the title, the date and the sort date, and the sum of
 * the amounts supplies the total. Status checks drive the two pending flags. Equality, hashing and
 * parceling depend only on that list and its order.
 */
package com.dralevan.MobileBanking.data.model.zelleactivity

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.dralevan.MobileBanking.R
import app.util3.CurrencyFormatter
import app.format.DateUtils2
import java.math.BigDecimal
import java.math.BigInteger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SplitInvoice(
    val invoices: List<OutboundInvoice>,
) : Invoice, Parcelable {

    /**
     * Returns the invoices that have status code 2 and can be canceled.
     */
    private val pendingInvoices: List<OutboundInvoice>
        get() = invoices.filter {
            it.statusCode == 2 && it.isCancelable()
        }

    /**
     * Null when the list is empty, so the title, date and sort date then start from a null first
     * invoice.
     */
    private val firstInvoice: OutboundInvoice?
        get() = invoices.getOrNull(0)

    /**
     * Returns false whenever filterText is null. Otherwise a hit in any child invoice returns
     * first, then a case-insensitive match on the formatted total or on the request-sent label.
     */
    override fun matches(context: Context, filterText: CharSequence?): Boolean {
        if (filterText != null) {
            this.invoices.forEach {
                if (it.matches(context, filterText)) {
                    return true
                }
            }

            if (this.formattedTotal.contains(
                    filterText,
                    true
                ) || getRequestSentLabel(context).contains(filterText, true)
            ) {
                return true
            }
        }
        return false
    }

    /**
     * A descending comparator passed to minWithOrNull picks the largest identifier: identifiers 3
     * and 7 give 7. An empty list gives null.
     */
    override fun getSortKey(): String? {
            return this.invoices
                .minWithOrNull(compareByDescending { it.getInvoiceIdentifier() })
                ?.getInvoiceIdentifier()
        }

    override val transactionType: Invoice.TransactionType
        get() {
            return Invoice.TransactionType.SPLIT
        }

    override fun getSortDate(): Date? {
        return firstInvoiceDate
    }

    fun getRequestSentLabel(context: Context): String {
        return context.getString(R.string.zelle_activity_header_split_request_sent)
    }

    /**
     * Starts from zero and adds each amount, so invoices of 10.00 and 5.50 give 15.50, and an
     * empty list gives zero.
     */
    val totalAmount: BigDecimal
        get() {
            return invoices.fold(
                initial = BigDecimal(
                    BigInteger.ZERO
                )
            ) { acc, invoice -> acc.add(invoice.amount) }
        }

    /**
     * The suffix counts the members after the first. Three invoices give the first display name
     * followed by the plural text for 2. With one invoice the count is 0, and with none it is -1,
     * so no suffix is added in either case.
     */
    fun getDisplayTitle(context: Context): String {
        val invoice = firstInvoice
        val count = invoices.count() - 1
        return invoice?.displayName + if (count > 0) {
            " ${context.resources.getQuantityString(R.plurals.split_group_size, count, count)}"
        } else {
            ""
        }
    }

    val firstInvoiceDate: Date?
        get() = firstInvoice?.createDate

    val formattedTotal: String
        get() {
            val formatter = CurrencyFormatter
            return formatter.formatBigDecimal(totalAmount)
        }

    /**
     * Converts the first invoice's raw creation date from month/day/year form to an abbreviated
     * month and day, parsing and printing both in the US locale.
     */
    val formattedDate: String
        get() {
            val invoice: OutboundInvoice? = this.firstInvoice
            val formattedDate = DateUtils2.reformatDate(
                invoice?.rawCreateDate,
                SimpleDateFormat("MM/dd/yyyy", Locale.US),
                SimpleDateFormat(
                    "MMM dd", Locale.US
                )
            )
            return formattedDate
        }

    /**
     * Runs the filter twice per call. True only for a non-empty list in which every invoice has
     * status 2 and is cancelable.
     */
    val isAllPending: Boolean
        get() {
            return pendingInvoices.isNotEmpty() && pendingInvoices.size == invoices.size
        }

    /**
     * Unlike isAllPending, this ignores cancelability, so one invoice with status 2 is enough.
     */
    val hasPending: Boolean
        get() {
            for (outboundInvoice in invoices) {
                if (outboundInvoice.statusCode == 2) {
                    return true
                }
            }
            return false
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two groups are equal when their invoice lists match element by element in the same order,
     * and hashCode follows the same rule.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SplitInvoice) return false

        if (this.invoices != other.invoices) return false

        return true
    }

    override fun hashCode(): Int {
        return invoices.hashCode()
    }

    override fun toString(): String {
        return "SplitInvoice(invoices=$invoices)"
    }

    /**
     * Writes the count first so that createFromParcel knows how many invoices to read back. Each
     * invoice then writes its own fields, in list order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(invoices.size)
        invoices.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<SplitInvoice> {
        /**
         * Must read in exactly the order writeToParcel wrote: the count, then that many invoices
         * through the OutboundInvoice creator.
         */
        override fun createFromParcel(parcel: Parcel): SplitInvoice {
            val size = parcel.readInt()
            return SplitInvoice(
                ArrayList<OutboundInvoice>(size).apply {
                    repeat(size) {
                        add(OutboundInvoice.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<SplitInvoice?> {
            return arrayOfNulls(size)
        }
    }
}
