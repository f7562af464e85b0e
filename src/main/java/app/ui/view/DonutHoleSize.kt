/*
 * Lists three chart hole sizes, each tied to a dimension resource. A size is parcelled as its
 * constant name and rebuilt with valueOf.
 */
package app.ui.view

import android.os.Parcel
import android.os.Parcelable
import com.dralevan.design.R

enum class DonutHoleSize(val sizeResourceId: Int) :
        Parcelable {
    SMALL(R.dimen.chart_donut_hole_size_small),
    MEDIUM(R.dimen.chart_donut_hole_size_medium),
    LARGE(R.dimen.chart_donut_hole_size_large);

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the name is written, so reordering the constants leaves parcels readable, while
        // renaming one makes valueOf throw for parcels holding the old name.
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<DonutHoleSize> {
        override fun createFromParcel(parcel: Parcel): DonutHoleSize {
            return valueOf(parcel.readString())
        }

        override fun newArray(size: Int): Array<DonutHoleSize?> {
            return arrayOfNulls(size)
        }
    }
}
