/*
 * Defines an account record that Android components pass to each other through a Parcel.
 * writeToParcel writes every field in a fixed sequence, and CREATOR.createFromParcel reads them
 * back in that same sequence, so any added, removed or reordered field must change in both methods
 * together. Booleans are written as ints, BigDecimal and Date values as Serializable objects and
 * enums by name. Nested duplicate accounts are written and read through the same pair of methods.
 */
package account5

import android.os.Parcel
import android.os.Parcelable
import com.dralevan.velrerio.model.AccountType
import com.dralevan.velrerio.network.AggregatorStatus
import java.math.BigDecimal
import java.util.Date

data class Account(
    val id: String,
    var stkId: String,
    val connectionId: String?,
    val institutionId: String?,
    var accountNumber: String,
    val bankName: String,
    val nickname: String,
    val balance: BigDecimal,
    val potentialSavingsAmount: BigDecimal,
    val isExternalAccount: Boolean,
    val isFundingEligible: Boolean,
    val isInstitutionSupported: Boolean?,
    val isInUse: Boolean,
    var isEAV: Boolean,
    val isMonitorEligible: Boolean,
    var isAggregated: Boolean,
    var isVerified: Boolean,
    val ranking: Int,
    var routingNumber: String,
    var accountType: AccountType,
    val accountStatus: String,
    val aggregatorStatus: AggregatorStatus?,
    val displayName: String,
    val formattedBalance: String,
    val formattedPotentialSavingsAmount: String,
    val isRecomended: Boolean,
    val potentialDuplicateAccounts: List<Account>?,
    var balanceAggregationDate: Date? = null) : Parcelable
{
    // Zero means the parcel holds no file descriptors or other special objects.
    override fun describeContents(): Int
    {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(stkId)
        // writeString accepts null, so these nullable ids need no presence flag, and readString
        // gives them back as null.
        out.writeString(connectionId)
        out.writeString(institutionId)
        out.writeString(accountNumber)
        out.writeString(bankName)
        out.writeString(nickname)
        // BigDecimal goes through Java serialization and is read back with a cast in
        // createFromParcel.
        out.writeSerializable(balance)
        out.writeSerializable(potentialSavingsAmount)
        // Booleans are written as 1 for true and 0 for false, and the reader treats any nonzero
        // int as true.
        out.writeInt((if (isExternalAccount) 1 else 0))
        out.writeInt((if (isFundingEligible) 1 else 0))

        // nullable values are preceded by a presence flag
        if (isInstitutionSupported == null)
        {
            out.writeInt(0)
        }
        else
        {
            out.writeInt(1)
            // In this branch the value is smart cast to Boolean, so a present false writes 1 then
            // 0, while null writes a single 0.
            out.writeInt((if (isInstitutionSupported) 1 else 0))
        }

        out.writeInt((if (isInUse) 1 else 0))
        out.writeInt((if (isEAV) 1 else 0))
        out.writeInt((if (isMonitorEligible) 1 else 0))
        out.writeInt((if (isAggregated) 1 else 0))
        out.writeInt((if (isVerified) 1 else 0))
        out.writeInt(ranking)
        out.writeString(routingNumber)
        // The enum is written by its name and restored with valueOf, which throws if no constant
        // with that name exists.
        out.writeString(accountType.name)
        out.writeString(accountStatus)

        if (aggregatorStatus == null)
        {
            out.writeInt(0)
        }
        else
        {
            out.writeInt(1)
            out.writeString(aggregatorStatus.name)
        }

        out.writeString(displayName)
        out.writeString(formattedBalance)
        out.writeString(formattedPotentialSavingsAmount)
        out.writeInt((if (isRecomended) 1 else 0))

        // A null list writes only 0. Otherwise the code writes 1, then the size, then each account
        // in full, so two duplicates produce 1, 2 and two nested account records.
        if (potentialDuplicateAccounts == null)
        {
            out.writeInt(0)
        }
        else
        {
            out.writeInt(1)
            out.writeInt(potentialDuplicateAccounts.count())

            for (account in potentialDuplicateAccounts)
            {
                account.writeToParcel(out, flags)
            }
        }

        // This is written last even when it is null, because writeSerializable accepts null and
        // the reader casts to Date?.
        out.writeSerializable(balanceAggregationDate)
    }

    // Android looks up the static CREATOR field to rebuild Account instances, and naming the
    // companion CREATOR exposes it to Java under that name.
    companion object CREATOR : Parcelable.Creator<Account>
    {
        override fun createFromParcel(parcel: Parcel): Account
        {
            // Non-null fields use !!, so a null string at these positions throws instead of
            // producing an Account.
            val id = parcel.readString()!!
            val stkId = parcel.readString()!!
            val connectionId = parcel.readString()
            val institutionId = parcel.readString()
            val accountNumber = parcel.readString()!!
            val bankName = parcel.readString()!!
            val nickname = parcel.readString()!!
            val balance = parcel.readSerializable() as BigDecimal
            val potentialSavingsAmount = parcel.readSerializable() as BigDecimal
            val isExternalAccount = parcel.readInt() != 0
            val isFundingEligible = parcel.readInt() != 0
            var isInstitutionSupported: Boolean? = null

            // A 0 flag leaves the value null and reads no further int, which matches the single 0
            // written for null.
            if (parcel.readInt() != 0)
            {
                isInstitutionSupported = parcel.readInt() != 0
            }

            val isInUse = parcel.readInt() != 0
            val isEAV = parcel.readInt() != 0
            val isMonitorEligible = parcel.readInt() != 0
            val isAggregated = parcel.readInt() != 0
            val isVerified = parcel.readInt() != 0
            val ranking = parcel.readInt()
            val routingNumber = parcel.readString()!!
            val accountType = AccountType.valueOf(parcel.readString()!!)
            val accountStatus = parcel.readString()!!
            var aggregatorStatus: AggregatorStatus? = null

            if (parcel.readInt() != 0)
            {
                aggregatorStatus = AggregatorStatus.valueOf(parcel.readString()!!)
            }

            val displayName = parcel.readString()!!
            val formattedBalance = parcel.readString()!!
            val formattedPotentialSavingsAmount = parcel.readString()!!
            val isRecomended = parcel.readInt() != 0
            var potentialDuplicateAccounts: ArrayList<Account>? = null

            if (parcel.readInt() != 0)
            {
                val count = parcel.readInt()
                potentialDuplicateAccounts = ArrayList(count)

                for (i in 0 until count)
                {
                    // Each call reads one nested account's full record, including its own
                    // duplicate list, before the outer read continues.
                    potentialDuplicateAccounts.add(createFromParcel(parcel))
                }
            }

            // The nullable cast accepts the null that is written when no aggregation date is set.
            val balanceAggregationDate = parcel.readSerializable() as Date?

            return Account(id, stkId, connectionId, institutionId, accountNumber, bankName,
                nickname, balance, potentialSavingsAmount, isExternalAccount, isFundingEligible,
                isInstitutionSupported, isInUse, isEAV, isMonitorEligible, isAggregated, isVerified, ranking,
                routingNumber, accountType, accountStatus, aggregatorStatus, displayName,
                formattedBalance, formattedPotentialSavingsAmount, isRecomended,
                potentialDuplicateAccounts, balanceAggregationDate)
        }

        override fun newArray(size: Int): Array<Account?> = arrayOfNulls(size)
    }
}
