/*
 * Parcelable pair of Int values, title then content, written and read by hand so the bottom sheet
 * content can travel through a Parcel.
 */
package com.dralevan.common.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Data model NonExpandableInformationBottomSheetContent for a non-expandable information bottom sheet
 *
 * @property title Value for bottom sheet title
 * @property content Value for bottom sheet content
 */
@Keep
data class NonExpandableInformationBottomSheetContent(
    val title: Int,
    val content: Int,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        i: Int,
    ) {
        // Title is written first and content second, and createFromParcel reads them back in this
        // same order, so changing the order on one side only would swap the values.
        out.writeInt(title)
        out.writeInt(content)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NonExpandableInformationBottomSheetContent> = ContentParcelCreator()

        private class ContentParcelCreator : Parcelable.Creator<NonExpandableInformationBottomSheetContent> {
            override fun createFromParcel(source: Parcel): NonExpandableInformationBottomSheetContent {
                // Kotlin evaluates arguments left to right, so the first readInt fills title.
                return NonExpandableInformationBottomSheetContent(source.readInt(), source.readInt())
            }

            override fun newArray(size: Int): Array<NonExpandableInformationBottomSheetContent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
