/*
 * Lists the allocation breakdowns with their label and index, where index matches declaration
 * order.
 */
package app.wealth.model

import com.dralevan.wealth.R

enum class AllocationType(val labelResource: Int, var index: Int) {
    ASSET_TYPE_DATA(R.string.asset_type, 0),
    ASSET_CLASS_DATA(R.string.asset_class, 1),
    SECTOR(R.string.sector, 2),
    GEOGRAHPY(R.string.geography, 3);

    companion object {
        /**
         * Throws NoSuchElementException for an index outside 0 to 3.
         */
        fun fromIndex(index: Int): AllocationType {
            return values().first { it.index == index }
        }
    }
}
