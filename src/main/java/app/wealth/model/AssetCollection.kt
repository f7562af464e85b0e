/*
 * Lists the two asset collections with a flag, label and index.
 */
package app.wealth.model

import com.dralevan.wealth.R

enum class AssetCollection(val type: Boolean, val labelResource: Int, val index: Int) {
    ASSETS_UNDER_CARE(false, R.string.assets_under_care, 0),
    ALL_KNOWN_INVESTMENTS(true, R.string.all_known_investments, 1);

    companion object {
        fun fromIndex(index: Int): AssetCollection {
            // Any index other than 0 or 1 falls back to ALL_KNOWN_INVESTMENTS instead of throwing.
            return values().firstOrNull { it.index == index } ?: ALL_KNOWN_INVESTMENTS
        }
    }
}
