/*
 * Holds one payment record from the Zelle activity data and turns its raw fields into the strings
 * a list shows and searches. Gson fills it, and paymentDate also accepts the nextPaymentSendDate
 * key. The direction from paymentType decides which account and which name source stand for the
 * other party, and matches reuses those same display getters, so search hits what is on screen.
 * Status strings are sorted into StatusType buckets, with Hold shown as On Hold. As a Parcelable,
 * writeToParcel and CREATOR must write and read the fields in one shared order.
 */
package com.dralevan.MobileBanking.data.model.zelleactivity

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.dralevan.MobileBanking.R
import com.google.gson.annotations.SerializedName
import app.util3.AccountMasker
import app.util3.CurrencyFormatter
import app.format.TextFormatUtils
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Every field is nullable, so each getter below picks its own fallback; outside the parcel code,
 * the private fields are read only through getters, and updateReasonAndToken is the only method
 * here that changes any of them.
 */
data class Payment(
        private val expectedDeliveryDate: Date?,
        private var toContactId: String?,
        var paymentType: String?,
        @SerializedName(value = "paymentDate", alternate = ["nextPaymentSendDate"])
        var paymentDate: Date?,
        var cancelable: Boolean?,
        var stoppable: Boolean?,
        private val sendDate: Date?,
        private var paymentCategoryId: String?,
        var paymentId: String?,
        var paymentStatus: String?,
        private var contactMethodPvtEncrypt: String?,
        var paymentAboutToExpire: Boolean?,
        private var paymentExpiresInDays: Int?,
        private var recurringPayment: String?,
        var popTransferId: String?,
        private var eftPopStatus: String?,
        var invoiceId: String?,
        var paymentExpiryDate: Date?,
        private var zellePaymentID: String?,
        private var paymentAmountPvtEncrypt: BigDecimal?,
        var toAccount: ZelleAccount?,
        var fromAccount: ZelleAccount?,
        private var messageSubjectPvtEncrypt: String?,
        private var messageSentToPvtEncrypt: String?,
        private var messageBodyPvtEncrypt: String?,
        private var toAccountNickNamePvtEncrypt: String?,
        private var toAccountNumberPvtEncrypt: String?,
        private var fromAccountNickNamePvtEncrypt: String?,
        private var fromAccountNumberPvtEncrypt: String?,
        private var personNamePvtEncrypt: String?,
        private var displayNamePvtEncrypt: String?,
        private var contact: Contact?

) : ZelleDisplayableItem, Parcelable {

    // These values are compared by exact, case-sensitive equality; HOLD and ON_HOLD, and COMPLETE
    // and COMPLETED, are separate strings that land in the same bucket.
    object Status {
        const val ACTIVE: String = "Active"
        const val COMPLETE: String = "Complete"
        const val ON_HOLD: String = "On Hold"
        const val HOLD: String = "Hold"
        const val PENDING: String = "Pending"
        const val STOPPED: String = "Stopped"
        const val IN_PROGRESS: String = "In Progress"
        const val CANCELLED: String = "Cancelled"
        const val DECLINED: String = "Declined"
        const val COMPLETED: String = "Completed"
        const val FAILED: String = "Failed"
        const val REJECTED: String = "Rejected"
        const val EXPIRED: String = "Expired"
    }

    // These are the values of paymentType; getDirection treats a missing type as TO.
    object Type {
        const val TO: String = "sender"
        const val FROM: String = "receiver"
    }

    // getStatusType returns NONE for a null status or any string not listed in Status.
    enum class StatusType {
        IN_PROGRESS,
        SCHEDULED,
        HISTORY,
        NONE
    }

    // Afterwards getMessageBody returns reason, and getContactMethod runs token through the
    // e-mail, phone or mask rule.
    fun updateReasonAndToken(reason: String, token: String) {
        messageBodyPvtEncrypt = reason
        contactMethodPvtEncrypt = token
    }

    // True when the keyword appears, ignoring case, in any of the displayed fields.
    override fun matches(context: Context, keyword: CharSequence?): Boolean {
        // A null keyword never matches, while an empty one matches at the first check because
        // every string contains the empty string. The counterparty detail is checked only on the
        // last four characters of its masked value, so a keyword longer than four characters never
        // matches there.
        if (keyword == null) return false
        return when {
            getCounterpartyName().contains(keyword, true) -> true
            getFormattedAmount().contains(keyword, true) -> true
            getFormattedDate().contains(keyword, true) -> true
            getDisplayStatus()?.contains(keyword, true) == true -> true
            getHeaderText(context).contains(keyword, true) -> true
            getCounterpartyAccount().contains(keyword, true) -> true
            getCounterpartyDetail()?.takeLast(4)?.contains(keyword, true) == true -> true
            else -> false
        }
    }

    override fun getSortDate(): Date? {
        return paymentDate
    }

    override fun getSortKey(): String? {
        return paymentId
    }

    fun getHeaderText(context: Context): String {
        return context.getString(R.string.zelle_activity_header_payment)
    }

    fun getDirection(): String {
        // A null paymentType is treated as TO, which decides the counterparty getters below.
        return this.paymentType ?: Type.TO
    }

    // E-mail addresses are shown as they are, phone numbers formatted, anything else masked.
    fun getContactMethod(): String? {
        // Null stays null, and the e-mail test runs first, so a value passing both tests is kept
        // as it is.
        return this.contactMethodPvtEncrypt?.let {
            when {
                TextFormatUtils.isEmailAddress(it) -> it
                TextFormatUtils.isPhoneNumber(it) -> TextFormatUtils.formatDigitsWithDashes(it)
                else -> AccountMasker.maskDefault(it)
            }
        }
    }

    // A missing amount is formatted as zero, so display and search show a zero amount rather than
    // an empty string.
    fun getFormattedAmount(): String = CurrencyFormatter.formatBigDecimal(this.paymentAmountPvtEncrypt ?: BigDecimal.ZERO)

    fun getCounterpartyDetail(): String? {
        // TO uses the fromAccount number and FROM uses the toAccount number. Any other paymentType
        // passes an empty string to maskDefault, and a missing account passes null.
        return AccountMasker.maskDefault(when (getDirection()) {
            Type.TO -> this.fromAccount?.getAccountNumber()
            Type.FROM -> this.toAccount?.getAccountNumber()
            else -> ""
        })
    }

    fun getCounterpartyName(): String {
        return when (getDirection()) {
            // The result is never null: an unknown direction or a missing name gives an empty
            // string.
            Type.TO -> this.contact?.fullName() ?: ""
            Type.FROM -> this.personNamePvtEncrypt ?: ""
            else -> ""
        }
    }

    fun getFormattedDate(): String {
        // A null date gives an empty string. Otherwise the result is a short month and a two-digit
        // day in the device locale, so 5 March becomes Mar 05 under an English locale.
        val date = this.paymentDate ?: return ""
        return SimpleDateFormat("MMM dd", Locale.getDefault()).format(date)
    }

    fun getMessageBody(): String? {
        return this.messageBodyPvtEncrypt
    }

    fun getPaymentAmount(): BigDecimal? {
        return this.paymentAmountPvtEncrypt
    }

    fun getStatusType(): StatusType {
        // Matching is exact: "In Progress" gives IN_PROGRESS and "Hold" gives SCHEDULED, but
        // "complete" in lower case falls to NONE.
        return when (this.paymentStatus) {
            Status.ACTIVE -> StatusType.SCHEDULED
            Status.PENDING -> StatusType.SCHEDULED
            Status.ON_HOLD -> StatusType.SCHEDULED
            Status.HOLD -> StatusType.SCHEDULED
            Status.DECLINED -> StatusType.HISTORY
            Status.COMPLETED -> StatusType.HISTORY
            Status.FAILED -> StatusType.HISTORY
            Status.COMPLETE -> StatusType.HISTORY
            Status.IN_PROGRESS -> StatusType.IN_PROGRESS
            Status.STOPPED -> StatusType.HISTORY
            Status.REJECTED -> StatusType.HISTORY
            Status.EXPIRED -> StatusType.HISTORY
            Status.CANCELLED -> StatusType.HISTORY
            else -> StatusType.NONE
        }
    }

    fun getDisplayStatus(): String? {
        // Hold gets the On Hold label, so both spellings look alike and a search for On Hold finds
        // either.
        return if (this.paymentStatus == Status.HOLD)
            Status.ON_HOLD
        else
            this.paymentStatus
    }

    fun getCounterpartyAccount(): String {
        // This follows the same direction rule as getCounterpartyDetail but uses account names; a
        // missing account or name becomes an empty string.
        return when (getDirection()) {
            Type.TO -> this.fromAccount?.getAccountName()
            Type.FROM -> this.toAccount?.getAccountName()
            else -> ""
        } ?: ""
    }

    override fun describeContents(): Int {
        // No file descriptors are written, so the bitmask is zero.
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A Parcel carries no field names, so this order must match the constructor argument order
        // in createFromParcel exactly; adding or moving a field means changing both.
        out.writeSerializable(expectedDeliveryDate)
        out.writeString(toContactId)
        out.writeString(paymentType)
        out.writeSerializable(paymentDate)
        // Each nullable Boolean is written as a presence flag and then its value: null writes 0,
        // false writes 1 then 0, and true writes 1 then 1.
        if (cancelable == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (cancelable!!) 1 else 0)
        }
        if (stoppable == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (stoppable!!) 1 else 0)
        }
        out.writeSerializable(sendDate)
        out.writeString(paymentCategoryId)
        out.writeString(paymentId)
        out.writeString(paymentStatus)
        out.writeString(contactMethodPvtEncrypt)
        if (paymentAboutToExpire == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (paymentAboutToExpire!!) 1 else 0)
        }
        // The Int uses the same flag scheme, so 7 days writes 1 then 7.
        if (paymentExpiresInDays == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(paymentExpiresInDays!!)
        }
        out.writeString(recurringPayment)
        out.writeString(popTransferId)
        out.writeString(eftPopStatus)
        out.writeString(invoiceId)
        out.writeSerializable(paymentExpiryDate)
        out.writeString(zellePaymentID)
        out.writeSerializable(paymentAmountPvtEncrypt)
        // Nested accounts and the contact write their own fields inline after a presence flag and
        // are read back through their CREATOR.
        if (toAccount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            toAccount!!.writeToParcel(out, flags)
        }
        if (fromAccount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            fromAccount!!.writeToParcel(out, flags)
        }
        out.writeString(messageSubjectPvtEncrypt)
        out.writeString(messageSentToPvtEncrypt)
        out.writeString(messageBodyPvtEncrypt)
        out.writeString(toAccountNickNamePvtEncrypt)
        out.writeString(toAccountNumberPvtEncrypt)
        out.writeString(fromAccountNickNamePvtEncrypt)
        out.writeString(fromAccountNumberPvtEncrypt)
        out.writeString(personNamePvtEncrypt)
        out.writeString(displayNamePvtEncrypt)
        if (contact == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            contact!!.writeToParcel(out, flags)
        }
    }

    // This is zellePaymentID, which is separate from paymentId, the value used as the sort key.
    fun getZellePaymentId() = this.zellePaymentID

    // Because the companion object is named CREATOR, it is exposed as the static CREATOR field
    // that Android looks up to rebuild a Payment.
    companion object CREATOR : Parcelable.Creator<Payment> {
        override fun createFromParcel(parcel: Parcel): Payment {
            // Kotlin evaluates arguments left to right, so reads consume the parcel in constructor
            // order. Each flag is read before its value, and a 0 flag skips the value read, just
            // as the writer did.
            return Payment(
                    parcel.readSerializable() as Date?,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as Date?,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readSerializable() as Date?,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as Date?,
                    parcel.readString(),
                    parcel.readSerializable() as BigDecimal?,
                    if (parcel.readInt() == 0) null else ZelleAccount.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ZelleAccount.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Contact.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * This returns an array of nulls of the requested size.
         */
        override fun newArray(size: Int): Array<Payment?> {
            return arrayOfNulls(size)
        }

    }
}
