package app.wealth.model

import android.content.res.Resources

/**
 * Returns only the "all known investments" label if knownAccountsOnly is set,
 * otherwise the labels of every asset collection.
 */
fun labelsFor(resources: Resources, knownAccountsOnly: Boolean): List<String> {
    // Label order follows the enum order, so position in the list matches each collection's index.
    var collections =  if (knownAccountsOnly) {
        arrayOf(AssetCollection.ALL_KNOWN_INVESTMENTS)
    }
    else AssetCollection.values()
    return collections.map { resources.getString(it.labelResource) }
}
