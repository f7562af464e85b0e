/*
 * Carries a note, an asset-collection flag and an integer allocation type together.
 */
package app.wealth.state

data class AssetCollectionAndAllocationHolder(
    val note: String,
    val assetCollectionType: Boolean,
    val allocationType: Int
)
