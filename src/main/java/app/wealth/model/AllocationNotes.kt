/*
 * Turns an allocation type and asset collection into a note string, and lists the allocation type
 * labels in enum order for a picker.
 */
package app.wealth.model

import android.content.res.Resources
import com.dralevan.wealth.R

object AllocationNotes {

fun allocationNote(resources: Resources, allocationType: AllocationType, assetCollection: AssetCollection): String {
    // For ASSETS_UNDER_CARE, only SECTOR and GEOGRAHPY have a note and the other types get an
    // empty string. For ALL_KNOWN_INVESTMENTS every type gets one, with the asset note covering
    // the rest.
    return if (assetCollection == AssetCollection.ASSETS_UNDER_CARE) {
        when (allocationType) {
            AllocationType.SECTOR -> resources.getString(R.string.allocation_wealth_only_sector_note)
            AllocationType.GEOGRAHPY -> resources.getString(R.string.allocation_wealth_only_geography_note)
            else -> ""
        }
    }
    else {
        when (allocationType) {
            AllocationType.SECTOR -> resources.getString(R.string.allocation_all_accounts_sector_note)
            AllocationType.GEOGRAHPY -> resources.getString(R.string.allocation_all_accounts_geography_note)
            else -> resources.getString(R.string.allocation_all_accounts_asset_note)
        }
    }
}

fun allocationTypeLabels(resources: Resources): List<String> {
    return AllocationType.values().map { resources.getString(it.labelResource) }
}
}
