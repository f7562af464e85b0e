/*
 * Holds the choices made for a transfer as nullable mutable properties that start out null. It
 * implements Parcelable so it can pass through a Parcel.
 */
package transfer.selection

import android.os.Parcel
import android.os.Parcelable
import app.invest.account.InvestmentAccountInfo
import app.invest.transfer.TransferDirection
import com.dralevan.MobileBanking.evlaRo.transfer.TransferAmountMode
import holding.AccountSummary

/**
 * Holds the user's selections for a transfer.
 */
class TransferSelection : Parcelable {
    var account: TransferDirection? = null
    var payee: InvestmentAccountInfo? = null
    var schedule: AccountSummary? = null
    var amount: String? = null
    var note: String? = null
    var reference: String? = null
    var description: String? = null
    var limit: TransferAmountMode? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only a single int is written and none of the properties, so a restored instance has
        // every property null.
        out.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<TransferSelection> {
        override fun createFromParcel(parcel: Parcel): TransferSelection {
            // Reads back the one int so the parcel position stays aligned with what writeToParcel
            // wrote.
            parcel.readInt()
            return TransferSelection()
        }

        override fun newArray(size: Int): Array<TransferSelection?> {
            return arrayOfNulls(size)
        }
    }
}
