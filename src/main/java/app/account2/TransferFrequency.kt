package app.account2

import android.os.Parcel
import android.os.Parcelable
import com.dralevan.MobileBanking.AllyBankApplication
import com.dralevan.MobileBanking.R

private const val ID_ONE_TIME = 0
private const val ID_WEEKLY = 1
private const val ID_BIWEEKLY = 2
private const val ID_MONTHLY = 3
private const val ID_QUARTERLY = 4
private const val ID_YEARLY = 5

/***
 * The enum representation of a transfer frequency.
 */
enum class TransferFrequency(
        val id: Int,
        private val resourceIdDesc: Int
) : Parcelable {
    /***
     * A one time transfer.
     */
    ONE_TIME(ID_ONE_TIME, R.string.transfer_frequency_onetime),
    /***
     * Transfers that go out weekly.
     */
    WEEKLY(ID_WEEKLY, R.string.transfer_frequency_weekly),
    /***
     * Transfers that go out bi-weekly (every 2 weeks).
     */
    BIWEEKLY(ID_BIWEEKLY, R.string.transfer_frequency_biweekly),
    /***
     * Transfers that go out monthly.
     */
    MONTHLY(ID_MONTHLY, R.string.transfer_frequency_monthly),
    /***
     * Transfers that go out quarterly (every 3 months).
     */
    QUARTERLY(ID_QUARTERLY, R.string.transfer_frequency_quarterly),
    /***
     * Transers that go out yearly.
     */
    ANNUALLY(ID_YEARLY, R.string.transfer_frequency_yearly);

    val description: String

    /**
     * Descriptions are resolved once, when the enum class loads. If the app context is null then,
     * every description stays empty for the process lifetime.
     */
    init {
        val context = AllyBankApplication.getAppContext()
        description = if (context == null) {
            ""
        } else {
            context.resources.getString(resourceIdDesc)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TransferFrequency> = object : Parcelable.Creator<TransferFrequency> {
            override fun createFromParcel(source: Parcel): TransferFrequency {
                // Reads back the name written by writeToParcel. A missing or unknown name throws
                // instead of returning null.
                return TransferFrequency.valueOf(source.readString()!!)
            }

            override fun newArray(size: Int): Array<TransferFrequency?> {
                return arrayOfNulls(size)
            }
        }

        /***
         * Gets the id of the TransferFrequency matching a description.
         * @param description the description for the transfer frequency
         * @return the matching frequency's id, ONE_TIME's id if not found.
         */
        @JvmStatic
        fun getId(description: String): Int {
            // Comparison is by localized text, so matching follows the current language. If
            // descriptions are empty, any empty input matches WEEKLY first. Unknown text falls
            // back to one-time.
            return when (description) {
                WEEKLY.description -> ID_WEEKLY
                BIWEEKLY.description -> ID_BIWEEKLY
                MONTHLY.description -> ID_MONTHLY
                QUARTERLY.description -> ID_QUARTERLY
                ANNUALLY.description -> ID_YEARLY
                else -> ID_ONE_TIME
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes the constant name rather than id, so renaming a constant breaks reading older
        // parcels.
        out.writeString(name)
    }
}
