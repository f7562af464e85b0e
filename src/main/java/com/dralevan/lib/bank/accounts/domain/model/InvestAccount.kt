/*
 * Holds one investment account as received in JSON, with Gson field names mapped to Kotlin
 * properties, and derives display and sorting values from its string fields through AccountMasker,
 * CurrencyFormatter and InvestAccountType. compareTo puts closed accounts last, then orders by
 * account type rank, then by account number ignoring case. The Parcelable methods write and read
 * the fields by hand, so writeToParcel and CREATOR must list the same fields in the same order.
 */
package com.dralevan.lib.bank.accounts.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.dralevan.lib.bank.accounts.domain.model.accountaccess.InvestAccountType
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.util3.AccountMasker
import app.util3.CurrencyFormatter
import java.math.BigDecimal
import java.util.Date

/**
 * Used for Investment Account list information
 */
@Keep
data class InvestAccount(
    var accountId: String? = null,

    @SerializedName("accountNickname")
    @Expose val accountNickName: String = "",

    @SerializedName("accountType")
    @Expose val accountType: String = "",

    @SerializedName("accountNumberPvtEncrypt")
    @Expose val accountNumberPvtEncrypt: String? = "",

    @SerializedName("accountValueTotal")
    @Expose val accountValueTotal: String? = "",

    @SerializedName("accountStatus")
    @Expose
    val accountStatus: String? = "",

    @SerializedName("transferToIndicator")
    @Expose
    val canTransferTo: Boolean = false,

    @SerializedName("transferFromIndicator")
    @Expose
    val canTransferFrom: Boolean = false,

    @SerializedName("inboundDailyLimit")
    @Expose
    val inboundDailyLimit: String? = "",

    @SerializedName("fundsAvailToWithdraw")
    @Expose
    val availableFunds: String? = "",

    @SerializedName("accountRestricted")
    @Expose
    val isAccountRestricted: Boolean = false,

    @SerializedName("accountClosed")
    @Expose
    val isAccountClosed: Boolean = false,

    @SerializedName("isIRA")
    @Expose
    val isIRA: Boolean = false,

    @SerializedName("acctNatureCode")
    @Expose
    val natureCode: String? = "",

    val lastUpdated: Date? = null
) : Comparable<InvestAccount>, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    fun getAccountNumber(): String {
        return AccountMasker.maskAccountNumber(accountNumberPvtEncrypt)
    }

    fun getInvestAccountType(): InvestAccountType {
        return InvestAccountType.fromValue(accountType)
    }

    /**
     * Ranks types for sorting: self-directed is 0, robo portfolio is 1, and every other type
     * shares rank 2.
     */
    fun getAccountTypeOrder(): Int = when (getInvestAccountType()) {
        InvestAccountType.SELF_DIRECTED -> 0
        InvestAccountType.ROBO_PORTFOLIO -> 1
        else -> 2
    }

    fun getAccountValueAsBigDecimal(): BigDecimal = CurrencyFormatter.parseBigDecimal(accountValueTotal)

    fun getAccountValueDisplayTotal(): String? = CurrencyFormatter.formatStringDollars(accountValueTotal)

    /**
     * True whenever any lastUpdated date is set, whatever its value.
     */
    fun isAccountInfoOutdated(): Boolean = this.lastUpdated != null

    /**
     * Kotlin's ignore-case equals returns false for a null status, so a null-status account counts
     * as open.
     */
    fun isClosed(): Boolean = accountStatus.equals("Closed", true)

    /**
     * Only an exact parsed value of 0.0 counts as unfunded.
     */
    fun isUnfunded(): Boolean = CurrencyFormatter.parseDouble(accountValueTotal) == 0.0

    // used for sorting
    override fun compareTo(other: InvestAccount): Int {
        // The closed check runs only when the two statuses differ ignoring case, so two closed
        // accounts fall through to the type and number ordering.
        if (!this.accountStatus.equals(other.accountStatus, true)) {
            // closed accounts sort after the other accounts
            if (isClosed()) {
                return 1
            }
            if (other.isClosed()) {
                return -1
            }
        }
        // The sorting order is: Type then Account Number
        return if (getAccountTypeOrder() != other.getAccountTypeOrder()) {
            // Ranks lie between 0 and 2, so the difference never overflows; for example,
            // self-directed (0) against another type (2) gives -2 and sorts first.
            getAccountTypeOrder() - other.getAccountTypeOrder()
        } else {
            // Equal ranks are broken by the stored account number, compared ignoring case.
            this.accountNumberPvtEncrypt!!.compareTo(other.accountNumberPvtEncrypt!!, true)
        }
    }

    /**
     * Booleans are written as 1 or 0 and the date as a Serializable, and this order must match the
     * reads in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(accountId)
        out.writeString(accountNickName)
        out.writeString(accountType)
        out.writeString(accountNumberPvtEncrypt)
        out.writeString(accountValueTotal)
        out.writeString(accountStatus)
        out.writeInt(if (canTransferTo) 1 else 0)
        out.writeInt(if (canTransferFrom) 1 else 0)
        out.writeString(inboundDailyLimit)
        out.writeString(availableFunds)
        out.writeInt(if (isAccountRestricted) 1 else 0)
        out.writeInt(if (isAccountClosed) 1 else 0)
        out.writeInt(if (isIRA) 1 else 0)
        out.writeString(natureCode)
        out.writeSerializable(lastUpdated)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InvestAccount> =
            object : Parcelable.Creator<InvestAccount> {
                override fun createFromParcel(parcel: Parcel): InvestAccount {
                    // Reads the values positionally in the order writeToParcel wrote them; the
                    // nickname and type are asserted non-null because the constructor needs
                    // non-null strings, and any nonzero int reads as true.
                    return InvestAccount(
                        parcel.readString(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readSerializable() as Date?
                    )
                }

                override fun newArray(size: Int): Array<InvestAccount?> {
                    // Fills the new array with nulls, as the Parcelable.Creator contract allows.
                    return arrayOfNulls(size)
                }
            }
    }
}
