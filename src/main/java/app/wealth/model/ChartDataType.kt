/*
 * Same labels and indices as the first two AllocationType entries; fromIndex throws
 * NoSuchElementException for any index but 0 or 1.
 */
package app.wealth.model

import com.dralevan.wealth.R

enum class ChartDataType(val labelResource: Int, var index: Int) {
    ASSET_TYPE_DATA(R.string.asset_type, 0),
    ASSET_CLASS_DATA(R.string.asset_class, 1);

    companion object {
        fun fromIndex(index: Int): ChartDataType {
            return values().first { it.index == index }
        }
    }
}
