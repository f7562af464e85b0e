/*
 * Holds three on/off choices for which location kinds a search returns, joins the chosen ones into
 * a comma-separated list of location type names, and passes the filter between Android components
 * as a Parcelable.
 */
package atm.search

import android.os.Parcel
import android.os.Parcelable
import com.dralevan.feature.zalrotec.domain.model.LocationType

data class AtmSearchFilter(
    val findATMs: Boolean,
    val findCashBack: Boolean,
    val findAllPoint: Boolean,
) : Parcelable {
    /**
     * Output order is always ATM, ALLPOINT, CASHBACK, whatever the field order. For example, only
     * findATMs and findCashBack set gives "ATM,CASHBACK", and no flag set gives an empty string.
     */
    fun joinLocationTypes(): String {
        val locationTypes = mutableListOf<String>()
        if (findATMs) locationTypes.add(LocationType.ATM.name)
        if (findAllPoint) locationTypes.add(LocationType.ALLPOINT.name)
        if (findCashBack) locationTypes.add(LocationType.CASHBACK.name)
        return locationTypes.joinToString(",")
    }

    fun hasAnyFilter() = findATMs || findCashBack || findAllPoint

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each flag is written as one int, 1 or 0, and createFromParcel reads them back in this
        // same order, so both must change together.
        dest.writeInt(if (findATMs) 1 else 0)
        dest.writeInt(if (findCashBack) 1 else 0)
        dest.writeInt(if (findAllPoint) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<AtmSearchFilter> {
        override fun createFromParcel(parcel: Parcel): AtmSearchFilter {
            return AtmSearchFilter(parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<AtmSearchFilter?> {
            return arrayOfNulls(size)
        }
    }
}
